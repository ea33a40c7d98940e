// Part of the stand-in for the app's backend server: core endpoints (login, logout, version check,
// registration and passwords). Tables (seed/core.json): users, members (a user's relation list;
// USUS_KY "" = an insured person with no account yet), policies, functions (per COMP_ID),
// barImgs, versions; loginLogs is written here (one row per login, TOKEN = the session).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class CoreEndpoints {

    static void register(Routes r) {
        r.method("login", CoreEndpoints::login);
        r.post("User/UserLogin.ashx", CoreEndpoints::login);
        r.get("User/UserLogOut.ashx", CoreEndpoints::logout);
        r.get("version/GetLastVersion.ashx", CoreEndpoints::lastVersion);
        r.get("User/RegisterCheck.ashx", CoreEndpoints::registerCheck);
        r.post("User/RegisterUser.ashx", CoreEndpoints::register);
        r.post("User/UpdateUserPwd.ashx", CoreEndpoints::updatePwd);
        r.get("User/FindPwdCheck.ashx", CoreEndpoints::findByNameAndCert);
        r.get("User/ActivatePwdCheck.ashx", CoreEndpoints::findByNameAndCert);
        r.post("User/FoundPwd.ashx", CoreEndpoints::foundPwd);
        r.post("User/ActivateUserPwdUpdate.ashx", CoreEndpoints::activatePwd);
        r.get("User/CancelUser.ashx", CoreEndpoints::cancelUser);
    }

    /** USUS_ID, USUS_PWD (md5Encode of the password), COMP_ID if sent → LoginResponse. */
    private static Object login(Request q) {
        Store s = q.store;
        JSONObject u = findUser(s, q.param("USUS_ID"), q.param("COMP_ID"));
        String pwd = q.param("USUS_PWD");
        if (u == null || pwd == null || !pwd.equalsIgnoreCase(u.getString("USUS_PWD"))) {
            return Reply.result(4, "用户名或密码错误");
        }
        if ("C".equals(u.getString("USUS_STATUS"))) {
            return Reply.result(5, "该用户已注销");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject log = new JSONObject(true);
        log.put("USUS_KY", u.getString("USUS_KY"));
        log.put("USUS_ID", u.getString("USUS_ID"));
        log.put("COMP_ID", u.getString("COMP_ID"));
        log.put("TOKEN", token);
        log.put("VERSION", q.apiVersion() != null ? q.apiVersion() : q.param("VERSION"));
        log.put("LOGIN_DT", now());
        s.insert("loginLogs", "SYSV_KY", log);

        JSONObject model = u.clone();
        model.put("TOKEN", token);
        JSONObject resp = Reply.ok(model);
        resp.put("log", log);
        resp.put("relationList", members(s, u.getString("USUS_KY")));
        resp.put("funList", s.where("functions", "COMP_ID", u.getString("COMP_ID")));
        resp.put("barImgList", s.where("barImgs", "COMP_ID", u.getString("COMP_ID")));
        return resp;
    }

    /** SYSV_KY (the login log), TOKEN: closes that login; the token stops working. */
    private static Object logout(Request q) {
        JSONObject log = q.store.find("loginLogs", "SYSV_KY", q.param("SYSV_KY"));
        if (log == null) {
            return Reply.result(1, "登录记录不存在");
        }
        if (log.getString("LOGOUT_DT") == null) {
            log.put("LOGOUT_DT", now());
        }
        return Reply.ok(q.store.find("users", "USUS_KY", log.getString("USUS_KY")));
    }

    /** COMP_ID, PLATFORM → the highest VERSION_CODE among the company's (or all companies') versions. */
    private static Object lastVersion(Request q) {
        String comp = q.param("COMP_ID");
        String platform = q.param("PLATFORM");
        JSONObject best = null;
        for (JSONObject v : q.store.table("versions")) {
            boolean compOk = empty(v.getString("COMP_ID")) || v.getString("COMP_ID").equals(comp);
            boolean platformOk = platform == null || empty(v.getString("PLATFORM"))
                    || v.getString("PLATFORM").equalsIgnoreCase(platform);
            if (compOk && platformOk && (best == null || v.getIntValue("VERSION_CODE") > best.getIntValue("VERSION_CODE"))) {
                best = v;
            }
        }
        return best == null ? Reply.result(1, "暂无版本信息") : Reply.ok(best);
    }

    /** COMP_ID, USUS_NAME, USUS_CERT_NO → the insured person as a TUserInfo to register with. */
    private static Object registerCheck(Request q) {
        String comp = q.param("COMP_ID");
        JSONObject m = findMember(q.store, comp, q.param("USUS_NAME"), q.param("USUS_CERT_NO"));
        if (m == null) {
            return Reply.result(1, "未查询到被保险人信息，请核对姓名和证件号");
        }
        for (JSONObject u : q.store.where("users", "COMP_ID", comp)) {
            if (m.getString("MEME_CERT_ID_NUM").equals(u.getString("USUS_CERT_NO"))) {
                return Reply.result(2, "该证件号已注册，请直接登录");
            }
        }
        JSONObject user = new JSONObject(true);
        user.put("COMP_ID", comp);
        user.put("USUS_NAME", m.getString("MEME_NAME"));
        user.put("USUS_CERT_NO", m.getString("MEME_CERT_ID_NUM"));
        user.put("MEME_KY", m.getString("MEME_KY"));
        return Reply.ok(user);
    }

    /** The TUserInfo fields (USUS_ID, USUS_PWD as md5, USUS_NAME, USUS_CERT_NO, COMP_ID...) → new user. */
    private static Object register(Request q) {
        Store s = q.store;
        String comp = q.param("COMP_ID");
        String id = q.param("USUS_ID");
        if (empty(id) || empty(q.param("USUS_PWD"))) {
            return Reply.result(1, "用户名和密码不能为空");
        }
        if (findUser(s, id, comp) != null) {
            return Reply.result(2, "用户名已存在");
        }
        JSONObject u = new JSONObject(true);
        u.putAll(q.params());
        u.remove("TOKEN");
        u.put("USUS_KY", "");
        s.insert("users", "USUS_KY", u);
        String cert = q.param("USUS_CERT_NO");
        for (JSONObject m : s.where("members", "COMP_ID", comp)) {
            if (cert != null && cert.equals(m.getString("MEME_CERT_ID_NUM"))) {
                JSONObject self = m.clone();
                self.put("USUS_KY", u.getString("USUS_KY"));
                self.put("MEME_RELATION_DESC", "本人");
                s.insert("members", null, self);
                u.put("MEME_KY", m.getString("MEME_KY"));
                if (empty(u.getString("USUS_NAME"))) {
                    u.put("USUS_NAME", m.getString("MEME_NAME"));
                }
                break;
            }
        }
        return Reply.ok(u);
    }

    /** TOKEN, OLD_PWD, NEW_PWD (both md5Encode'd) → the user with the new password. */
    private static Object updatePwd(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        String old = q.param("OLD_PWD");
        String pwd = q.param("NEW_PWD");
        if (old == null || !old.equalsIgnoreCase(u.getString("USUS_PWD"))) {
            return Reply.result(2, "原密码错误");
        }
        if (empty(pwd)) {
            return Reply.result(3, "新密码不能为空");
        }
        u.put("USUS_PWD", pwd);
        return Reply.ok(u);
    }

    /** COMP_ID, USUS_NAME, USUS_CERT_NO → that user (USUS_KY for the next step), without its password. */
    private static Object findByNameAndCert(Request q) {
        for (JSONObject u : q.store.where("users", "COMP_ID", q.param("COMP_ID"))) {
            if (eq(u.getString("USUS_NAME"), q.param("USUS_NAME")) && eq(u.getString("USUS_CERT_NO"), q.param("USUS_CERT_NO"))) {
                JSONObject found = u.clone();
                found.remove("USUS_PWD");
                return Reply.ok(found);
            }
        }
        return Reply.result(1, "未找到该用户信息，请核对姓名和证件号");
    }

    /** USUS_KY, USUS_PWD (md5) → sets a forgotten password. */
    private static Object foundPwd(Request q) {
        JSONObject u = q.store.find("users", "USUS_KY", q.param("USUS_KY"));
        if (u == null || empty(q.param("USUS_PWD"))) {
            return Reply.result(1, "用户不存在");
        }
        u.put("USUS_PWD", q.param("USUS_PWD"));
        return Reply.result(0, "密码修改成功");
    }

    /** USUS_KY, USUS_ID, USUS_PWD (md5) → sets the user id and password on activation. */
    private static Object activatePwd(Request q) {
        JSONObject u = q.store.find("users", "USUS_KY", q.param("USUS_KY"));
        if (u == null || empty(q.param("USUS_ID")) || empty(q.param("USUS_PWD"))) {
            return Reply.result(1, "用户不存在");
        }
        JSONObject other = findUser(q.store, q.param("USUS_ID"), u.getString("COMP_ID"));
        if (other != null && other != u) {
            return Reply.result(2, "用户名已存在");
        }
        u.put("USUS_ID", q.param("USUS_ID"));
        u.put("USUS_PWD", q.param("USUS_PWD"));
        return Reply.result(0, "激活成功");
    }

    /** token (the session's user; USUS_KY etc. are sent too) → closes the account and its logins. */
    private static Object cancelUser(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.http(1, "登录已失效，请重新登录");
        }
        u.put("USUS_STATUS", "C");
        for (JSONObject log : q.store.where("loginLogs", "USUS_KY", u.getString("USUS_KY"))) {
            if (log.getString("LOGOUT_DT") == null) {
                log.put("LOGOUT_DT", now());
            }
        }
        return Reply.http(0, "注销成功");
    }

    private static JSONObject findUser(Store s, String id, String comp) {
        if (id == null) {
            return null;
        }
        for (JSONObject u : s.where("users", "USUS_ID", id)) {
            if (comp == null || comp.equals(u.getString("COMP_ID"))) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject findMember(Store s, String comp, String name, String cert) {
        for (JSONObject m : s.where("members", "COMP_ID", comp)) {
            if (eq(m.getString("MEME_NAME"), name) && eq(m.getString("MEME_CERT_ID_NUM"), cert)) {
                return m;
            }
        }
        return null;
    }

    /** The user's relation list (TMemberInfo rows), AGE reckoned from MEME_BIRTHDAY. */
    private static List<JSONObject> members(Store s, String ususKy) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : s.where("members", "USUS_KY", ususKy)) {
            JSONObject c = m.clone();
            try {
                c.put("AGE", String.valueOf(Period.between(LocalDate.parse(m.getString("MEME_BIRTHDAY")), LocalDate.now()).getYears()));
            } catch (RuntimeException e) {
                // no usable birthday: keep the row as stored
            }
            out.add(c);
        }
        return out;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }
}
