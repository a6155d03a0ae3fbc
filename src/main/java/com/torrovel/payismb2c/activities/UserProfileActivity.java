/*
 * Gathers the profile fields into a Data object and posts it with updateUserProfile, using the
 * stored access token. onCreate resolves the mobile number, shows it, and fills the other fields
 * and the gender from the preferences. submitForm checks the required fields in order before
 * saveProfile runs. On success, the values that were sent, not the server's reply, are copied into
 * the preferences before MainActivity opens. On failure, only a dialog is shown and the form keeps
 * what was typed.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.FetchUserData.Data;
import com.torrovel.payismb2c.retrofit.FetchUserData.PostUserCreateResponse;
import com.torrovel.payismb2c.utils.PreferenceConstants;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The user's profile: a new user fills it in after the first sign-in (the number comes in the
 * "username" extra), a signed-in user edits it from the drawer header. Save sends it to the server,
 * keeps it in the preferences and opens MainActivity.
 */
public class UserProfileActivity extends AppCompatActivity {

    private CoordinatorLayout coordinatorLayout;
    private EditText edit_firstname, edit_lastname, edit_email, edit_mobile, edit_dob, edit_city;
    private RadioGroup rg_gender;
    private RadioButton rd_male, rd_female;
    private Button btn_saveprofile;
    private ProgressDialog progressDialog;
    /**
     * Set once in onCreate. The request uses this value rather than the text of edit_mobile, so
     * edits to that field are not sent.
     */
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        edit_firstname = (EditText) findViewById(R.id.edit_firstname);
        edit_lastname = (EditText) findViewById(R.id.edit_lastname);
        edit_email = (EditText) findViewById(R.id.edit_email);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_dob = (EditText) findViewById(R.id.edit_dob);
        edit_city = (EditText) findViewById(R.id.edit_city);
        rg_gender = (RadioGroup) findViewById(R.id.rg_gender);
        rd_male = (RadioButton) findViewById(R.id.rd_male);
        rd_female = (RadioButton) findViewById(R.id.rd_female);
        btn_saveprofile = (Button) findViewById(R.id.btn_saveprofile);

        // A new user comes from the OTP screen with the number; otherwise it is the signed-in one.
        mobileNumber = getIntent().getStringExtra("username");
        // A null value means the extra was absent, and the stored USER_NAME is used instead.
        if (mobileNumber == null) {
            mobileNumber = PreferenceHelper.getInstance(this).readPreference(PreferenceConstants.USER_NAME);
        }
        edit_mobile.setText(mobileNumber);
        // Runs after the number is shown. A field with no stored value keeps whatever text the
        // layout gives it.
        fillFromPreferences();

        btn_saveprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    private void fillFromPreferences() {
        PreferenceHelper preferences = PreferenceHelper.getInstance(this);
        fill(edit_firstname, preferences.readPreference(PreferenceConstants.FIRST_NAME));
        fill(edit_lastname, preferences.readPreference(PreferenceConstants.LAST_NAME));
        fill(edit_email, preferences.readPreference(PreferenceConstants.EMAIL));
        fill(edit_dob, preferences.readPreference(PreferenceConstants.DOB));
        fill(edit_city, preferences.readPreference(PreferenceConstants.CITY));
        String gender = preferences.readPreference(PreferenceConstants.GENDER);
        // The stored gender is compared with the radio button labels, ignoring case. For example,
        // a stored "male" would match a label "Male". A value that matches neither label, null
        // included, leaves both buttons unchecked.
        if (rd_male.getText().toString().equalsIgnoreCase(gender)) {
            rd_male.setChecked(true);
        } else if (rd_female.getText().toString().equalsIgnoreCase(gender)) {
            rd_female.setChecked(true);
        }
    }

    private static void fill(EditText editText, String value) {
        // A null value means nothing is stored, and the field keeps its current text instead of
        // being cleared.
        if (value != null) {
            editText.setText(value);
        }
    }

