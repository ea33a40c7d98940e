// Stand-in for JPush (cn.jpush.android.api): the push service is not used here; setAlias reports
// success to its callback at once.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
