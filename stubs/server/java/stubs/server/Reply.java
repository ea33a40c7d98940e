// Part of the stand-in for the app's backend server: the JSON wrappers the app reads and raw
// replies (files, other status codes).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** CommonResponse<T> (and the *Response wrappers that mirror it): result 0 + model. */
    static JSONObject ok(Object model) {
        JSONObject o = result(0, "");
        o.put("model", model);
        return o;
    }

    /** ResultResponse {result:{resultCode,resultDesc}}; also a failed CommonResponse/LoginResponse. */
    static JSONObject result(int code, String desc) {
        JSONObject o = new JSONObject(true);
        o.put("result", http(code, desc));
        return o;
    }

    /** HttpResult, flat {resultCode,resultDesc}. */
    static JSONObject http(int code, String desc) {
        JSONObject r = new JSONObject(true);
        r.put("resultCode", code);
        r.put("resultDesc", desc);
        return r;
    }

    /** DrugStoreBaseResponse<T> success: code "0000". */
    static JSONObject drug(Object data) {
        JSONObject o = drugFail("0000", "");
        o.put("success", true);
        o.put("data", data);
        return o;
    }

    static JSONObject drugFail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** An error that reads as a failure in every wrapper shape (result, flat HttpResult, drug store). */
    static JSONObject error(String msg) {
        JSONObject o = result(-1, msg);
        o.putAll(http(-1, msg));
        o.putAll(drugFail("9999", msg));
        return o;
    }

    static Reply file(byte[] data, String contentType) {
        return new Reply(200, contentType, data);
    }
}
