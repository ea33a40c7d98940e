package com.galdador.model;

import java.io.Serializable;

/**
 * Pharmacy search reply (no members read by the app).
 */
public class PharmacyInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible if fields are added later.
     */
    private static final long serialVersionUID = 1L;
}
