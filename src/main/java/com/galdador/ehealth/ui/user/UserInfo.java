package com.galdador.ehealth.ui.user;

import java.util.HashMap;
import java.util.Map;

/** The user ids and passwords saved on this device after a login (see ConfigUtil). */
public class UserInfo {

    private final Map<String, String> userMap;

    public UserInfo(Map<String, String> userMap) {
        // Copied, so the caller's later edits do not reach here. getUserMap returns this very
        // copy.
        this.userMap = new HashMap<>(userMap);
    }

    /** A changeable copy; write it back with ConfigUtil.writeUserMap. */
    public Map<String, String> getUserMap() {
        return userMap;
    }
}
