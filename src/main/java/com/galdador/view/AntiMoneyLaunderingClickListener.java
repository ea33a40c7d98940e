/*
 * Callback that receives the tapped EditText, so a host can handle the tap itself.
 */
package com.galdador.view;

import android.widget.EditText;

public interface AntiMoneyLaunderingClickListener {

    /**
     * @param editText 被点击的EditText
     */
    void editTextClick(EditText editText);

}
