package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;
import java.util.List;

/**
 * A claim base of a quick-fund report (getFundReportResult); the app reads only its duties, for the duty dialog.
 */
public class FundReportResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read only by FundReportListActivity.showDuties, which merges the lists of all results in
     * order.
     */
    private List<DutyBaseList> dutyBaseList;

    public List<DutyBaseList> getDutyBaseList() {
        return dutyBaseList;
    }

    public void setDutyBaseList(List<DutyBaseList> dutyBaseList) {
        this.dutyBaseList = dutyBaseList;
    }
}
