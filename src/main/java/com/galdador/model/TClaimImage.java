package com.galdador.model;

import java.io.Serializable;

/**
 * An image of a claim (no members read by the app).
 */
public class TClaimImage implements Serializable {

    private static final long serialVersionUID = 1L;
}
