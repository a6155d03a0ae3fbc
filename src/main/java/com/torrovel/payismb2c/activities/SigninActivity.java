package com.torrovel.payismb2c.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.fragments.OtpFragment;
import com.torrovel.payismb2c.fragments.SigninFragment;

/**
 * Holds the sign-in flow, with sign-in first and the OTP step stacked over it.
 */
public class SigninActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            changeFragment(new SigninFragment());
        }
    }

    /**
     * Fragments are added, not replaced, so earlier ones stay in the container beneath. Each add
     * is on the back stack, so Back removes only the top one; on the first one it leaves.
     */
    void changeFragment(Fragment targetFragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, targetFragment)
                .addToBackStack(targetFragment.getClass().getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    public void callOtp(String phone_number) {
        changeFragment(new OtpFragment(phone_number));
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
