// Part of the stand-in for the app's backend server: endpoints of the upload area (image types, report / account /
// batch-list images, payee accounts, banks). Tables (seed/upload.json): imageTypes (per COMP_ID, "" = every
// company; CASE_TYPE "" = every case type), accountImageTypes (per COMP_ID), banks (per COMP_ID), bankInfos (a
// user's bank record, by USUS_KY), accounts (payee accounts, by USUS_KY; IS_DEFAULT Y/N); written here:
// reportImages, accountImages, batchBills. Uploaded files are kept by the Store and served back at IMAGE_PATH.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class UploadEndpoints {

    /** The account fields the app may write (TUserReportConfigInfo). */
    private static final String[] ACCOUNT_FIELDS = {"ACCOUNT_NAME", "ACCOUNT_NO", "BANK_CODE", "BANK_NAME",
            "BANK_SITE", "CARD_HOLDER_CERT_ID", "PHONE_NUM", "EMAIL", "ADDRESS", "ZIP_CODE"};

    static void register(Routes r) {
        r.get("Report/GetImgTypeList.ashx", UploadEndpoints::imageTypes);
        r.method("getImageTypeList", UploadEndpoints::imageTypes);
        r.post("Report/InsertImgInfo.ashx", UploadEndpoints::uploadReportImage);
        r.get("Report/GetImgList.ashx", UploadEndpoints::reportImages);
        r.method("getReportImageList", UploadEndpoints::reportImages);
        r.get("Report/DeleteImgInfo.ashx", UploadEndpoints::deleteReportImage);

        r.get("Report/UserReportConfigList.ashx", UploadEndpoints::accounts);
        r.method("getAccountConfigList", UploadEndpoints::accounts);
        r.get("Report/UserReportConfigSelect.ashx", UploadEndpoints::account);
        r.method("getAccountConfig", UploadEndpoints::account);
        r.get("Report/GetDefaultUserReportConfig.ashx", UploadEndpoints::defaultAccount);
        r.method("getDefaultAccountConfig", UploadEndpoints::defaultAccount);
        r.post("Report/UserReportConfigInsert.ashx", UploadEndpoints::insertAccount);
        r.post("Report/UserReportConfigUpdate.ashx", UploadEndpoints::updateAccount);
        r.get("Report/SetDefaultUserReportConfig.ashx", UploadEndpoints::setDefault);
        r.get("Report/UserReportConfigDelete.ashx", UploadEndpoints::deleteAccount);
        r.get("Report/ReportImageConfigList.ashx", UploadEndpoints::accountImages);
        r.method("getAccountConfigImageList", UploadEndpoints::accountImages);
        r.method("getConfigImageList", UploadEndpoints::accountImages);
        r.post("Report/ReportImageConfigInsert.ashx", UploadEndpoints::uploadAccountImage);
        r.get("Report/ReportImageConfigDelete.ashx", UploadEndpoints::deleteAccountImage);

        r.get("Report/GetBankList.ashx", UploadEndpoints::banks);
        r.get("Info/GetBankInfo.ashx", UploadEndpoints::bankInfo);
        r.method("getBankInfo", UploadEndpoints::bankInfo);

        r.post("Batch/InsertBatchSeqInfo.ashx", UploadEndpoints::uploadBatchBill);
        r.get("Batch/GetBatchSeqInfoList.ashx", UploadEndpoints::batchBills);
        r.get("Batch/DeleteBatchSeqInfo.ashx", UploadEndpoints::deleteBatchBill);
    }

    private static Object noLogin() {
        return Reply.error("登录已失效，请重新登录");
    }

    // ---- report images ----

    /** COMP_ID, CASE_TYPE → the company's image types for the case type (else the common ones). */
    private static Object imageTypes(Request q) {
        if (q.user() == null) {
            return noLogin();
        }
        List<JSONObject> types = imageTypes(q.store, q.param("COMP_ID"), q.param("CASE_TYPE"));
        return Reply.ok(types.isEmpty() ? imageTypes(q.store, "", q.param("CASE_TYPE")) : types);
    }

    private static List<JSONObject> imageTypes(Store s, String comp, String caseType) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.where("imageTypes", "COMP_ID", comp == null ? "" : comp)) {
            String c = t.getString("CASE_TYPE");
            if (empty(c) || c.equals(caseType)) {
                out.add(t);
            }
        }
        return out;
    }

    /** REPT_KY, IMG_TYPE, IMG_NO and a file (invoice fields fpdm, fphm... kept as sent) → TReportImageInfo. */
    private static Object uploadReportImage(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        String rept = q.param("REPT_KY");
        if (empty(rept) || empty(q.param("IMG_TYPE")) || q.files().isEmpty()) {
            return Reply.result(1, "影像信息不完整");
        }
        Request.Part file = q.files().get(0);
        JSONObject row = new JSONObject(true);
        row.putAll(q.params());
        row.remove("TOKEN");
        row.put("IMG_KY", "");
        row.put("USUS_KY", u.getString("USUS_KY"));
        row.put("IMAGE_NAME", file.fileName);
        row.put("IMAGE_PATH", q.store.saveFile("report/" + rept, file.fileName, file.data, file.contentType));
        row.put("CREATE_DT", CoreEndpoints.now());
        return Reply.ok(q.store.insert("reportImages", "IMG_KY", row));
    }

    /** REPT_KY → the case's images. */
    private static Object reportImages(Request q) {
        if (q.user() == null) {
            return noLogin();
        }
        return Reply.ok(q.store.where("reportImages", "REPT_KY", q.param("REPT_KY")));
    }

    /** IMG_KY → deletes one of the user's report images (HttpResult). */
    private static Object deleteReportImage(Request q) {
        return delete(q, "reportImages", "IMG_KY");
    }

    /** Removes the session user's row keyed by the param of that name; a flat HttpResult. */
    private static Object delete(Request q, String table, String key) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.http(1, "登录已失效，请重新登录");
        }
        JSONObject row = q.store.find(table, key, q.param(key));
        if (row == null || !u.getString("USUS_KY").equals(row.getString("USUS_KY"))) {
            return Reply.http(2, "影像不存在");
        }
        q.store.table(table).remove(row);
        return Reply.http(0, "删除成功");
    }

    // ---- payee accounts ----

    /** The session user's accounts, the default first. */
    private static Object accounts(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : q.store.where("accounts", "USUS_KY", u.getString("USUS_KY"))) {
            out.add("Y".equals(a.getString("IS_DEFAULT")) ? 0 : out.size(), a);
        }
        return Reply.ok(out);
    }

    /** CON_KY → that account of the user's, or none (model null). */
    private static Object account(Request q) {
        JSONObject u = q.user();
        return u == null ? noLogin() : Reply.ok(ownAccount(q, u));
    }

    private static JSONObject ownAccount(Request q, JSONObject u) {
        JSONObject a = q.store.find("accounts", "CON_KY", q.param("CON_KY"));
        return a != null && u.getString("USUS_KY").equals(a.getString("USUS_KY")) ? a : null;
    }

    /** The user's default account, or none (model null). */
    private static Object defaultAccount(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        for (JSONObject a : q.store.where("accounts", "USUS_KY", u.getString("USUS_KY"))) {
            if ("Y".equals(a.getString("IS_DEFAULT"))) {
                return Reply.ok(a);
            }
        }
        return Reply.ok(null);
    }

    /** The account fields → the new account (CON_KY); the user's first account becomes the default. */
    private static Object insertAccount(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        String check = checkAccount(q, u, null);
        if (check != null) {
            return Reply.result(1, check);
        }
        JSONObject a = new JSONObject(true);
        a.put("CON_KY", "");
        a.put("USUS_KY", u.getString("USUS_KY"));
        a.put("COMP_ID", u.getString("COMP_ID"));
        copyAccount(q, a);
        a.put("IS_DEFAULT", q.store.where("accounts", "USUS_KY", u.getString("USUS_KY")).isEmpty() ? "Y" : "N");
        return Reply.ok(q.store.insert("accounts", "CON_KY", a));
    }

    /** CON_KY and the account fields → ResultResponse. */
    private static Object updateAccount(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        JSONObject a = ownAccount(q, u);
        if (a == null) {
            return Reply.result(2, "收款信息不存在");
        }
        String check = checkAccount(q, u, a);
        if (check != null) {
            return Reply.result(1, check);
        }
        copyAccount(q, a);
        return Reply.result(0, "修改成功");
    }

    /** Account name and number are needed, and a number only once per user. */
    private static String checkAccount(Request q, JSONObject u, JSONObject self) {
        String no = q.param("ACCOUNT_NO");
        if (empty(q.param("ACCOUNT_NAME")) || empty(no)) {
            return "请输入账户名和账号";
        }
        for (JSONObject a : q.store.where("accounts", "USUS_KY", u.getString("USUS_KY"))) {
            if (a != self && no.equals(a.getString("ACCOUNT_NO"))) {
                return "该账号已存在";
            }
        }
        return null;
    }

    private static void copyAccount(Request q, JSONObject a) {
        for (String f : ACCOUNT_FIELDS) {
            String v = q.params().get(f);
            a.put(f, v == null ? "" : v);
        }
    }

    /** CON_KY → makes it the user's only default account (ResultResponse). */
    private static Object setDefault(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        JSONObject a = ownAccount(q, u);
        if (a == null) {
            return Reply.result(2, "收款信息不存在");
        }
        for (JSONObject other : q.store.where("accounts", "USUS_KY", u.getString("USUS_KY"))) {
            other.put("IS_DEFAULT", other == a ? "Y" : "N");
        }
        return Reply.result(0, "设置成功");
    }

    /** CON_KY → deletes the account and its images (ResultResponse). */
    private static Object deleteAccount(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        JSONObject a = ownAccount(q, u);
        if (a == null) {
            return Reply.result(2, "收款信息不存在");
        }
        q.store.table("accounts").remove(a);
        q.store.table("accountImages").removeAll(q.store.where("accountImages", "CON_KY", a.getString("CON_KY")));
        return Reply.result(0, "删除成功");
    }

    /** CON_KY → per account image type of the company: its images, or one row with an empty IMG_KY. */
    private static Object accountImages(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        JSONObject a = ownAccount(q, u);
        if (a == null) {
            return Reply.result(2, "收款信息不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : q.store.where("accountImageTypes", "COMP_ID", a.getString("COMP_ID"))) {
            List<JSONObject> images = new ArrayList<>();
            for (JSONObject i : q.store.where("accountImages", "CON_KY", a.getString("CON_KY"))) {
                if (t.getString("IMG_TYPE").equals(i.getString("IMG_TYPE"))) {
                    images.add(i);
                }
            }
            if (images.isEmpty()) {
                JSONObject slot = t.clone();
                slot.put("CON_KY", a.getString("CON_KY"));
                slot.put("IMG_KY", "");
                images.add(slot);
            }
            out.addAll(images);
        }
        return Reply.ok(out);
    }

    /** CON_KY, IMG_TYPE (one of the company's account image types), IMG_NO and a file → TReportConfigImageInfo. */
    private static Object uploadAccountImage(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        JSONObject a = ownAccount(q, u);
        if (a == null) {
            return Reply.result(2, "收款信息不存在");
        }
        JSONObject type = null;
        for (JSONObject t : q.store.where("accountImageTypes", "COMP_ID", a.getString("COMP_ID"))) {
            if (t.getString("IMG_TYPE").equals(q.param("IMG_TYPE"))) {
                type = t;
            }
        }
        if (type == null || q.files().isEmpty()) {
            return Reply.result(1, "影像信息不完整");
        }
        Request.Part file = q.files().get(0);
        JSONObject row = type.clone();
        row.put("IMG_KY", "");
        row.put("CON_KY", a.getString("CON_KY"));
        row.put("USUS_KY", u.getString("USUS_KY"));
        row.put("IMG_NO", q.param("IMG_NO"));
        row.put("IMAGE_NAME", file.fileName);
        row.put("IMAGE_PATH", q.store.saveFile("account/" + a.getString("CON_KY"), file.fileName, file.data,
                file.contentType));
        return Reply.ok(q.store.insert("accountImages", "IMG_KY", row));
    }

    private static Object deleteAccountImage(Request q) {
        return delete(q, "accountImages", "IMG_KY");
    }

    // ---- banks ----

    /** COMP_ID → the company's banks (TBank). */
    private static Object banks(Request q) {
        return q.user() == null ? noLogin() : Reply.ok(q.store.where("banks", "COMP_ID", q.param("COMP_ID")));
    }

    /** USUS_KY (the session user's) → the user's bank record, or none (model null). */
    private static Object bankInfo(Request q) {
        JSONObject u = q.user();
        return u == null ? noLogin() : Reply.ok(q.store.find("bankInfos", "USUS_KY", u.getString("USUS_KY")));
    }

    // ---- batch bill-list images ----

    /** MBBC_KY, IMG_TYPE, IMG_NO and a file → TBatchBill (SEQ_KY). */
    private static Object uploadBatchBill(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return noLogin();
        }
        String batch = q.param("MBBC_KY");
        if (empty(batch) || q.files().isEmpty()) {
            return Reply.result(1, "影像信息不完整");
        }
        Request.Part file = q.files().get(0);
        JSONObject row = new JSONObject(true);
        row.put("SEQ_KY", "");
        row.put("MBBC_KY", batch);
        row.put("USUS_KY", u.getString("USUS_KY"));
        row.put("IMG_TYPE", q.param("IMG_TYPE"));
        row.put("IMG_NO", q.param("IMG_NO"));
        row.put("IMAGE_NAME", file.fileName);
        row.put("IMAGE_PATH", q.store.saveFile("batch/" + batch, file.fileName, file.data, file.contentType));
        return Reply.ok(q.store.insert("batchBills", "SEQ_KY", row));
    }

    private static Object batchBills(Request q) {
        return q.user() == null ? noLogin() : Reply.ok(q.store.where("batchBills", "MBBC_KY", q.param("MBBC_KY")));
    }

    private static Object deleteBatchBill(Request q) {
        return delete(q, "batchBills", "SEQ_KY");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
