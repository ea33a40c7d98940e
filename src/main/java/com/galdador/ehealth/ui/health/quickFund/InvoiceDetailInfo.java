package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/**
 * Named only in ApiService signatures (no members read by the app).
 */
public class InvoiceDetailInfo implements Serializable {

    /**
     * The class declares no data, only a fixed serial version.
     */
    private static final long serialVersionUID = 1L;
}
