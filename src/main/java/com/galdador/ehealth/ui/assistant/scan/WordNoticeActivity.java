/*
 * Fetches the current word notice once, when the screen opens, and writes its title and content
 * into two text views. The request runs through an rx Subscriber. onNext fills both views when the
 * response code is 200 and otherwise sets only a placeholder title. onError shows the exception
 * message as a toast, and onCompleted does nothing.
 */
package com.galdador.ehealth.ui.assistant.scan;

import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.response.WordNoticeResponse;
import com.galdador.ehealth.ui.base.BaseActivity;

import rx.Subscriber;

/**
 * The company's word notice (opened from the notice image on the main screen): its title and text.
 */
public class WordNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_word_notice, "公告");
        // These are final so the anonymous subscriber can write to them when the response arrives.
        final TextView tvTitle = findViewById(R.id.tvNoticeTitle);
        final TextView tvContent = findViewById(R.id.tvNoticeContent);
        AppApi.getInstance().getWordNotice(new Subscriber<WordNoticeResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onNext(WordNoticeResponse response) {
                // Any code other than 200 leaves the content view empty.
                if (response.getCode() == 200) {
                    tvTitle.setText(response.getResult().getTITLE());
                    tvContent.setText(response.getResult().getCONTENT());
                } else {
                    tvTitle.setText("暂无公告");
                }
            }
        });
    }
}
