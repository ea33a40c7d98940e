/*
 * Navigates a three-level help tree in one screen: sections, a section's question titles, and a
 * title's answer. Each level is fetched from AppApi when it opens. level records what is shown,
 * and the back key uses it with navTitle to reload the level above instead of leaving. Each list
 * load replaces the list's click listener, so a tap acts on the level currently shown.
 */
package com.galdador.ehealth.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.HelpTitle;
import com.galdador.model.HelpType;

import java.util.ArrayList;
import java.util.List;

/**
 * Help: the help sections; a section lists its questions; a question shows its answer. Back goes up a level.
 */
public class HelpActivity extends BaseActivity {

    private ListView helpList;
    private TextView tvHelpDesc;
    /** 0 = sections, 1 = questions of a section, 2 = an answer. */
    private int level;
    /**
     * The section whose titles were last loaded; back from an answer reloads this section's
     * titles.
     */
    private String navTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_help, "帮助");
        helpList = findViewById(R.id.helpList);
        tvHelpDesc = findViewById(R.id.tvHelpDesc);
        loadNavList();
    }

    private void loadNavList() {
        AppApi.getInstance().getNavList(new LoadingSubscriber<List<HelpType>>(this) {
            @Override
            public void onNext(final List<HelpType> types) {
                // level changes only when data arrives, so a failed load leaves the previous level
                // in force.
                level = 0;
                setTitle("帮助");
                List<String> names = new ArrayList<>();
                for (HelpType type : types) {
                    names.add(type.getNAV_TITLE());
                }
                show(names);
                // The lambda keeps this call's types list, so positions map to the names just
                // shown.
                helpList.setOnItemClickListener((parent, view, position, id) -> loadTitles(types.get(position).getNAV_TITLE()));
            }
        });
    }

    private void loadTitles(final String nav) {
        AppApi.getInstance().getHelpTitleList(new LoadingSubscriber<List<HelpTitle>>(this) {
            @Override
            public void onNext(final List<HelpTitle> titles) {
                level = 1;
                navTitle = nav;
                setTitle(nav);
                List<String> names = new ArrayList<>();
                for (HelpTitle title : titles) {
                    names.add(title.getTITLE());
                }
                show(names);
                helpList.setOnItemClickListener((parent, view, position, id) -> loadDesc(titles.get(position)));
            }
        }, nav);
    }

    private void loadDesc(final HelpTitle title) {
        AppApi.getInstance().getHelpDescList(new LoadingSubscriber<String>(this) {
            @Override
            public void onNext(String desc) {
                level = 2;
                setTitle(title.getTITLE());
                // The answer replaces the list rather than stacking on it; show hides this text
                // again when a list comes back.
                tvHelpDesc.setText(desc);
                tvHelpDesc.setVisibility(View.VISIBLE);
                helpList.setVisibility(View.GONE);
            }
        }, title.getID());
    }

    private void show(List<String> names) {
        helpList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        helpList.setVisibility(View.VISIBLE);
        tvHelpDesc.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back from an answer refetches its section's titles, and back from titles refetches the
        // sections; only at the top does the activity close.
        if (level == 2) {
            loadTitles(navTitle);
        } else if (level == 1) {
            loadNavList();
        } else {
            super.onBackPressed();
        }
    }
}
