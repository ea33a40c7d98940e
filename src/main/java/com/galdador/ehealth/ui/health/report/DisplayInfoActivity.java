package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.util.Map;

/**
 * Shows what ScanInfoActivity's scan read (extra "QRCode"). The app's batch and report codes are
 * JSON objects of label → value, shown one "label：value" per line in the code's order; any other text is shown as it is.
 */
public class DisplayInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_display_info, "二维码信息");
        String code = getIntent().getStringExtra("QRCode");
        String text = code;
        try {
            StringBuilder lines = new StringBuilder();
            // OrderedField keeps the keys in the code's own order. Without it the lines would
            // follow hash order.
            for (Map.Entry<String, Object> e : JSON.parseObject(code, Feature.OrderedField).entrySet()) {
                // A full-width colon. The newline goes only between entries, so an empty object
                // shows as empty text.
                lines.append(lines.length() == 0 ? "" : "\n").append(e.getKey()).append("：").append(e.getValue());
            }
            text = lines.toString();
        } catch (JSONException e) {
            // not a JSON object: plain text
        }
        ((TextView) findViewById(R.id.tvInfo)).setText(text);
    }
}
