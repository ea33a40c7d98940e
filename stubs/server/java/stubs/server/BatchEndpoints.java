// Part of the stand-in for the app's backend server: endpoints of the batch area (group search, batch query, list,
// registration, deletion and confirmation, a batch's cases, the applicant's members, the insurance check of a batch
// case, completing a batch case). Tables (seed/batch.json): batchGroups (a company's groups with their policy and manager), batches (TBatchInfo
// rows; SYSV_QUEUE Q1001 = open, Q1002 = submitted). A batch's cases are rows of "reports" (ReportEndpoints saves
// them) with its CLBC_KY; QUEUE_CODE Q1001 = not yet complete. Members and policies are core.json's.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class BatchEndpoints {

    /** The batch fields the app may write (TBatchInfo). */
    private static final String[] FIELDS = {"GPGP_KY", "GPGP_NAME", "PLPL_ID", "MNG_ID", "MNG_NICK_NAME",
            "CREATE_COMMENT", "CLBC_ORI_CLAIM_CNT", "CLBC_ORI_PAPER_CNT", "CLBC_SEQ_CNT", "COMMENT", "SCAN_CITY",
            "CLNT_BATCH_ID"};

    static void register(Routes r) {
        r.get("Batch/GetGroupPolicyInfo.ashx", BatchEndpoints::groups);
        r.get("Batch/GetBatchInfoList.ashx", BatchEndpoints::batchList);
        r.get("Batch/getBatchInfo.ashx", BatchEndpoints::batchInfo);
        r.get("info/GetBatchInfoForNo.ashx", BatchEndpoints::batchesByClientNo);
        r.post("Batch/InsertBatchInfo.ashx", BatchEndpoints::insertBatch);
        r.post("Batch/updateBatchInfo.ashx", BatchEndpoints::updateBatch);
        r.get("Batch/DeleteBatchInfo.ashx", BatchEndpoints::deleteBatch);
        r.get("Batch/ConfirmBatch.ashx", BatchEndpoints::confirmBatch);
        r.get("Batch/GetBatchReportList.ashx", BatchEndpoints::batchReports);
        r.get("Report/ConfirmBatchReportInfo.ashx", BatchEndpoints::confirmCase);
        r.get("user/getMemberRelation.ashx", BatchEndpoints::searchMember);
        r.post("Report/GetAppYdthCb.ashx", BatchEndpoints::insuranceCheck);
    }

    /** COMP_ID, MNG_LIST (managers, comma-separated; empty = the user's own), GPGP_NAME (part of the name). */
    private static Object groups(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        String mngList = q.param("MNG_LIST");
        List<String> mngs = Arrays.asList((mngList != null ? mngList : u.getString("USUS_MNG_ID")).split(","));
        String name = q.param("GPGP_NAME");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : q.store.where("batchGroups", "COMP_ID", u.getString("COMP_ID"))) {
            if (mngs.contains(g.getString("MNG_ID")) && name != null && g.getString("GPGP_NAME").contains(name)) {
                out.add(g);
            }
        }
        return out.isEmpty() ? Reply.result(1, "未检索到相关团体") : Reply.ok(out);
    }

    /** COMP_ID, GPGP_KY, PLPL_ID, dtStar, dtEnd (yyyy-MM-dd) → the group's batches created in those days, newest first. */
    private static Object batchList(Request q) {
        if (q.user() == null) {
            return noLogin();
        }
        String start = q.param("dtStar");
        String end = q.param("dtEnd");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : q.store.where("batches", "GPGP_KY", q.param("GPGP_KY"))) {
            String day = b.getString("CREATE_DT").substring(0, 10);
            if (b.getString("COMP_ID").equals(q.param("COMP_ID")) && b.getString("PLPL_ID").equals(q.param("PLPL_ID"))
                    && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                out.add(0, b);
            }
        }
        return Reply.ok(out);
    }

    /** CLBC_KY → that batch. */
    private static Object batchInfo(Request q) {
        JSONObject b = q.store.find("batches", "CLBC_KY", q.param("CLBC_KY"));
        return q.user() == null ? noLogin() : b == null ? Reply.result(1, "批次不存在") : Reply.ok(b);
    }

    /** COMP_ID, BATCH_NO (the client's batch number) → the company's batches with it. */
    private static Object batchesByClientNo(Request q) {
        if (q.user() == null) {
            return noLogin();
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : q.store.where("batches", "CLNT_BATCH_ID", q.param("BATCH_NO"))) {
            if (b.getString("COMP_ID").equals(q.param("COMP_ID"))) {
                out.add(b);
            }
        }
        return Reply.ok(out);
    }

    /** The TBatchInfo fields → a new open batch (keys, batch number, company, creation time set here). */
    private static Object insertBatch(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        JSONObject b = new JSONObject(true);
        String error = fill(q, b, u.getString("COMP_ID"));
        if (error != null) {
            return Reply.result(2, error);
        }
        b.put("MBBC_KY", q.store.nextId());
        b.put("CLBC_KY", q.store.nextId());
        b.put("CLBC_BATCH_ID", "PC" + LocalDate.now().toString().replace("-", "") + b.getString("CLBC_KY"));
        b.put("COMP_ID", u.getString("COMP_ID"));
        b.put("COMP_NAME", u.getString("COMP_NAME"));
        b.put("SYSV_QUEUE", "Q1001");
        b.put("CREATE_DT", CoreEndpoints.now());
        b.put("CREATE_USER", u.getString("USUS_ID"));
        return Reply.ok(q.store.insert("batches", null, b));
    }

    /** MBBC_KY + the TBatchInfo fields → the batch, changed while it is open; a submitted batch comes back as it is. */
    private static Object updateBatch(Request q) {
        JSONObject u = q.user();
        JSONObject b = q.store.find("batches", "MBBC_KY", q.param("MBBC_KY"));
        if (u == null || b == null) {
            return u == null ? noLogin() : Reply.result(1, "批次不存在");
        }
        if (!"Q1001".equals(b.getString("SYSV_QUEUE"))) {
            return Reply.ok(b);
        }
        JSONObject changed = b.clone();
        String error = fill(q, changed, b.getString("COMP_ID"));
        if (error != null) {
            return Reply.result(2, error);
        }
        b.putAll(changed);
        return Reply.ok(b);
    }

    /** Copies the sent fields into b and checks them as the registration screen does; returns the error or null. */
    private static String fill(Request q, JSONObject b, String comp) {
        for (String f : FIELDS) {
            if (q.param(f) != null) {
                b.put(f, q.param(f));
            }
        }
        JSONObject group = null;
        for (JSONObject g : q.store.where("batchGroups", "GPGP_KY", b.getString("GPGP_KY"))) {
            if (g.getString("COMP_ID").equals(comp) && g.getString("PLPL_ID").equals(b.getString("PLPL_ID"))) {
                group = g;
            }
        }
        if (!Arrays.asList("批量", "个案", "闪赔").contains(b.getString("CREATE_COMMENT"))) {
            return "请选择影像上传方式";
        }
        if (group == null) {
            return "团体或保单不存在";
        }
        for (String f : new String[]{"CLBC_ORI_CLAIM_CNT", "CLBC_SEQ_CNT", "CLBC_ORI_PAPER_CNT", "SCAN_CITY"}) {
            if (b.getString(f) == null || b.getString(f).isEmpty()) {
                return "批次信息不完整";
            }
        }
        int count;
        try {
            count = Integer.parseInt(b.getString("CLBC_ORI_CLAIM_CNT"));
        } catch (NumberFormatException e) {
            return "批次案件数量格式有误";
        }
        if ("闪赔".equals(b.getString("CREATE_COMMENT")) && count > 20) {
            return "闪赔批次案件数量不能超过20";
        }
        if (b.getString("MNG_ID") == null) {
            b.put("MNG_ID", group.getString("MNG_ID"));
            b.put("MNG_NICK_NAME", group.getString("MNG_NICK_NAME"));
        }
        return null;
    }

    /** MBBC_KY → deletes an open batch with its cases. */
    private static Object deleteBatch(Request q) {
        JSONObject b = q.store.find("batches", "MBBC_KY", q.param("MBBC_KY"));
        if (q.user() == null || b == null) {
            return q.user() == null ? noLogin() : Reply.result(1, "批次不存在");
        }
        if (!"Q1001".equals(b.getString("SYSV_QUEUE"))) {
            return Reply.result(2, "批次已提交，无法删除");
        }
        q.store.table("batches").remove(b);
        q.store.table("reports").removeAll(q.store.where("reports", "CLBC_KY", b.getString("CLBC_KY")));
        return Reply.result(0, "删除成功");
    }

    /** CLBC_KY → submits an open batch once all its announced cases are reported and complete (HttpResult). */
    private static Object confirmBatch(Request q) {
        JSONObject b = q.store.find("batches", "CLBC_KY", q.param("CLBC_KY"));
        if (q.user() == null || b == null) {
            return q.user() == null ? Reply.http(1, "登录已失效，请重新登录") : Reply.http(1, "批次不存在");
        }
        if (!"Q1001".equals(b.getString("SYSV_QUEUE"))) {
            return Reply.http(2, "该批次已确认");
        }
        int done = 0;
        for (JSONObject r : q.store.where("reports", "CLBC_KY", b.getString("CLBC_KY"))) {
            if ("Q1001".equals(r.getString("QUEUE_CODE"))) {
                return Reply.http(3, "存在未完成报案，请完成或删除后再确认");
            }
            done++;
        }
        if (String.valueOf(done).equals(b.getString("CLBC_ORI_CLAIM_CNT"))) {
            b.put("SYSV_QUEUE", "Q1002");
            return Reply.http(0, "批次确认成功");
        }
        return Reply.http(4, "该批次需报案 " + b.getString("CLBC_ORI_CLAIM_CNT") + " 份，已完成报案 " + done + " 份");
    }

    /** CLBC_KY → the batch's cases. */
    private static Object batchReports(Request q) {
        return q.user() == null ? noLogin() : Reply.ok(q.store.where("reports", "CLBC_KY", q.param("CLBC_KY")));
    }

    /** REPT_KY → completes an entered case of a batch (or a 闪赔 case) once its images are in: Q1001 becomes Q1011. */
    private static Object confirmCase(Request q) {
        JSONObject u = q.user();
        JSONObject r = q.store.find("reports", "REPT_KY", q.param("REPT_KY"));
        if (u == null || r == null || !u.getString("COMP_ID").equals(r.getString("COMP_ID"))) {
            return u == null ? noLogin() : Reply.result(1, "报案不存在");
        }
        if ("Q1001".equals(r.getString("QUEUE_CODE"))) {
            r.put("QUEUE_CODE", "Q1011");
            r.put("QUEUE_DESC", "已完成");
            r.put("REPT_CONFIRM_DT", CoreEndpoints.now());
            r.put("REPT_CONFIRM_DESC", "报案已完成，请将纸质资料随批次一并提交");
        }
        return Reply.ok(r);
    }

    /** COMP_ID, USUS_NAME, USUS_CERT_NO (the applicant) → the applicant and the members insured with them. */
    private static Object searchMember(Request q) {
        if (q.user() == null) {
            return noLogin();
        }
        JSONObject applicant = member(q, q.param("USUS_NAME"), q.param("USUS_CERT_NO"));
        if (applicant == null) {
            return Reply.result(1, "未查询到申请人信息，请核对姓名和证件号");
        }
        String owner = applicant.getString("USUS_KY");
        if (owner == null || owner.isEmpty()) {
            return Reply.ok(new ArrayList<>(Arrays.asList(applicant)));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : q.store.where("members", "USUS_KY", owner)) {
            if (m.getString("COMP_ID").equals(q.param("COMP_ID"))) {
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    /** The case's fields → HttpResult code 1 when its insured person holds a policy on the visit day (else today). */
    private static Object insuranceCheck(Request q) {
        if (q.user() == null) {
            return Reply.http(0, "登录已失效，请重新登录");
        }
        JSONObject m = member(q, q.param("MEME_NAME"), q.param("MEME_CERT_ID"));
        if (m == null) {
            return Reply.http(0, "未查询到出险人参保信息");
        }
        String day = q.param("VISIT_FRM_DT") != null ? q.param("VISIT_FRM_DT") : LocalDate.now().toString();
        for (JSONObject p : q.store.where("policies", "MEME_KY", m.getString("MEME_KY"))) {
            if (day.compareTo(p.getString("PSPS_START_DT")) >= 0 && day.compareTo(p.getString("PSPS_END_DT")) <= 0) {
                return Reply.http(1, "校验通过");
            }
        }
        return Reply.http(0, "出险日期不在保单有效期内");
    }

    /** The company's (COMP_ID param) member with that name and certificate number, or null. */
    private static JSONObject member(Request q, String name, String cert) {
        for (JSONObject m : q.store.where("members", "COMP_ID", q.param("COMP_ID"))) {
            if (m.getString("MEME_NAME").equals(name) && m.getString("MEME_CERT_ID_NUM").equals(cert)) {
                return m;
            }
        }
        return null;
    }

    private static JSONObject noLogin() {
        return Reply.result(1, "登录已失效，请重新登录");
    }
}
