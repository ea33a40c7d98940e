package com.galdador.model.Pharmacy;

import java.io.Serializable;

/**
 * Named only in ApiService signatures (no members read by the app).
 */
public class Transaction implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible if fields are added later.
     */
    private static final long serialVersionUID = 1L;
}
