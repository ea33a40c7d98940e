/*
 * Confirms account deregistration. The "still deregister" button counts down from 10, one step per
 * second, driven by a Timer. Tapping it calls AppApi.logout; on success the local session is
 * cleared and MainActivity opens after one second. Cancel just closes the screen. An extra notice
 * is shown only for the three listed company IDs.
 */
package com.galdador.ehealth.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LogoutActivity extends BaseActivity{
	private Button btnLogout;
	private Timer timer = null;
	/**
	 * Holds the seconds left in the countdown. It is read and decremented only inside the
	 * UI-thread runnable of ReadTimerTask.
	 */
	private int time = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_logout, "注销用户");

		Button btnCancel = findViewById(R.id.btnCancel);
		TextView tvLogoutText3 = findViewById(R.id.tvLogoutText3);
		if("C000012_FH".equals(appContext.getCompID()) || "C000012_ZH".equals(appContext.getCompID())
				|| "C000050".equals(appContext.getCompID())) {
			tvLogoutText3.setVisibility(View.VISIBLE);
		} else {
			tvLogoutText3.setVisibility(View.GONE);
		}
		
		btnLogout = findViewById(R.id.btnLogout);
		btnLogout.setText("仍要注销(10)");
        timer = new Timer();
        // The first tick comes after 1 s and then every 1 s after that. Timer ticks run off the UI
        // thread, which is why ReadTimerTask posts its work with runOnUiThread.
        timer.schedule(new ReadTimerTask(), 1000, 1000);
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        finish();
			}
		});
		
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppApi.getInstance().logout(new LoadingSubscriber<String>(LogoutActivity.this) {
                    @Override
                    public void onNext(String s) {
                        showToast("注销成功！");
                        // One second after the success toast, the session is cleared and
                        // MainActivity is started. RESULT_OK is reported to any caller waiting for
                        // a result, and this screen finishes.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                appContext.logout();
                                Intent intent = new Intent(LogoutActivity.this, MainActivity.class);
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1000);
                    }
                });
			}
		});
	}

	class ReadTimerTask extends TimerTask {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Trace: the label starts at "(10)", and ticks 1 to 9 show 9 down to 1. On
					// tick 10 time is already 1, so the number is dropped, the button is enabled
					// and the timer is cancelled, roughly 10 s after start.
					if(time == 1){
						btnLogout.setText("仍要注销");
						btnLogout.setEnabled(true);
						timer.cancel();
					}
					else{
						time--;    
						btnLogout.setText("仍要注销(" + time + ")");
					}
				}
			});
		}
	}
}
