/*
 * A base fragment that keeps the application object, cast to AppContext, for its subclasses to
 * use.
 */
package com.galdador.ehealth.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galdador.ehealth.app.AppContext;

public class BaseFragment extends Fragment {

    protected AppContext appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so appContext is still null before the fragment is attached.
        appContext = (AppContext) context.getApplicationContext();
    }
}
