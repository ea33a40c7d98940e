/*
 * Holds one log entry of a report case as plain strings with direct getters and setters. REPT_KY
 * ties the entry to its case.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A progress log entry of a report case: the queue state it reached (QUEUE_CODE/QUEUE_DESC), when (LOG_DT) and a
 * note (LOG_DESC).
 */
public class TReportLog implements Serializable {

    private static final long serialVersionUID = 1L;

    private String REPT_KY;
    /**
     * YDReportCaseInfo carries a QUEUE_CODE and QUEUE_DESC pair with the same names.
     */
    private String QUEUE_CODE;
    private String QUEUE_DESC;
    /**
     * LOG_DT is kept as text, so sorting entries by it follows time only if every value uses one
     * fixed-width format.
     */
    private String LOG_DT;
    private String LOG_DESC;

    public String getREPT_KY() {
        return REPT_KY;
    }

    public void setREPT_KY(String REPT_KY) {
        this.REPT_KY = REPT_KY;
    }

    public String getQUEUE_CODE() {
        return QUEUE_CODE;
    }

    public void setQUEUE_CODE(String QUEUE_CODE) {
        this.QUEUE_CODE = QUEUE_CODE;
    }

    public String getQUEUE_DESC() {
        return QUEUE_DESC;
    }

    public void setQUEUE_DESC(String QUEUE_DESC) {
        this.QUEUE_DESC = QUEUE_DESC;
    }

    public String getLOG_DT() {
        return LOG_DT;
    }

    public void setLOG_DT(String LOG_DT) {
        this.LOG_DT = LOG_DT;
    }

    public String getLOG_DESC() {
        return LOG_DESC;
    }

    public void setLOG_DESC(String LOG_DESC) {
        this.LOG_DESC = LOG_DESC;
    }
}
