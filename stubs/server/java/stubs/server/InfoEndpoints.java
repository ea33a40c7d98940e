// Part of the stand-in for the app's backend server: endpoints of the info area (claim query, duty and invoice details,
// claim images and notices, duty descriptions, policy files). Tables (seed/info.json): claimInfos (TClaimInfo rows, with
// MEME_KY, COMP_ID, PLPL_ID and NOTE_FILE, the claim's notice under seed/files), claimDuties (TDutybaseInfo), claimClivs
// (TClivbaseInfo, by CLIM_KY + GETDUTY_CD), claimImages (TClaimImage, by CLIM_KY), dutyDescs (by COMP_ID, PLPL_ID,
// PLAN_CODE; a company's own without them), policyFiles (FILE_URL by COMP_ID + PLPL_ID); policies and members come
// from seed/core.json.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class InfoEndpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    static void register(Routes r) {
        r.get("Info/GetPolicyInfo.ashx", InfoEndpoints::policies);
        r.method("getClaimInfo", InfoEndpoints::claims);
        r.method("getDutyInfo", InfoEndpoints::duties);
        r.method("getClivInfo", InfoEndpoints::clivs);
        r.method("getImgInfo", InfoEndpoints::images);
        r.get("Info/DownloadImage.ashx", InfoEndpoints::downloadImage);
        r.get("Info/GetDutyDescInfo.ashx", InfoEndpoints::dutyDescs);
        r.get("Report/GetAdviceNote.ashx", q -> note(q, q.param("CLAP_KY")));
        r.get("Report/GetNoteFile.ashx", q -> note(q, q.param("CLIM_KY")));
        r.get("Info/GetFileByPLPL_ID.ashx", InfoEndpoints::policyFile);
    }

    /** MEME_KY, COMP_ID, TOKEN → the member's policies (PolicyInfoResponse). */
    private static Object policies(Request q) {
        if (q.user() == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : q.store.where("policies", "MEME_KY", q.param("MEME_KY"))) {
            if (p.getString("COMP_ID").equals(q.param("COMP_ID"))) {
                out.add(p);
            }
        }
        return out.isEmpty() ? Reply.result(1, "未查询到保单信息") : Reply.ok(out);
    }

    /**
     * MEME_KY (one of the user's insured members), QUEUE_CODE (the state's text, "" = all), START_TIME and END_TIME
     * (y-M-d, either may be empty), PLPL_ID (optional) → the member's claims applied for in that range.
     */
    private static Object claims(Request q) {
        JSONObject user = q.user();
        if (user == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        String memeKy = q.param("MEME_KY");
        if (!isMember(q.store, user, memeKy)) {
            return Reply.result(2, "无权查询该被保险人的案件");
        }
        LocalDate start;
        LocalDate end;
        try {
            start = day(q.param("START_TIME"));
            end = day(q.param("END_TIME"));
        } catch (DateTimeParseException e) {
            return Reply.result(3, "日期格式有误");
        }
        if (start != null && end != null && start.isAfter(end)) {
            return Reply.result(4, "开始日期不能晚于结束日期");
        }
        String state = q.param("QUEUE_CODE");
        String policy = q.param("PLPL_ID");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : q.store.where("claimInfos", "MEME_KY", memeKy)) {
            LocalDate applied = LocalDate.parse(c.getString("CLBC_CREATE_DT"));
            if ((start == null || !applied.isBefore(start)) && (end == null || !applied.isAfter(end))
                    && (state == null || state.equals(c.getString("SYSV_QUEUE")))
                    && (policy == null || policy.equals(c.getString("PLPL_ID")))) {
                out.add(c);
            }
        }
        return out.isEmpty() ? Reply.result(5, "未查询到理赔案件") : Reply.ok(out);
    }

    /** CLIM_KY (a closed claim of the user's members) → its duties. */
    private static Object duties(Request q) {
        Object denied = checkClaim(q);
        return denied != null ? denied : Reply.ok(q.store.where("claimDuties", "CLIM_KY", q.param("CLIM_KY")));
    }

    /** CLIM_KY, GETDUTY_CD → the duty's items (invoices). */
    private static Object clivs(Request q) {
        Object denied = checkClaim(q);
        if (denied != null) {
            return denied;
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : q.store.where("claimClivs", "CLIM_KY", q.param("CLIM_KY"))) {
            if (c.getString("GETDUTY_CD").equals(q.param("GETDUTY_CD"))) {
                out.add(c);
            }
        }
        return Reply.ok(out);
    }

    /** CLIM_KY, IMG_KY ("" = all) → the claim's images. */
    private static Object images(Request q) {
        Object denied = checkClaim(q);
        if (denied != null) {
            return denied;
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject i : q.store.where("claimImages", "CLIM_KY", q.param("CLIM_KY"))) {
            if (q.param("IMG_KY") == null || q.param("IMG_KY").equals(i.getString("IMG_KY"))) {
                out.add(i);
            }
        }
        return out.isEmpty() ? Reply.result(1, "该案件暂无影像") : Reply.ok(out);
    }

    /** PATH (a claim image's IMAGE_PATH), TOKEN → the image's bytes. */
    private static Object downloadImage(Request q) throws Exception {
        if (q.user() == null) {
            return new Reply(403, "text/plain", "登录已失效".getBytes("UTF-8"));
        }
        Reply file = q.store.find("claimImages", "IMAGE_PATH", q.param("PATH")) == null ? null : q.store.file(q.param("PATH"));
        return file != null ? file : new Reply(404, "text/plain", "no image".getBytes("UTF-8"));
    }

    /**
     * COMP_ID, PLPL_ID, PLAN_CODE → the plan's duty descriptions (DESC_TITLE, DESC_CONTENT as HTML); with no policy and
     * plan sent, the company's own descriptions (its rows without a policy).
     */
    private static Object dutyDescs(Request q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : q.store.where("dutyDescs", "PLPL_ID", q.param("PLPL_ID"))) {
            if (d.getString("COMP_ID").equals(q.param("COMP_ID")) && Objects.equals(d.getString("PLAN_CODE"), q.param("PLAN_CODE"))) {
                out.add(d);
            }
        }
        return out.isEmpty() ? Reply.result(1, "暂无责任说明") : Reply.ok(out);
    }

    /** The claim's notice: AdviceNoteResponse {result, url} with the file's full URL. */
    private static Object note(Request q, String climKy) {
        JSONObject user = q.user();
        JSONObject claim = q.store.find("claimInfos", "CLIM_KY", climKy);
        if (user == null || claim == null || !isMember(q.store, user, claim.getString("MEME_KY"))) {
            return Reply.result(1, "无法获取通知书");
        }
        if (claim.getString("NOTE_FILE") == null) {
            return Reply.result(2, "该案件暂无通知书");
        }
        JSONObject o = Reply.result(0, "");
        o.put("url", q.baseUrl + claim.getString("NOTE_FILE"));
        return o;
    }

    /** COMP_ID, PLPL_ID, TOKEN → TFileDownload {FILE_URL} (relative to the server). */
    private static Object policyFile(Request q) {
        if (q.user() == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        for (JSONObject f : q.store.where("policyFiles", "PLPL_ID", q.param("PLPL_ID"))) {
            if (f.getString("COMP_ID").equals(q.param("COMP_ID"))) {
                return Reply.ok(f);
            }
        }
        return Reply.result(2, "该保单暂无保险手册");
    }

    /** The claim named by CLIM_KY must be one of the session user's members'; null when it is. */
    private static Object checkClaim(Request q) {
        JSONObject user = q.user();
        if (user == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        JSONObject claim = q.store.find("claimInfos", "CLIM_KY", q.param("CLIM_KY"));
        if (claim == null || !isMember(q.store, user, claim.getString("MEME_KY"))) {
            return Reply.result(2, "案件不存在");
        }
        return null;
    }

    private static boolean isMember(Store s, JSONObject user, String memeKy) {
        for (JSONObject m : s.where("members", "USUS_KY", user.getString("USUS_KY"))) {
            if (m.getString("MEME_KY").equals(memeKy)) {
                return true;
            }
        }
        return false;
    }

    private static LocalDate day(String s) {
        return s == null ? null : LocalDate.parse(s, DAY);
    }
}
