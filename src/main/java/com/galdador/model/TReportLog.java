package com.galdador.model;

import java.io.Serializable;

/**
 * A progress log entry of a report case (no members read by the app).
 */
public class TReportLog implements Serializable {

    private static final long serialVersionUID = 1L;
}
