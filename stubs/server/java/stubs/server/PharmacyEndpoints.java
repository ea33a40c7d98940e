// Part of the stand-in for the app's backend server: endpoints of the pharmacy area (pharmacy direct pay and its activation, orders (drug-store gateway)).
// Main server (seed/pharmacy.json): Report/Operate.ashx (method queryTpyAccount, queryTpyAccountDetails,
// confirmRegister_FH) over tpyAccounts (MEME_KY, QUOTA), tpyTrades (MEME_KY, trade rows) and yfzfMembers (the
// insurer's direct-pay list: COMP_ID, CERT_NO, MOBILE_PHONE); PharmacyPay/SaveRegister.ashx writes registrations.
// Drug-store gateway: drugstore/app/group (drugGroups by the member's GPGP_KY from policies), drugstore/app/user
// (POST creates drugUsers; p/m queryUserDrugInfo reads it), drugstore/file/upload (drugImages),
// drugstore/app/activate, p/m queryRTAccount (drugAccounts QUOTA less the user's orders) and getOrders (drugOrders).
// ShowMess/*.aspx: the direct-pay manual pages.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class PharmacyEndpoints {
    static void register(Routes r) {
        r.get("Report/Operate.ashx", PharmacyEndpoints::operate);
        r.post("PharmacyPay/SaveRegister.ashx", PharmacyEndpoints::saveRegister);
        r.get("drugstore/app/group", PharmacyEndpoints::drugGroup);
        r.post("drugstore/app/user", PharmacyEndpoints::saveDrugUser);
        r.post("drugstore/file/upload", PharmacyEndpoints::uploadDrugImage);
        r.post("drugstore/app/activate", PharmacyEndpoints::activate);
        r.method("queryUserDrugInfo", PharmacyEndpoints::drugUserInfo);
        r.method("queryRTAccount", PharmacyEndpoints::rtAccount);
        r.method("getOrders", PharmacyEndpoints::orders);
        r.get("ShowMess/TpyJyImageShow.aspx", q -> manual("合作药房出示电子保险卡，输入直付消费密码即可在剩余保额内直接结算。"));
        r.get("ShowMess/TImageShowC000002.aspx", q -> manual("在药房直付商城选择药品，使用直付消费密码支付，额度内费用由保险直接结算。"));
    }

    /** The direct-pay manual page (PharmacyDescActivity). */
    private static Reply manual(String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>直付说明</title></head><body><h3>直付说明</h3><p>"
                + text + "</p></body></html>";
        return Reply.file(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- main server ----

    /** method = queryTpyAccount | queryTpyAccountDetails | confirmRegister_FH; token/TOKEN of a logged-in user. */
    private static Object operate(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        String method = q.param("method");
        if ("queryTpyAccount".equals(method)) {
            JSONObject acc = q.store.find("tpyAccounts", "MEME_KY", q.param("memeKy"));
            if (acc == null) {
                return Reply.result(2, "未查询到直付账户");
            }
            BigDecimal total = new BigDecimal(acc.getString("QUOTA"));
            for (JSONObject t : q.store.where("tpyTrades", "MEME_KY", q.param("memeKy"))) {
                BigDecimal amt = new BigDecimal(t.getString("tradeAmt"));
                total = "退款".equals(t.getString("tradeType")) ? total.add(amt) : total.subtract(amt);
            }
            JSONObject model = new JSONObject();
            model.put("total", total.setScale(2).toPlainString());
            return Reply.ok(model);
        }
        if ("queryTpyAccountDetails".equals(method)) {
            List<JSONObject> out = new ArrayList<>();
            String start = q.param("startDate");
            String end = q.param("endDate");
            for (JSONObject t : q.store.where("tpyTrades", "MEME_KY", q.param("memeKy"))) {
                String day = t.getString("tradeDate").substring(0, 10);
                if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                    out.add(t);
                }
            }
            out.sort((a, b) -> b.getString("tradeDate").compareTo(a.getString("tradeDate")));
            return Reply.ok(out);
        }
        if ("confirmRegister_FH".equals(method)) {
            return confirmRegister(q, u);
        }
        return Reply.result(9, "未知方法: " + method);
    }

    /** The insurer's review of a signed registration: the member must be on its direct-pay list with that phone. */
    private static Object confirmRegister(Request q, JSONObject u) {
        String comp = u.getString("COMP_ID");
        JSONObject reg = q.store.find("registrations", "USUS_KY", u.getString("USUS_KY"));
        if (reg == null) {
            return Reply.result(1, "未找到签名授权记录，请重新签名");
        }
        String pwd = q.param("PASSWORD");
        if (("C000012_ZH".equals(comp) || "C000050".equals(comp)) && (pwd == null || !pwd.matches("\\d{6}"))) {
            return Reply.result(2, "直付消费密码只能为6位数字");
        }
        JSONObject listed = null;
        for (JSONObject m : q.store.where("yfzfMembers", "COMP_ID", comp)) {
            if (m.getString("CERT_NO").equals(u.getString("USUS_CERT_NO"))) {
                listed = m;
            }
        }
        String phone = q.param("YFZF_MEME_MOBILE_PHONE");
        if (listed == null) {
            reg.put("YFZF_REGISTR_STATE", "R");
            return Reply.result(3, "审核未通过：您不在药房直付人员名单内");
        }
        if (!listed.getString("MOBILE_PHONE").equals(phone)) {
            reg.put("YFZF_REGISTR_STATE", "R");
            return Reply.result(4, "审核未通过：手机号与投保时预留的手机号不一致");
        }
        reg.put("YFZF_REGISTR_STATE", "F");
        reg.put("PASSWORD", pwd);
        u.put("YFZF_REGISTER_STATE", "F");
        return Reply.result(0, "激活成功");
    }

    /** USUS_ID, YFZF_MEME_CERT_ID_NUM, YFZF_MEME_MOBILE_PHONE, COMP_ID, TOKEN + the signature file → the registration. */
    private static Object saveRegister(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        String phone = q.param("YFZF_MEME_MOBILE_PHONE");
        if (phone == null || !phone.matches("\\d{11}")) {
            return Reply.result(2, "请输入正确的手机号");
        }
        if (q.files().isEmpty()) {
            return Reply.result(3, "缺少签名影像");
        }
        Request.Part f = q.files().get(0);
        String path = q.store.saveFile("sign", f.fileName, f.data, f.contentType);
        JSONObject reg = q.store.find("registrations", "USUS_KY", u.getString("USUS_KY"));
        if (reg == null) {
            reg = q.store.insert("registrations", null, new JSONObject(true));
            reg.put("USUS_KY", u.getString("USUS_KY"));
        }
        reg.put("USUS_ID", u.getString("USUS_ID"));
        reg.put("COMP_ID", u.getString("COMP_ID"));
        reg.put("YFZF_MEME_CERT_ID_NUM", u.getString("USUS_CERT_NO"));
        reg.put("YFZF_MEME_MOBILE_PHONE", phone);
        reg.put("AUTHORIZATION_IMAGE", q.baseUrl + path);
        reg.put("YFZF_REGISTR_STATE", "S");
        reg.put("CREATE_DT", CoreEndpoints.now());
        return Reply.ok(reg);
    }

    // ---- drug-store gateway ----

    /** memeKy, compId → the direct-pay keys of the member's group (empty: the group has no direct pay). */
    private static Object drugGroup(Request q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : groups(q)) {
            JSONObject k = new JSONObject();
            k.put("yfPspsKy", g.getIntValue("yfPspsKy"));
            out.add(k);
        }
        return Reply.drug(out);
    }

    /** memeKy, compId, yfName, yfTelphone, yfLoginName, yfLoginPass → the (new or not yet activated) drug-store user. */
    private static Object saveDrugUser(Request q) {
        if (groups(q).isEmpty()) {
            return Reply.drugFail("1001", "所在团体未开通药房直付");
        }
        String phone = q.param("yfTelphone");
        String pwd = q.param("yfLoginPass");
        if (phone == null || !phone.matches("\\d{11}")) {
            return Reply.drugFail("1002", "手机号格式错误");
        }
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return Reply.drugFail("1003", "直付消费密码只能为6位数字");
        }
        JSONObject du = drugUser(q);
        if (du != null && "01".equals(du.getString("yfStatus"))) {
            return Reply.drugFail("1004", "该用户已激活，无需重复注册");
        }
        if (du == null) {
            du = q.store.insert("drugUsers", null, new JSONObject(true));
            du.put("yfUserKy", Integer.parseInt(q.store.nextId()));
            du.put("memeKy", Integer.parseInt(q.param("memeKy")));
            du.put("compId", q.param("compId"));
            du.put("createDt", CoreEndpoints.now());
        }
        du.put("yfName", q.param("yfName"));
        du.put("yfTelphone", phone);
        du.put("yfLoginName", q.param("yfLoginName"));
        du.put("yfLoginPass", StubServer.md5(pwd));
        du.put("yfStatus", "00");
        return Reply.drug(shown(du));
    }

    /** memeKy, compId, fileType (HANDHELD_CERTIFICATE | SIGN), file → {url} relative to the gateway. */
    private static Object uploadDrugImage(Request q) {
        JSONObject du = drugUser(q);
        if (du == null) {
            return Reply.drugFail("3001", "用户不存在，请先注册");
        }
        String type = q.param("fileType");
        if (!"HANDHELD_CERTIFICATE".equals(type) && !"SIGN".equals(type)) {
            return Reply.drugFail("3002", "影像类型错误");
        }
        if (q.files().isEmpty()) {
            return Reply.drugFail("3003", "缺少影像文件");
        }
        Request.Part f = q.files().get(0);
        JSONObject img = new JSONObject(true);
        img.put("yfUserKy", du.getIntValue("yfUserKy"));
        img.put("fileType", type);
        img.put("url", q.store.saveFile("drugstore", f.fileName, f.data, f.contentType));
        q.store.insert("drugImages", null, img);
        JSONObject data = new JSONObject();
        data.put("url", img.getString("url"));
        return Reply.drug(data);
    }

    /** yfUserKy, compId → activates a registered user that has uploaded both its ID photo and its signature. */
    private static Object activate(Request q) {
        JSONObject du = q.store.find("drugUsers", "yfUserKy", q.param("yfUserKy"));
        if (du == null || !du.getString("compId").equals(q.param("compId"))) {
            return Reply.drugFail("4001", "用户不存在");
        }
        for (String type : new String[]{"HANDHELD_CERTIFICATE", "SIGN"}) {
            boolean found = false;
            for (JSONObject img : q.store.where("drugImages", "yfUserKy", du.getString("yfUserKy"))) {
                found |= type.equals(img.getString("fileType"));
            }
            if (!found) {
                return Reply.drugFail("4002", "SIGN".equals(type) ? "缺少签名影像" : "缺少手持身份证影像");
            }
        }
        du.put("yfStatus", "01");
        if (q.store.find("drugAccounts", "yfUserKy", du.getString("yfUserKy")) == null) {
            JSONObject acc = new JSONObject(true);
            acc.put("yfUserKy", du.getIntValue("yfUserKy"));
            acc.put("QUOTA", groups(q, du.getString("memeKy")).get(0).getString("QUOTA"));
            q.store.insert("drugAccounts", null, acc);
        }
        JSONObject out = Reply.drug(null);
        out.put("msg", "激活成功");
        return out;
    }

    /** p/m {memeKy, yfName, compId} → the member's drug-store user; data null when it has none. */
    private static Object drugUserInfo(Request q) {
        JSONObject du = drugUser(q);
        return Reply.drug(du == null ? null : shown(du));
    }

    /** p/m {memeKy, compId, yfUserKy} → the activated user's account, accSpartAmt = QUOTA less its orders. */
    private static Object rtAccount(Request q) {
        JSONObject du = q.store.find("drugUsers", "yfUserKy", q.param("yfUserKy"));
        if (du == null || !"01".equals(du.getString("yfStatus"))) {
            return Reply.drugFail("2001", "用户未激活");
        }
        JSONObject acc = q.store.find("drugAccounts", "yfUserKy", du.getString("yfUserKy"));
        BigDecimal left = new BigDecimal(acc.getString("QUOTA"));
        for (JSONObject o : memberOrders(q, du.getString("memeKy"), du.getString("compId"))) {
            left = left.subtract(o.getBigDecimal("orderAmt"));
        }
        JSONObject data = shown(du);
        data.put("accSpartAmt", left.setScale(2).toPlainString());
        return Reply.drug(data);
    }

    /** p/m {memeKy, compId[, yfUserKy]} → the member's orders, newest first. */
    private static Object orders(Request q) {
        return Reply.drug(memberOrders(q, q.param("memeKy"), q.param("compId")));
    }

    private static List<JSONObject> memberOrders(Request q, String memeKy, String compId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : q.store.where("drugOrders", "memeKy", memeKy)) {
            if (o.getString("compId").equals(compId)) {
                out.add(o);
            }
        }
        out.sort((a, b) -> b.getString("orderDealTime").compareTo(a.getString("orderDealTime")));
        return out;
    }

    private static JSONObject drugUser(Request q) {
        for (JSONObject du : q.store.where("drugUsers", "memeKy", q.param("memeKy"))) {
            if (du.getString("compId").equals(q.param("compId"))) {
                return du;
            }
        }
        return null;
    }

    /** The user as sent back: without its password. */
    private static JSONObject shown(JSONObject du) {
        JSONObject c = du.clone();
        c.remove("yfLoginPass");
        return c;
    }

    private static List<JSONObject> groups(Request q) {
        return groups(q, q.param("memeKy"));
    }

    /** The drugGroups rows of the member's group (GPGP_KY of its policy). */
    private static List<JSONObject> groups(Request q, String memeKy) {
        JSONObject policy = q.store.find("policies", "MEME_KY", memeKy);
        return policy == null ? new ArrayList<>() : q.store.where("drugGroups", "gpgpKy", policy.getString("GPGP_KY"));
    }
}
