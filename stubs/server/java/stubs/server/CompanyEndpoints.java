// Part of the stand-in for the app's backend server: endpoints of the company-only report flows
// (C000007's visit report, C000041's HZ report with its YD payee step). Such a "schedule" case
// (YDReportCaseInfo) is a row of the report area's "reports" table (REPT_KY, owner USUS_ID, QUEUE_CODE
// Q1001 unfinished / Q1031 refused at first review: only these may change).
// Their forms' ReportConfigCheck is the report area's. Tables (seed/company.json): reports (the two
// companies' cases), accounts (test41's payee account), reportChecks (ReportConfigCheck's limits).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class CompanyEndpoints {

    static void register(Routes r) {
        r.post("Report/SaveReportScheduleInfo.ashx", CompanyEndpoints::saveSchedule);
        r.get("Report/GetReportScheduleInfoById.ashx", CompanyEndpoints::getSchedule);
    }

    /** The YDReportCaseInfo fields + TOKEN; no REPT_KY = a new case (REPT_ID given here). → the stored case. */
    private static Object saveSchedule(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        String ky = q.param("REPT_KY");
        JSONObject row;
        if (ky == null) {
            row = new JSONObject(true);
            row.put("REPT_KY", "");
            row.put("USUS_ID", u.getString("USUS_ID"));
        } else {
            row = own(q, u);
            if (row == null) {
                return Reply.result(2, "未找到案件信息");
            }
            String queue = row.getString("QUEUE_CODE");
            if (!"Q1001".equals(queue) && !"Q1031".equals(queue)) {
                return Reply.result(3, "案件已提交，不能修改");
            }
        }
        if (!isAmount(q.param("APPL_AMT"))) {
            return Reply.result(4, "申请金额有误");
        }
        for (Map.Entry<String, String> e : q.params().entrySet()) {
            if (!"TOKEN".equalsIgnoreCase(e.getKey()) && !"REPT_KY".equalsIgnoreCase(e.getKey())
                    && !"REPT_ID".equalsIgnoreCase(e.getKey()) && !"USUS_ID".equalsIgnoreCase(e.getKey())) {
                row.put(e.getKey(), e.getValue());
            }
        }
        row.put("COMP_ID", u.getString("COMP_ID"));
        if (ky == null) {
            q.store.insert("reports", "REPT_KY", row);
            row.put("REPT_ID", "BA" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + row.getString("REPT_KY"));
        }
        return Reply.ok(row);
    }

    /** REPT_KY, TOKEN → the case, if it is the user's. */
    private static Object getSchedule(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        JSONObject row = own(q, u);
        return row == null ? Reply.result(2, "未找到案件信息") : Reply.ok(row);
    }

    /** The report of REPT_KY when the user made it. */
    private static JSONObject own(Request q, JSONObject u) {
        JSONObject row = q.store.find("reports", "REPT_KY", q.param("REPT_KY"));
        return row != null && u.getString("USUS_ID").equals(row.getString("USUS_ID")) ? row : null;
    }

    private static boolean isAmount(String s) {
        try {
            return s != null && new BigDecimal(s).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
