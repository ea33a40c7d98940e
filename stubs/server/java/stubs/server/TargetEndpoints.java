// Part of the stand-in for the app's backend server: endpoints of the target area (the targeted-therapy guide) and
// the stand-in for the map service's geocoder, which the app reaches through the gateway setting. Tables
// (seed/target.json): targetGuides (TargetInfo rows), geoPlaces (ADDRESS → LAT, LNG, what the geocoder knows), mapKeys (KEY,
// the keys the geocoder accepts).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class TargetEndpoints {

    static void register(Routes r) {
        r.get("Info/GetTargetGuide.ashx", TargetEndpoints::search);
        r.get("ws/geocoder/v1/", TargetEndpoints::geocode);
    }

    /** keyword (in the illness, drug or product name; "" = any), province ("" = all), TOKEN → CommonResponse<List<TargetInfo>>. */
    private static Object search(Request q) {
        if (q.user() == null) {
            return Reply.result(1, "登录已失效，请重新登录");
        }
        String keyword = q.param("keyword");
        String province = q.param("province");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : q.store.table("targetGuides")) {
            boolean hit = keyword == null || contains(t, "ILLNESS", keyword) || contains(t, "DRUG_NAME", keyword)
                    || contains(t, "PRODUCT_NAME", keyword);
            if (hit && (province == null || province.equals(t.getString("PROVINCE")))) {
                out.add(t);
            }
        }
        return out.isEmpty() ? Reply.result(2, "暂无信息") : Reply.ok(out);
    }

    /** address, key → {status, message, result:{title, location:{lat, lng}}} as the map service answers. */
    private static Object geocode(Request q) {
        JSONObject o = new JSONObject(true);
        if (q.store.find("mapKeys", "KEY", q.param("key")) == null) {
            o.put("status", 311);
            o.put("message", "key格式错误");
            return o;
        }
        // Only an address stored verbatim in geoPlaces resolves here, while a real geocoder also
        // places addresses written in other spellings.
        JSONObject place = q.store.find("geoPlaces", "ADDRESS", q.param("address"));
        if (place == null) {
            o.put("status", 347);
            o.put("message", "查询无结果");
            return o;
        }
        JSONObject location = new JSONObject(true);
        location.put("lat", place.getDoubleValue("LAT"));
        location.put("lng", place.getDoubleValue("LNG"));
        JSONObject result = new JSONObject(true);
        result.put("title", place.getString("ADDRESS"));
        result.put("location", location);
        o.put("status", 0);
        o.put("message", "query ok");
        o.put("result", result);
        return o;
    }

    private static boolean contains(JSONObject row, String field, String keyword) {
        return row.getString(field) != null && row.getString(field).contains(keyword);
    }
}
