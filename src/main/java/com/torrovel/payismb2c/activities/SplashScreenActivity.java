/*
 * Shows the splash layout and, on API 19 and up, makes the status bar translucent. After a 2500 ms
 * delay it opens the main screen if a non-empty access token is stored, and the sign-in screen
 * otherwise, finishing itself in either case. The delayed task is posted on a Handler kept in a
 * field so that onDestroy can remove it.
 */
package com.torrovel.payismb2c.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.utils.PreferenceHelper;

public class SplashScreenActivity extends AppCompatActivity {

	Handler mHandler;
	@Override
	protected void onCreate(Bundle SavedInstance) {
		super.onCreate(SavedInstance);
		setContentView(R.layout.activity_splash_screen);

		StartAnimations();
		// make translucent statusBar on kitkat devices
		if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String aaccessToken = PreferenceHelper.getInstance(SplashScreenActivity.this).readPreference("ACCESS_TOKEN");
				// Null and empty tokens both count as signed out; the token is only checked for
				// presence, never validated.
				if (aaccessToken != null && !aaccessToken.isEmpty()) {

					Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.trans_right_in, R.anim.trans_stable);
					// Finishing removes the splash from the back stack, so Back on the next screen
					// does not return here.
					finish();
				} else {

					Intent intent = new Intent(SplashScreenActivity.this, SigninActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.trans_right_in, R.anim.trans_stable);
					finish();

				}


			}
		}, 2500);

	}

	@Override
	protected void onDestroy() {
		// A splash left before the pause ends opens nothing; a recreated one posts its own.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void StartAnimations() {

	}
}
