/*
 * Collects a 10-character mobile number and posts it to the register endpoint. A 200 in the
 * response body stores whether the user is already registered, then hands the returned username to
 * SigninActivity for the OTP step. OtpFragment's walletCreate later reads the stored
 * USER_REGISTERED flag to choose between the profile screen and the main screen.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.SigninActivity;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.otp.OtpResponse;
import com.torrovel.payismb2c.retrofit.otp.Post;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SigninFragment extends Fragment {
    private View view;
    /**
     * Holds the mobile number here; in OtpFragment the same view ID holds the code.
     */
    private EditText edit_registermobile;
    private Button btn_signin;
    private ProgressDialog progressDialog;

    /**
     * Neither parameter is used; the fragment gets an empty arguments bundle.
     */
    public static SigninFragment newInstance(String param1, String param2) {
        SigninFragment fragment = new SigninFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public SigninFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_signin, container, false);
        btn_signin = (Button) view.findViewById(R.id.btn_signin);
        edit_registermobile = (EditText) view.findViewById(R.id.edit_registermobile);
        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exactly 10 characters are accepted. For example, 9 or 11 show the toast,
                // and the characters are not checked for digits.
                if (edit_registermobile.getText().toString().length() == 10) {
                    callOtpApi();
                } else {
                    ToastUtil.showToastCenter(getActivity(), "Please Enter a  Mobile Number", Toast.LENGTH_SHORT);
                }
            }
        });
        edit_registermobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId & EditorInfo.IME_MASK_ACTION) {
                    case EditorInfo.IME_ACTION_DONE:

                        if (edit_registermobile.getText().toString().length() == 10) {
                            // Only the Done path hides the keyboard before the request; the button
                            // path leaves it open.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit_registermobile.getWindowToken(), 0);
                            callOtpApi();
                        } else {
                            ToastUtil.showToastCenter(getActivity(), "Please Enter a  Mobile Number", Toast.LENGTH_SHORT);
                        }
                        break;
                }

                return true;
            }
        });
        return view;
    }

    /**
     * Sends the number, with fixed code and password values, to registerPost behind a blocking
     * dialog. If the device is offline, no request is sent and an alert is shown.
     */
    private void callOtpApi() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Installs a process-wide cookie manager that accepts all cookies. OtpFragment replaces it
        // again on each of its requests.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        Post otpPost = new Post();
        otpPost.setUsername(edit_registermobile.getText().toString());
        otpPost.setCode("+91");
        otpPost.setPassword("test");
        if (Utils.isConnected(getActivity())) {
            ApiService.getService().registerPost(otpPost, new Callback<OtpResponse>() {
                @Override
                public void success(OtpResponse otpResponse, retrofit.client.Response response) {
                    // The status comes from the response body. On a 200, the host must be
                    // SigninActivity or the cast that follows throws a ClassCastException.
                    if (otpResponse.getStatus_code() == 200) {
                        LogUtil.debug("azsd",""+otpResponse.isRegistered());
                        // Must be written before the OTP screen appears, because OtpFragment reads
                        // it after verification to choose the next screen.
                        PreferenceHelper.getInstance(getActivity()).writePreference("USER_REGISTERED",otpResponse.isRegistered());
                        ((SigninActivity)getActivity()).callOtp(otpResponse.getUsername());
                        // Dismissed only after callOtp returns, so the dialog covers the screen
                        // change.
                        progressDialog.dismiss();

                    } else {
                        // Any other status clears the number, so the user must type it again.
                        edit_registermobile.setText("");
                        ToastUtil.showToastCenter(getActivity(), "Invalid OTP entered", Toast.LENGTH_SHORT);
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                    // On a network or parse failure the field is cleared, and an alert is shown
                    // instead of a toast.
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
            // With no connection no request is made, so the dialog is closed at once.
            progressDialog.dismiss();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.failure);
            alertDialog.setMessage("No Internet Connection");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Ok", null);
            alertDialog.show();
        }


    }


}
