package com.galdador.model;

import java.io.Serializable;

/**
 * Validity reply of the report memory check (no members read by the app).
 */
public class TValidity implements Serializable {

    /**
     * Fixed at 1, so fields added later keep old objects readable.
     */
    private static final long serialVersionUID = 1L;
}
