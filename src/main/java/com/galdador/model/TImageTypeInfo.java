package com.galdador.model;

import java.io.Serializable;

/**
 * An image type of a case type (no members read by the app).
 */
public class TImageTypeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
