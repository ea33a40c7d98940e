package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/**
 * A duty entry shown by the duty dialog (no members read by the first commit's code).
 */
public class DutyBaseList implements Serializable {

    private static final long serialVersionUID = 1L;
}
