package com.galdador.model;

import java.io.Serializable;

/**
 * Claim report file information (no members read by the app).
 */
public class TClimReptInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible if fields are added later.
     */
    private static final long serialVersionUID = 1L;
}
