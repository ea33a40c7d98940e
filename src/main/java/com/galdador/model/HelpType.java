package com.galdador.model;

import java.io.Serializable;

/**
 * Named only in ApiService signatures (no members read by the app).
 */
public class HelpType implements Serializable {

    private static final long serialVersionUID = 1L;
}