    /**
     * First name, last name and email are required; the first empty one is pointed out and the
     * profile is not sent.
     */
    private void submitForm() {
        // The checks stop at the first failure, so each tap shows at most one snackbar and puts
        // focus on one field.
        if (!validate(edit_firstname, "Please enter your first name")) {
            return;
        } else if (!validate(edit_lastname, "Please enter your last name")) {
            return;
        } else if (!validate(edit_email, "Please enter your email")) {
            return;
        } else {
            saveProfile();
        }
    }

    private boolean validate(EditText editText, String message) {
        // Text that is only whitespace counts as empty.
        if (editText.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            editText.requestFocus();
            return false;
        }
        return true;
    }

    private void saveProfile() {
        if (!Utils.isConnected(this)) {
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
            return;
        }
        // The dialog cannot be cancelled, so Save cannot be tapped again while the request is out.
        // Both callbacks dismiss it first.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Declared final so that the success callback can read back the values that were sent.
        final Data profile = new Data();
        profile.setFirstname(edit_firstname.getText().toString().trim());
        profile.setLastname(edit_lastname.getText().toString().trim());
        profile.setEmail(edit_email.getText().toString().trim());
        // An empty string when no gender button is checked.
        profile.setGender(genderText());
        profile.setDob(edit_dob.getText().toString().trim());
        // The number resolved in onCreate, not the current text of edit_mobile.
        profile.setMobile(mobileNumber);
        profile.setCity(edit_city.getText().toString().trim());
        // The photo isn't edited here: the one the server holds is sent back so that it stays.
        profile.setPhoto(PreferenceHelper.getInstance(this).readPreference(PreferenceConstants.USER_PROFILE_IMAGE));

        String accessToken = PreferenceHelper.getInstance(this).readPreference(PreferenceConstants.ACCESS_TOKEN);
        ApiService.getService().updateUserProfile(accessToken, profile, new Callback<PostUserCreateResponse>() {
            @Override
            public void success(PostUserCreateResponse postUserCreateResponse, Response response) {
                // The response body is not read. Every value written below comes from the request
                // object.
                progressDialog.dismiss();
                PreferenceHelper preferences = PreferenceHelper.getInstance(UserProfileActivity.this);
                preferences.writePreference(PreferenceConstants.FIRST_NAME, profile.getFirstname());
                preferences.writePreference(PreferenceConstants.LAST_NAME, profile.getLastname());
                preferences.writePreference(PreferenceConstants.EMAIL, profile.getEmail());
                preferences.writePreference(PreferenceConstants.GENDER, profile.getGender());
                preferences.writePreference(PreferenceConstants.DOB, profile.getDob());
                // Stored under MOBILE_NO. USER_NAME is not changed here.
                preferences.writePreference(PreferenceConstants.MOBILE_NO, profile.getMobile());
                preferences.writePreference(PreferenceConstants.CITY, profile.getCity());

                // CLEAR_TOP replaces a MainActivity this screen was opened from, so its drawer
                // header shows the new name.
                Intent intent = new Intent(UserProfileActivity.this, MainActivity.class);
                // The flag applies when a MainActivity is already below this screen in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_stable);
                // finish removes the form, so pressing back from MainActivity does not return to
                // it.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                // No preference is written and the screen stays open, so Save can be tapped again.
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle(R.string.failure);
                builder.setMessage(R.string.server_refused);
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", null);
                builder.show();
            }
        });
    }

    /**
     * Returns the checked button's label. That label text is what gets stored, and
     * fillFromPreferences later matches it the same way.
     */
    private String genderText() {
        int checked = rg_gender.getCheckedRadioButtonId();
        if (checked == R.id.rd_male) {
            return rd_male.getText().toString();
        } else if (checked == R.id.rd_female) {
            return rd_female.getText().toString();
        }
        // Also returned when no button is checked, because getCheckedRadioButtonId then gives -1.
        return "";
    }
}
