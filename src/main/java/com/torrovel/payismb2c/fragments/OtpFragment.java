/*
 * Runs the OTP step of sign-in: it takes the username from the fragment arguments and accepts a
 * 6-character code, typed by the user or filled in by an in-app broadcast. It posts that code with
 * device details to the OTP login endpoint. On a 200 it stores the token and login flags, then
 * creates a wallet account. After that it either loads the saved profile and opens MainActivity,
 * or opens UserProfileActivity, depending on the USER_REGISTERED preference. A 20-second countdown
 * keeps the resend button disabled, and each successful resend starts the countdown again. The
 * chained network calls share the progressDialog field: callOtpApi creates it and a later callback
 * dismisses it.
 */
package com.torrovel.payismb2c.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.UserProfileActivity;
import com.torrovel.payismb2c.recievers.otpbroadcastreceiver;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.FetchUserData.PostUserCreateResponse;
import com.torrovel.payismb2c.retrofit.otplogin.OtpLoginPost;
import com.torrovel.payismb2c.retrofit.otplogin.OtpLoginResponse;
import com.torrovel.payismb2c.retrofit.otpregenerate.PostOtpRegenerateResponse;
import com.torrovel.payismb2c.retrofit.otpregenerate.PostRegenerate;
import com.torrovel.payismb2c.retrofit.userprofile.PostUserCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OtpFragment extends Fragment {
    private View view;
    /**
     * Set from the USERNAME argument in onCreateView. It is sent as the username in both the login
     * and the regenerate requests, and callOtpApi passes it to walletCreate as the mobile number.
     */
    private String username;
    /**
     * The OTP field of this fragment's view. Both the network callbacks and TorrovelSmsReciver
     * write into it.
     */
    private EditText edit_registermobile;
    /**
     * A new dialog is created on each regenerate or verify call. Callbacks dismiss whichever
     * instance was assigned last.
     */
    private ProgressDialog progressDialog;
    private Button buttonContinue;
    private Button resendOtp;
    private TelephonyManager telephonyManager;
    /**
     * This field and the next four are filled once in onCreateView. They are copied into every OTP
     * login request.
     */
    private String deviceID;
    private String deviceOS;
    private String mBrand;
    private String mModel;
    private int osVersion;
    /**
     * Holds the timer started by disableResendOtp. Each call stores a new instance here.
     */
    private CountDownTimer countDownTimer;
    private boolean timerHasStarted = false;
    private otpbroadcastreceiver otpbr=null;
    private Context context=null;
    /**
     * Kept in a field so that onStop unregisters the same instance that onStart registered.
     */
    private TorrovelSmsReciver newSmsReceiver;

    public OtpFragment() {
        // Required empty public constructor
    }

   /**
    * The framework recreates fragments through the empty constructor and restores their arguments.
    * For that reason the username is stored in the bundle under USERNAME, which onCreateView
    * reads, rather than in a field.
    */
   @SuppressLint({"NewApi", "ValidFragment"})
   public OtpFragment(String username){
        Bundle bundle=new Bundle();
        bundle.putString("USERNAME",username);
        setArguments(bundle);
    }


    /**
     * Neither parameter is used. The fragment gets an empty arguments bundle, so the USERNAME read
     * in onCreateView yields null.
     */
    public static OtpFragment newInstance(String param1, String param2) {
        OtpFragment fragment = new OtpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_otp, container, false);
        // Reads the value put in the bundle by the username constructor.
        username = getArguments().getString("USERNAME");
        edit_registermobile = (EditText) view.findViewById(R.id.edit_registermobile);
        buttonContinue = (Button) view.findViewById(R.id.btn_continue);
        context=getActivity();
        // All three callbacks are empty, so typing does nothing. Verification starts only from the
        // Continue button or the keyboard Done action.
        edit_registermobile.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
       resendOtp=(Button)view.findViewById(R.id.btn_resendotp);
        // Resend starts disabled for 20 seconds as soon as the view is built.
        disableResendOtp();
        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regenerateOtpApi();
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a length of exactly 6 triggers verification. For example, 5 or 7 characters
                // show the toast. The characters themselves are not checked here.
                if (edit_registermobile.getText().toString().length() == 6) {
                    callOtpApi();
                } else {
                    ToastUtil.showToastCenter(getActivity(), "Please enter the OTP sent to your mobile", Toast.LENGTH_SHORT);
                }

            }
        });
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        edit_registermobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masking with IME_MASK_ACTION removes the option flags so only the action value
                // is compared. Returning true consumes every editor action, including those other
                // than Done.
                switch (actionId & EditorInfo.IME_MASK_ACTION) {
                    case EditorInfo.IME_ACTION_DONE:
                        if (edit_registermobile.getText().toString().length() == 6) {
                            callOtpApi();
                        } else {
                            ToastUtil.showToastCenter(getActivity(), "Please enter 6 digit OTP", Toast.LENGTH_SHORT);
                        }
                        break;
                }

                return true;
            }
        });

        // ANDROID_ID is read from the secure settings provider. It is sent as the device id with
        // each login.
        deviceID = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The OS label comes from a string resource, not from the Build class.
        deviceOS = getResources().getString(R.string.os);
        mBrand = android.os.Build.BRAND;
        mModel = android.os.Build.MODEL;
        // SDK_INT is an integer level. callOtpApi converts it to a string before sending.
        osVersion = android.os.Build.VERSION.SDK_INT;

        return view;
    }
    /**
     * Disables resend and starts a 20000 ms timer that ticks every 1000 ms. MyCountDownTimer
     * re-enables the button when the timer finishes. Both onCreateView and a successful resend
     * call this, so each resend locks the button for another 20 seconds.
     */
    private void disableResendOtp()
    {
        long milisecondleft=20000;
        long paramInterval=1000;
        timerHasStarted = false;
        resendOtp.setEnabled(false);
        countDownTimer=new MyCountDownTimer(milisecondleft,paramInterval);
        resendOtp.setText(resendOtp.getText()+String.valueOf(milisecondleft/1000));
        if(!timerHasStarted)
        {
            countDownTimer.start();
            timerHasStarted=true;
            // This label stays until the timer's first onTick replaces it with the countdown text.
            resendOtp.setText("STOP");
        }
        else
        {
            countDownTimer.cancel();
            timerHasStarted=false;
            resendOtp.setText("RESTART");
        }
    }
    /**
     * Inner class, so its callbacks can change resendOtp directly. While counting, the button
     * shows the remaining seconds on a transparent background. onFinish restores the label and the
     * border background and enables the button.
     */
    public class MyCountDownTimer extends CountDownTimer
    {
        private long mRemainingTime=0;
        private long mInterval=0;
        public MyCountDownTimer(long startTime, long interval)
        {
            super(startTime, interval);
        }

        @Override
        public void onFinish()
        {
            resendOtp.setText("Resend OTP");
            resendOtp.setBackgroundResource(R.drawable.border_button);
            resendOtp.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // The time left is stored on every tick so that resume can start a new timer from that
            // point.
            mRemainingTime=millisUntilFinished;
            resendOtp.setBackgroundResource(R.color.transparent);
            // Integer division truncates the seconds. For example, 19500 ms left displays
            // "Resending in 19 secs".
            resendOtp.setText("Resending in " + millisUntilFinished / 1000+" secs");
        }

        public void pause()
        {
            cancel();
        }

        /**
         * Returns a new timer rather than restarting the paused one, so a caller must keep the
         * returned instance.
         */
        public MyCountDownTimer resume()
        {
            MyCountDownTimer newTimer=new MyCountDownTimer(mRemainingTime, mInterval);
            newTimer.start();
            return newTimer;
        }

    }
    /**
     * Shows a blocking dialog and posts the username with the stored ACCESS_TOKEN to the
     * regenerate endpoint. If the device is offline, no request is sent and an alert is shown
     * instead.
     */
    private void regenerateOtpApi() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        PostRegenerate postRegenerate = new PostRegenerate();
        postRegenerate.setUsername(username);
        // setDefault is process-wide. Each call installs a fresh manager that accepts all cookies,
        // replacing the previous default handler and its stored cookies.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(getActivity())) {
            ApiService.getService().otpRegenerateLogin(accessToken, postRegenerate, new Callback<PostOtpRegenerateResponse>() {
                @Override
                public void success(PostOtpRegenerateResponse postOtpRegenerateResponse, retrofit.client.Response response) {
                    // The response body is not inspected. Any successful callback closes the
                    // dialog and locks resend for another 20 seconds.
                    progressDialog.dismiss();
                    disableResendOtp();
                }

                @Override
                public void failure(RetrofitError error) {
                    // getActivity() is null once the fragment is detached, and the dialog and
                    // alert need an activity. Returning early skips all UI work.
                    if (getActivity() == null) {
                        return;
                    }
                    // Clears any code already typed, so the user must enter it again after a
                    // failed resend.
                    edit_registermobile.setText("");
                    progressDialog.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    alertDialog.setTitle(R.string.failure);
                    alertDialog.setMessage(R.string.server_refused);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", null);
                    alertDialog.show();
                }
            });
        } else {
            progressDialog.dismiss();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.failure);
            alertDialog.setMessage("No Internet Connection");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Ok", null);
            alertDialog.show();
        }
    }

    /**
     * Verifies the OTP. The typed code goes in the password field, together with the device
     * details. On a 200 the dialog stays open and is dismissed later by walletCreate or by
     * getUserData.
     */
    private void callOtpApi() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Verifying...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        OtpLoginPost otpPost = new OtpLoginPost();
        otpPost.setUsername(username);
        // The typed OTP is sent as the password, so it must already be 6 characters; both callers
        // check this first.
        otpPost.setPassword(edit_registermobile.getText().toString());
        otpPost.setDeviceid(deviceID);
        otpPost.setDeviceos(deviceOS);
        otpPost.setMbrand(mBrand);
        otpPost.setModelno(mModel);
        otpPost.setOsversion(String.valueOf(osVersion));
        if (Utils.isConnected(getActivity())) {
            ApiService.getService().otpLogin(otpPost, new Callback<OtpLoginResponse>() {
                @Override
                public void success(OtpLoginResponse otpLoginResponse, retrofit.client.Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The status code checked here is the one in the response body, not the HTTP
                    // status. A successful HTTP response with any other code is treated as a wrong
                    // OTP.
                    if (otpLoginResponse.getStatuscode() == 200) {
                        // The token must be written before walletCreate runs, because walletCreate
                        // and getUserData read ACCESS_TOKEN from preferences rather than from this
                        // response.
                        PreferenceHelper.getInstance(getActivity()).writePreference("ACCESS_TOKEN", otpLoginResponse.getToken());
                        // getUserData later reads USER_NAME back and uses it as the profile key.
                        PreferenceHelper.getInstance(getActivity()).writePreference("USER_NAME", otpLoginResponse.getData().getUsername());
                        PreferenceHelper.getInstance(getActivity()).writePreference("USER_LOGGED_IN", true);
                        // Passes the fragment's own username, not the one returned by the server.
                        // The progress dialog stays open for the next step.
                        walletCreate(username);
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.showToastCenter(getActivity(), "Please Check the OTP number you have entered.", Toast.LENGTH_SHORT);
                        edit_registermobile.setText("");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    edit_registermobile.setText("");
                    progressDialog.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    alertDialog.setTitle(R.string.failure);
                    alertDialog.setMessage(R.string.server_refused);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", null);
                    alertDialog.show();
                }
            });
        } else {
            progressDialog.dismiss();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.failure);
            alertDialog.setMessage("No Internet Connection");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Ok", null);
            alertDialog.show();
        }
    }
    /**
     * Sends the username as the mobile number to the wallet service, using the token stored by
     * callOtpApi. The callback is typed to the raw Response, so its body is not parsed. Success
     * then continues the flow, and failure or no connection ends it with an alert.
     */
    public void walletCreate(String username) {
        if (Utils.isConnected(getActivity())) {

                WalletAccountCreate walletAccountCreate = new WalletAccountCreate();
                walletAccountCreate.setMobilenumber(username);
                String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
                ApiService.getWalletService().walletcreation(accessToken, walletAccountCreate, new Callback<Response>() {
                    @Override

                    public void success(Response createUserResponse, Response response) {
                        if (getActivity() == null) {
                            return;
                        }
                        // USER_REGISTERED is written by SigninFragment and defaults to false when
                        // it is missing. True leads through getUserData to MainActivity. False
                        // leads straight to UserProfileActivity.
                        if(PreferenceHelper.getInstance(getActivity()).readPreference("USER_REGISTERED",false)){
                            getUserData();
                        }else{
                            // The progress dialog is dismissed before the activity finishes.
                            progressDialog.dismiss();
                            Intent userProfileIntent = new Intent(getActivity(), UserProfileActivity.class);
                            userProfileIntent.putExtra("username", username);
                            startActivity(userProfileIntent);
                            getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_stable);
                            // The hosting activity is finished, so pressing Back from the next
                            // screen does not return here.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The dialog may be null here, because walletCreate is public and can run
                        // before any dialog was created.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        alertDialog.setTitle(R.string.failure);
                        alertDialog.setMessage(R.string.server_refused);
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("Ok", null);
                        alertDialog.show();
                    }
                });

        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.failure);
            alertDialog.setMessage("No Internet Connection");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Ok", null);
            alertDialog.show();
        }
    }

    /**
     * Reads USER_NAME and ACCESS_TOKEN from preferences and requests the profile. It copies eight
     * profile fields into preferences, then closes the verify dialog, opens MainActivity and
     * finishes the host.
     */
    public void getUserData() {
        if (Utils.isConnected(getActivity())) {
            String userName = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
            PostUserCreate postUserCreate = new PostUserCreate();
            postUserCreate.setMobilenumber(userName);
            String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            ApiService.getService().UserData(accessToken, userName, new Callback<PostUserCreateResponse>() {
                @Override
                public void success(PostUserCreateResponse postUserCreateResponse, retrofit.client.Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Each profile field is stored under its own preference key, so other screens
                    // can read it after this activity finishes.
                    PreferenceHelper.getInstance(getActivity()).writePreference("FIRST_NAME", postUserCreateResponse.getData().getFirstname());
                    PreferenceHelper.getInstance(getActivity()).writePreference("LAST_NAME", postUserCreateResponse.getData().getLastname());
                    PreferenceHelper.getInstance(getActivity()).writePreference("EMAIL", postUserCreateResponse.getData().getEmail());
                    PreferenceHelper.getInstance(getActivity()).writePreference("GENDER", postUserCreateResponse.getData().getGender());
                    PreferenceHelper.getInstance(getActivity()).writePreference("DOB", postUserCreateResponse.getData().getDob());
                    PreferenceHelper.getInstance(getActivity()).writePreference("MOBILE_NO", postUserCreateResponse.getData().getMobile());
                    PreferenceHelper.getInstance(getActivity()).writePreference("CITY", postUserCreateResponse.getData().getCity());
                    PreferenceHelper.getInstance(getActivity()).writePreference("USER_PROFILE_IMAGE", postUserCreateResponse.getData().getPhoto());

                    // Closes the dialog that callOtpApi opened, which walletCreate left showing
                    // for this step.
                    progressDialog.dismiss();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_stable);
                    getActivity().finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    alertDialog.setTitle(R.string.failure);
                    alertDialog.setMessage(R.string.server_refused);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", null);
                    alertDialog.show();
                }
            });
        } else {
            progressDialog.dismiss();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.failure);
            alertDialog.setMessage("No Internet Connection");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Ok", null);
            alertDialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is created on each start and unregistered on stop. It listens only for
        // the app's own action string, not system SMS broadcasts.
        newSmsReceiver = new TorrovelSmsReciver();
        getActivity().registerReceiver(newSmsReceiver,
                new IntentFilter("com.torrovel.payismb2c.receivers.ACTION_SMS_RECEIVED"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart. Each start registers a new receiver, so this must run on every stop
        // or earlier receivers would stay registered with the activity.
        getActivity().unregisterReceiver(newSmsReceiver);
    }

    /**
     * Puts the value of the SMS_FROM_NUMBER extra into the OTP field. It does not start
     * verification itself, so the 6-character check on Continue or Done still applies.
     */
    public class TorrovelSmsReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string must match the IntentFilter used in onStart.
            if (intent.getAction().equals("com.torrovel.payismb2c.receivers.ACTION_SMS_RECEIVED")) {
                Bundle intentExtras = intent.getExtras();
                if (intentExtras != null) {
                    try {
                        String otp = intentExtras.getString("SMS_FROM_NUMBER");
                        edit_registermobile.setText(otp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }

    }


}
