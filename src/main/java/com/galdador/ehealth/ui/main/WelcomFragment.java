/*
 * Builds the home page. It greets the logged-in user by name and adds one banner image per entry
 * in the app config. Each banner is loaded by Glide from the server URL plus the banner's path.
 */
package com.galdador.ehealth.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseFragment;
import com.galdador.model.TBarImg;

/**
 * The home tab: greets the user and shows the login's banner images.
 */
public class WelcomFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // Without user info the greeting keeps the layout's own text.
        if (appContext.getUserInfo() != null) {
            ((TextView) view.findViewById(R.id.tvWelcome)).setText(appContext.getUserInfo().getUSUS_NAME() + "，您好");
        }
        LinearLayout banners = view.findViewById(R.id.llBanner);
        if (appContext.getAppConfig() != null && appContext.getAppConfig().getBarImgs() != null) {
            for (TBarImg barImg : appContext.getAppConfig().getBarImgs()) {
                // Inflating with the container but attachToRoot false gives each image the
                // container's layout params; addView then attaches it.
                ImageView image = (ImageView) inflater.inflate(R.layout.item_banner, banners, false);
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(appContext.getHttpUrl() + barImg.getIMG_PATH()).into(image);
                banners.addView(image);
            }
        }
        return view;
    }
}
