/*
 * Shows the duty entries passed in the intent as a list and closes when tvTurnOffDuty is tapped.
 * The adapter is set only when the list is non-empty; otherwise a toast appears and the list stays
 * blank.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;

import java.util.List;

public class FundDutyDialogActivity extends AppCompatActivity {
    @BindView(R.id.lstDutyInfos)
    ListView lstDutyInfos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_duty_dialog);

        ButterKnife.bind(this);
        //设置listview的分隔线
        lstDutyInfos.setDivider(new ColorDrawable(Color.GRAY));
        // Must come after setDivider, which resets the height from the drawable's intrinsic
        // height, and a ColorDrawable has none. The value is in pixels, giving a one-pixel gray
        // line.
        lstDutyInfos.setDividerHeight(1);

        // The extra must hold a serializable List of DutyBaseList; the cast is unchecked.
        List<DutyBaseList> dutyBaseLists = (List<DutyBaseList>) getIntent().getSerializableExtra("DutyBaseList");
        if(dutyBaseLists != null && dutyBaseLists.size() > 0){
            lstDutyInfos.setAdapter(new DutyInfoAdapter(this,dutyBaseLists));
        }else{
            Toast.makeText(this,"责任信息获取异常",Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tvTurnOffDuty)
    public void turnOffDuty(View view){
        finish();
    }
}
