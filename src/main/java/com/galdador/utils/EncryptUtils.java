/*
 * Builds the signed and encrypted body for an API call. Parameters with null values are dropped,
 * then wrapped with token, version and method into one JSON string. That string plus a slice of
 * MD5_KEY is hashed to give m, and the same string is AES-encrypted with a slice of AES_KEY to
 * give p. The two variants differ in how param is embedded and which MD5 and AES helpers they
 * call.
 */
package com.galdador.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EncryptUtils {

    private static final String MD5_KEY = "YOUR_MD5_KEY_PLACEHOLDER";

    private static final String AES_KEY = "YOUR_AES_KEY_PLACEHOLDER";

    /**
     *  加密  约定接口参数
     *   令牌
     *   版本号
     *   方法名
     *   根据方法名所需要的参数
     */
    public static Entity encryptAPI(String token, String version, String method, HashMap<String, String> params) {
        // Null entries are removed from the caller's own map, so the caller sees the change too.
        Map<String, String> m = removeNull(params);
        // Backslashes, then quotes, are escaped so the parameter JSON can sit as a string value
        // inside the hand-built data below.
        String param = JSONObject.toJSONString(m).replace("\\", "\\\\").replace("\"", "\\\"");
        Log.i("TAGG", param);
        // Here param is a JSON string value, not a nested object, so the quotes escaped above must
        // stay escaped.
        String data = "{\"token\":\"" + token + "\",\"version\":\"" + version + "\",\"method\":\"" + method + "\",\"param\":\"" + param + "\"}";
        // The MD5 input is data followed by the 10 characters of MD5_KEY at indices 3 to 12.
        String m1 = MD5Utils.md5Encode(data + MD5_KEY.substring(3, 13));
        Log.i("TAGG", m1);
        // The AES key is the 16 characters of AES_KEY at indices 3 to 18.
        String p = AESUtils.encrypt(data, AES_KEY.substring(3, 19));
        Log.i("TAGG", p);
        Entity entity = new Entity();
        entity.setM(m1);
        entity.setP(p);
        return entity;
    }

    /**
     * Entries are dropped through Iterator.remove, the only way to remove while iterating without
     * a ConcurrentModificationException. params must not be null.
     */
    private static HashMap<String, String> removeNull(HashMap<String, String> params) {
        for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue() == null) {
                it.remove();
            }
        }
        return params;
    }

    /**
     * Unlike encryptAPI, param is nested as a real JSON object, so no manual escaping is needed.
     */
    public static Entity encryptAPIv2(String token, String version, String method, HashMap<String, Object> params) {
        Map<String, Object> m = removeNullV2(params);
        Map<String, Object> selfMap = new HashMap<>();
        selfMap.put("token", token);
        selfMap.put("version", version);
        selfMap.put("method", method);
        selfMap.put("param", m);
        // Both the hash and the cipher below use this same serialized string.
        String s = JSONObject.toJSONString(selfMap);
        String m1 = MD5Utils.md5EncodeOth(s + MD5_KEY.substring(3, 13));
        Log.i("TAGG", m1);
        String p = AESUtils.encryptURL_SAFE(s, AES_KEY.substring(3, 19));
        Log.i("TAGG", p);
        Entity entity = new Entity();
        entity.setM(m1);
        entity.setP(p);
        return entity;
    }

    private static HashMap<String, Object> removeNullV2(HashMap<String, Object> params) {
        for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() == null) {
                it.remove();
            }
        }
        return params;
    }
}
