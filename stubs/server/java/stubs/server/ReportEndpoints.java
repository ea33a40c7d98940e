// Part of the stand-in for the app's backend server: endpoints of the report area (the claim-report wizard: case
// types, field config, the report check, save/delete/confirm, report list and progress log, the anti-money-laundering
// form). Tables (seed/report.json): caseTypes, fieldConfigs (COMP_ID "" = for every company without its own rows),
// reportChecks (MAX_AMT per company and CHECK_TYPE, "" = any type), reports, reportLogs, amlConfigs, publicCodes,
// scheduleReports (the anti-money-laundering values saved per REPT_KY).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ReportEndpoints {

    static void register(Routes r) {
        r.get("Manage/GetCaseType.ashx", ReportEndpoints::caseTypes);
        r.get("Config/GetFieldConfig.ashx", ReportEndpoints::fieldConfig);
        r.get("Report/ReportConfigCheck.ashx", ReportEndpoints::configCheck);
        r.post("Report/SaveReportInfo.ashx", ReportEndpoints::save);
        r.get("Report/DeleteReportInfo.ashx", ReportEndpoints::delete);
        r.get("Report/RecycleReportInfo.ashx", ReportEndpoints::recycle);
        r.get("Report/ConfirmReportInfo.ashx", ReportEndpoints::confirm);
        r.get("Report/GetReportList.ashx", ReportEndpoints::list);
        r.method("getReportList", ReportEndpoints::list);
        r.get("Report/GetReportLog.ashx", ReportEndpoints::log);
        r.method("getSavedAntiMoneyLaunderingConfig", ReportEndpoints::savedAml);
        r.method("getPublicCode", ReportEndpoints::publicCodes);
        r.method("saveScheduleReport", ReportEndpoints::saveSchedule);
    }

    /** comp_id → the company's case types ([] when it has none: the app then uses its own list). */
    private static Object caseTypes(Request q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : sorted(q.store.where("caseTypes", "COMP_ID", q.param("COMP_ID")))) {
            JSONObject c = new JSONObject(true);
            c.put("CASE_TYPE", t.getString("CASE_TYPE"));
            out.add(c);
        }
        return Reply.ok(out);
    }

    /** COMP_ID, FUNC_NAME → the function's fields, by SEQ; the company's own rows, else the default ones. */
    private static Object fieldConfig(Request q) {
        List<JSONObject> rows = configs(q.store, q.param("COMP_ID"), q.param("FUNC_NAME"));
        if (rows.isEmpty()) {
            rows = configs(q.store, "", q.param("FUNC_NAME"));
        }
        return Reply.ok(sorted(rows));
    }

    /** COMP_ID, USUS_ID, CHECK_TYPE (case type), APPL_AMT, MEME_NAME → result 0 when the report may be made. */
    private static Object configCheck(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        BigDecimal amt;
        try {
            amt = new BigDecimal(q.param("APPL_AMT"));
        } catch (RuntimeException e) {
            return Reply.result(2, "请输入正确的申请金额");
        }
        if (amt.signum() <= 0) {
            return Reply.result(2, "申请金额必须大于0");
        }
        String name = q.param("MEME_NAME");
        if (name != null && q.store.where("members", "USUS_KY", u.getString("USUS_KY")).stream()
                .noneMatch(m -> name.equals(m.getString("MEME_NAME")))) {
            return Reply.result(3, "出险人" + name + "不是您的被保险人");
        }
        for (JSONObject c : q.store.where("reportChecks", "COMP_ID", q.param("COMP_ID"))) {
            String type = c.getString("CHECK_TYPE");
            BigDecimal max = c.getBigDecimal("MAX_AMT");
            if ((type == null || type.isEmpty() || type.equals(q.param("CHECK_TYPE"))) && amt.compareTo(max) > 0) {
                return Reply.result(4, "单次申请金额不能超过" + max.toPlainString() + "元");
            }
        }
        return Reply.result(0, "");
    }

    /** The TReportCaseInfo fields; no REPT_KY = a new report. Only unfinished (Q1001) or refused (Q1031) ones change. */
    private static Object save(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        Store s = q.store;
        JSONObject rept;
        String key = q.param("REPT_KY");
        if (key == null) {
            rept = new JSONObject(true);
            rept.put("USUS_ID", u.getString("USUS_ID"));
            s.insert("reports", "REPT_KY", rept);
            rept.put("REPT_ID", "BA" + CoreEndpoints.now().substring(0, 10).replace("-", "") + rept.getString("REPT_KY"));
        } else {
            rept = s.find("reports", "REPT_KY", key);
            if (rept == null) {
                return Reply.result(2, "报案不存在");
            }
            if (!"Q1001".equals(rept.getString("QUEUE_CODE")) && !"Q1031".equals(rept.getString("QUEUE_CODE"))) {
                return Reply.result(3, "该报案已提交，不能修改");
            }
        }
        String oldQueue = rept.getString("QUEUE_CODE");
        for (Map.Entry<String, String> e : q.params().entrySet()) {
            if (!e.getKey().equalsIgnoreCase("TOKEN") && !e.getKey().equalsIgnoreCase("REPT_KY")
                    && !e.getKey().equalsIgnoreCase("REPT_ID") && !e.getKey().equalsIgnoreCase("USUS_ID")) {
                rept.put(e.getKey().toUpperCase(), e.getValue());
            }
        }
        if (!String.valueOf(rept.getString("QUEUE_CODE")).equals(String.valueOf(oldQueue))) {
            addLog(s, rept, key == null ? "报案信息已保存" : "报案状态变更");
        }
        return Reply.ok(rept);
    }

    /** REPT_KY → removes an unfinished report (or a batch case already entered, Q1011 with a CLBC_KY). */
    private static Object delete(Request q) {
        JSONObject rept = own(q);
        if (rept == null) {
            return Reply.result(1, "报案不存在");
        }
        String queue = rept.getString("QUEUE_CODE");
        boolean batchCase = !empty(rept.getString("CLBC_KY"));
        if (!"Q1001".equals(queue) && !(batchCase && "Q1011".equals(queue))) {
            return Reply.result(2, "已提交案件无法删除");
        }
        q.store.table("reports").remove(rept);
        return Reply.result(0, "删除成功");
    }

    /** REPT_KY → removes a report refused at first review (Q1031). */
    private static Object recycle(Request q) {
        JSONObject rept = own(q);
        if (rept == null) {
            return Reply.result(1, "报案不存在");
        }
        if (!"Q1031".equals(rept.getString("QUEUE_CODE"))) {
            return Reply.result(2, "只能删除初审未通过的报案");
        }
        q.store.table("reports").remove(rept);
        return Reply.result(0, "删除成功");
    }

    /** REPT_KY → submits an unfinished report that has its signed authorisation (a SIGN image, see UploadEndpoints) as Q1011. */
    private static Object confirm(Request q) {
        JSONObject rept = own(q);
        if (rept == null) {
            return Reply.result(1, "报案不存在");
        }
        if (!"Q1001".equals(rept.getString("QUEUE_CODE"))) {
            return Reply.result(2, "该报案已提交");
        }
        if (q.store.where("reportImages", "REPT_KY", rept.getString("REPT_KY")).stream()
                .noneMatch(i -> "SIGN".equals(i.getString("IMG_TYPE")))) {
            return Reply.result(3, "请先完成授权签名");
        }
        rept.put("QUEUE_CODE", "Q1011");
        rept.put("QUEUE_DESC", "已提交");
        rept.put("REPT_CONFIRM_DT", CoreEndpoints.now());
        rept.put("REPT_CONFIRM_DESC", "您的报案已提交成功，报案号：<font color='red'>" + rept.getString("REPT_ID")
                + "</font>，请耐心等待审核。");
        addLog(q.store, rept, "报案已提交，等待审核");
        return Reply.ok(rept);
    }

    /**
     * USUS_ID, COMP_ID (the logged-in user's) → the user's reports, newest first. A report with invoice images (闪赔)
     * claims the sum of their amounts as APPL_AMT; the others keep the amount they were saved with.
     */
    private static Object list(Request q) {
        JSONObject u = q.user();
        if (u == null || !u.getString("USUS_ID").equals(q.param("USUS_ID"))) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : q.store.where("reports", "USUS_ID", u.getString("USUS_ID"))) {
            if (u.getString("COMP_ID").equals(r.getString("COMP_ID"))) {
                BigDecimal sum = FundEndpoints.invoiceSum(q.store.where(FundEndpoints.IMAGES, "REPT_KY", r.getString("REPT_KY")), null);
                if (sum != null) {
                    r.put("APPL_AMT", sum.toPlainString());
                }
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("REPT_KY")).reversed());
        return Reply.ok(out);
    }

    /** REPT_KY → the report's progress log, oldest first. */
    private static Object log(Request q) {
        if (own(q) == null) {
            return Reply.result(1, "报案不存在");
        }
        return Reply.ok(q.store.where("reportLogs", "REPT_KY", q.param("REPT_KY")));
    }

    /** REPT_KY, COMP_ID → [{config, value}] for the company's shown form fields, with the values saved for the report. */
    private static Object savedAml(Request q) {
        JSONObject rept = own(q);
        if (rept == null) {
            return Reply.result(1, "报案不存在");
        }
        JSONObject saved = q.store.find("scheduleReports", "REPT_KY", rept.getString("REPT_KY"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : sorted(q.store.where("amlConfigs", "COMP_ID", rept.getString("COMP_ID")))) {
            if (!"N".equals(c.getString("IS_SHOW"))) {
                JSONObject item = new JSONObject(true);
                item.put("config", c);
                item.put("value", saved == null ? null : saved.getString(c.getString("SQL_COLUMN_NAME")));
                out.add(item);
            }
        }
        return Reply.ok(out);
    }

    /** SYSV_TYPE → the code list of that type. */
    private static Object publicCodes(Request q) {
        return Reply.ok(sorted(q.store.where("publicCodes", "SYSV_TYPE", q.param("SYSV_TYPE"))));
    }

    /** REPT_KY + SQL_COLUMN_NAME → value: saves the form; every required field of the company's form must be given. */
    private static Object saveSchedule(Request q) {
        JSONObject rept = own(q);
        if (rept == null) {
            return Reply.result(1, "报案不存在");
        }
        for (JSONObject c : q.store.where("amlConfigs", "COMP_ID", rept.getString("COMP_ID"))) {
            String col = c.getString("SQL_COLUMN_NAME");
            if ("Y".equals(c.getString("IS_REQUIRED")) && !"N".equals(c.getString("IS_SHOW")) && q.param(col) == null) {
                return Reply.result(2, c.getString("FIELD_DISP_NAME") + "未录入");
            }
        }
        JSONObject saved = q.store.find("scheduleReports", "REPT_KY", rept.getString("REPT_KY"));
        if (saved == null) {
            saved = new JSONObject(true);
            saved.put("REPT_KY", rept.getString("REPT_KY"));
            saved.put("REPT_ID", rept.getString("REPT_ID"));
            saved.put("COMP_ID", rept.getString("COMP_ID"));
            q.store.insert("scheduleReports", null, saved);
        }
        for (Map.Entry<String, String> e : q.params().entrySet()) {
            if (!e.getKey().equalsIgnoreCase("REPT_KY") && !e.getKey().equalsIgnoreCase("TOKEN")) {
                saved.put(e.getKey(), e.getValue());
            }
        }
        return Reply.ok(saved);
    }

    /** The report of REPT_KY when it belongs to the logged-in user (or was made in a batch of the user's company). */
    private static JSONObject own(Request q) {
        JSONObject u = q.user();
        JSONObject rept = q.store.find("reports", "REPT_KY", q.param("REPT_KY"));
        if (u == null || rept == null) {
            return null;
        }
        boolean mine = u.getString("USUS_ID").equals(rept.getString("USUS_ID"));
        boolean batch = !empty(rept.getString("CLBC_KY")) && u.getString("COMP_ID").equals(rept.getString("COMP_ID"));
        return mine || batch ? rept : null;
    }

    private static void addLog(Store s, JSONObject rept, String desc) {
        JSONObject log = new JSONObject(true);
        log.put("REPT_KY", rept.getString("REPT_KY"));
        log.put("QUEUE_CODE", rept.getString("QUEUE_CODE"));
        log.put("QUEUE_DESC", rept.getString("QUEUE_DESC"));
        log.put("LOG_DT", CoreEndpoints.now());
        log.put("LOG_DESC", desc);
        s.insert("reportLogs", null, log);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<JSONObject> configs(Store s, String comp, String func) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.where("fieldConfigs", "COMP_ID", comp)) {
            if (c.getString("FUNC_NAME").equals(func)) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<JSONObject> sorted(List<JSONObject> rows) {
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("SEQ")));
        return rows;
    }
}
