// Part of the stand-in for the app's backend server: endpoints of the main area (main screen notices, help,
// customer service; the bank info of checkPolicy is UploadEndpoints' getBankInfo). Tables (seed/main.json): wordNotices (by COMP_ID, optional GPGP_KY),
// reportNotices (by USUS_ID), healthyLifeRegs (users registered for the health-life
// service), questionnaires (by USUS_KY), helpNavs, helpTitles (by COMP_ID, "" = every company), chatSessions,
// chatMessages (written here).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MainEndpoints {

    static void register(Routes r) {
        r.get("Manage/GetWordNotice.ashx", MainEndpoints::wordNotice);
        r.get("User/CheckReportByUser.ashx", MainEndpoints::checkReportByUser);
        r.get("APPService/regist/getCount", MainEndpoints::stateInfo);
        r.get("DataCollect/questionnaire/judge", MainEndpoints::questionnaire);
        r.get("help/getnavlist.ashx", MainEndpoints::navList);
        r.get("help/getHelpTitleList.ashx", MainEndpoints::helpTitles);
        r.get("help/getHelpDescList.ashx", MainEndpoints::helpDesc);
        r.get("CustomService/GetSessionAndLastMessageList.ashx", MainEndpoints::sessions);
        r.get("CustomService/GetMessageListBySession.ashx", MainEndpoints::messages);
        r.post("CustomService/SaveSession.ashx", MainEndpoints::saveSession);
        r.post("CustomService/SendMessage.ashx", MainEndpoints::sendMessage);
    }

    /** TOKEN, GPGP_KY → {code:200, result:{TITLE,CONTENT}} for the user's company (and group), else code 404. */
    private static Object wordNotice(Request q) {
        JSONObject u = q.user();
        JSONObject out = new JSONObject(true);
        if (u == null) {
            out.put("code", 401);
            return out;
        }
        for (JSONObject n : q.store.where("wordNotices", "COMP_ID", u.getString("COMP_ID"))) {
            String group = n.getString("GPGP_KY");
            if (group == null || group.isEmpty() || group.equals(q.param("GPGP_KY"))) {
                out.put("code", 200);
                out.put("result", n);
                return out;
            }
        }
        out.put("code", 404);
        return out;
    }

    /** USER, TOKEN → result 0 with the notice about the user's reports as description ("" = none). */
    private static Object checkReportByUser(Request q) {
        if (q.user() == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        StringBuilder desc = new StringBuilder();
        for (JSONObject n : q.store.where("reportNotices", "USUS_ID", q.param("USER"))) {
            desc.append(desc.length() > 0 ? "\n" : "").append(n.getString("NOTICE"));
        }
        return Reply.result(0, desc.toString());
    }

    /** compId, ususId → code 0 when the user has not yet registered for the health-life service. */
    private static Object stateInfo(Request q) {
        for (JSONObject reg : q.store.where("healthyLifeRegs", "USUS_ID", q.param("ususId"))) {
            if (reg.getString("COMP_ID").equals(q.param("compId"))) {
                return Reply.http(1, "已登记");
            }
        }
        return Reply.http(0, "未登记");
    }

    /** USUS_KY, USUS_ID → the user's questionnaire (FILL_STATE, URL on this server). */
    private static Object questionnaire(Request q) {
        JSONObject row = q.store.find("questionnaires", "USUS_KY", q.param("USUS_KY"));
        if (row == null) {
            return Reply.result(1, "暂无问卷");
        }
        JSONObject out = new JSONObject(true);
        out.put("FILL_STATE", row.getString("FILL_STATE"));
        out.put("URL", q.baseUrl + row.getString("PATH"));
        return Reply.ok(out);
    }

    /** USUS_ID, TOKEN → the help sections of the user's company. */
    private static Object navList(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        return Reply.ok(forCompany(q.store.table("helpNavs"), u.getString("COMP_ID")));
    }

    /** NAV_TITLE, TOKEN → the questions of that section (without their answers). */
    private static Object helpTitles(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : forCompany(q.store.where("helpTitles", "NAV_TITLE", q.param("NAV_TITLE")), u.getString("COMP_ID"))) {
            JSONObject c = t.clone();
            c.remove("DESC");
            out.add(c);
        }
        return Reply.ok(out);
    }

    /** ID, TOKEN → the answer as plain text. */
    private static Object helpDesc(Request q) {
        JSONObject t = q.store.find("helpTitles", "ID", q.param("ID"));
        return t == null ? "" : t.getString("DESC");
    }

    /** COMP_ID, USUS_ID, type ("ALL" or a STATE), TOKEN → the user's conversations, newest first, with LAST_MESSAGE. */
    private static Object sessions(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        String type = q.param("type");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : q.store.where("chatSessions", "USUS_KY", u.getString("USUS_KY"))) {
            if (type == null || "ALL".equalsIgnoreCase(type) || type.equals(s.getString("STATE"))) {
                JSONObject c = s.clone();
                List<JSONObject> msgs = q.store.where("chatMessages", "SESSION_ID", s.getString("SESSION_ID"));
                c.put("LAST_MESSAGE", msgs.isEmpty() ? "" : msgs.get(msgs.size() - 1).getString("CONTENT"));
                out.add(0, c);
            }
        }
        return Reply.ok(out);
    }

    /** SESSION_ID, TOKEN → the messages of one of the user's conversations, oldest first. */
    private static Object messages(Request q) {
        JSONObject s = ownSession(q);
        if (s == null) {
            return Reply.result(1, "会话不存在");
        }
        return Reply.ok(q.store.where("chatMessages", "SESSION_ID", s.getString("SESSION_ID")));
    }

    /** USUS_ID, CONTENT, TOKEN → a new conversation opened with that message. */
    private static Object saveSession(Request q) {
        JSONObject u = q.user();
        if (u == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        if (empty(q.param("CONTENT"))) {
            return Reply.result(2, "内容不能为空");
        }
        JSONObject s = new JSONObject(true);
        s.put("USUS_KY", u.getString("USUS_KY"));
        s.put("COMP_ID", u.getString("COMP_ID"));
        s.put("TITLE", q.param("CONTENT"));
        s.put("STATE", "OPEN");
        s.put("CREATE_DT", CoreEndpoints.now());
        q.store.insert("chatSessions", "SESSION_ID", s);
        addMessage(q, s.getString("SESSION_ID"));
        return Reply.ok(s);
    }

    /** SESSION_ID, CONTENT, TOKEN → the message added to one of the user's conversations. */
    private static Object sendMessage(Request q) {
        JSONObject s = ownSession(q);
        if (s == null) {
            return Reply.result(1, "会话不存在");
        }
        if (empty(q.param("CONTENT"))) {
            return Reply.result(2, "内容不能为空");
        }
        return Reply.ok(addMessage(q, s.getString("SESSION_ID")));
    }

    private static JSONObject addMessage(Request q, String sessionId) {
        JSONObject m = new JSONObject(true);
        m.put("SESSION_ID", sessionId);
        m.put("SENDER", "USER");
        m.put("CONTENT", q.param("CONTENT"));
        m.put("CREATE_DT", CoreEndpoints.now());
        return q.store.insert("chatMessages", "MESSAGE_ID", m);
    }

    private static JSONObject ownSession(Request q) {
        JSONObject u = q.user();
        JSONObject s = q.store.find("chatSessions", "SESSION_ID", q.param("SESSION_ID"));
        return u == null || s == null || !u.getString("USUS_KY").equals(s.getString("USUS_KY")) ? null : s;
    }

    private static List<JSONObject> forCompany(List<JSONObject> rows, String comp) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            if (empty(row.getString("COMP_ID")) || row.getString("COMP_ID").equals(comp)) {
                out.add(row);
            }
        }
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
