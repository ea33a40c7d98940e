/*
 * Builds a swipeable guide from images in the app's assets. onCreate picks one image set from the
 * ReportType and COMPID extras and inflates one lay_report_gurad page per image. It then hands the
 * list of pages to a PageAdapter on the ViewPager. Each page's ImageView loads its asset path
 * through ImageLoadUtils, and the page view is tagged with that same path.
 */
package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.PageAdapter;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报案向导页面
 */
public class ReportGuardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_viewpager, "报案向导");
        List<View> listViews = new ArrayList<>();
        String COMPID = getIntent().getStringExtra("COMPID");
        String reportType = getIntent().getStringExtra("ReportType");
        int end;
        // ReportType takes priority over COMPID; with the loop bound end = 10, pages start at 1
        // and run below end, giving 9 images, guide_fund_1 to guide_fund_9.
        if ("FundReport".equals(reportType)) {
            end = 10;
            for (int i = 1; i < end; i++) {
                // Inflating with a null parent means the root's layout_ attributes are not
                // applied; the ViewPager adds the page later.
                View banner = getLayoutInflater().inflate(R.layout.lay_report_gurad, null);
                ImageView img = banner.findViewById(R.id.banner2);
                img.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoadUtils.load(this, "file:///android_asset/img/guide_fund_" + i + ".jpg", img);
                banner.setTag("file:///android_asset/img/guide_fund_" + i + ".jpg");
                listViews.add(banner);
            }
        } else if ("C000013".equals(COMPID) || "C000015".equals(COMPID) || "C000018".equals(COMPID)) {
            // Companies C000013, C000015 and C000018 get 13 PNG pages: with end = 14, pages run
            // from guide_signature_1 to guide_signature_13.
            end = 14;
            for (int i = 1; i < end; i++) {
                View banner = getLayoutInflater().inflate(R.layout.lay_report_gurad, null);
                ImageView img = banner.findViewById(R.id.banner2);
                img.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoadUtils.load(this, "file:///android_asset/img/guide_signature_" + i + ".png", img);
                banner.setTag("file:///android_asset/img/guide_signature_" + i + ".png");
                listViews.add(banner);
            }
        } else {
            // Every other case, including missing extras, gets 10 pages, gurad_1 to gurad_10,
            // because the loop stops below end = 11.
            end = 11;
            for (int i = 1; i < end; i++) {
                View view = getLayoutInflater().inflate(R.layout.lay_report_gurad, null);
                ImageView img = view.findViewById(R.id.banner2);
                img.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoadUtils.load(this, "file:///android_asset/img/gurad_" + i + ".jpg", img);
                view.setTag("file:///android_asset/img/gurad_" + i + ".jpg");
                listViews.add(view);
            }
        }

        ViewPager pager = findViewById(R.id.vPager);
        // The same adapter supplies the pages and is registered as the page-change listener, so it
        // sees every swipe.
        PageAdapter adapter = new PageAdapter(listViews, null);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(adapter);
        // The guide always opens on the first page.
        pager.setCurrentItem(0);
    }

}
