/*
 * Runs a TV sign-up form: the user types a name, email and password, and the screen posts them as
 * JSON, with the device's ANDROID_ID, to the signup endpoint. onSignupButtonClicked validates,
 * splits the full name into first and last parts, shows the spinner and enqueues the call. The
 * callback hides the spinner and picks a dialog from the status code and the HSRError header. On
 * success it also records the user id and sign-up method in Firebase Analytics before confirming.
 * Focus listeners restyle each control for D-pad navigation, and the back button goes to the
 * welcome screen.
 */
package com.jalvonia.android.activity.tv;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.activity.BaseVpnActivity;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.dialog.CommonDialog;
import com.jalvonia.android.dialog.ErrorDialog;
import com.jalvonia.android.model.SignupResponse;
import com.jalvonia.android.util.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivityTV extends BaseVpnActivity {
    public static String TAG = SignupActivityTV.class.getCanonicalName();
    /**
     * Spinner swapped with mSignUpFormView by showProgress while the request is pending.
     */
    private View mProgressView;
    private View mSignUpFormView;
    private EditText nameEdit;
    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;
    private Database database = Database.getInstance();
    private boolean pass_flag = true;
    private boolean confirm_flag = true;

    private ImageButton btnBack;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup_tv);
        imageView = findViewById(R.id.background_imageview);
        btnBack = (ImageButton) findViewById(R.id.backBtn);

        // Controls are reached by D-pad focus, so the highlight is drawn on the image behind the
        // back button.
        btnBack.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    imageView.setBackgroundResource(R.drawable.focused_circle);
                }
                else {
                    imageView.setBackgroundResource(R.drawable.not_focused_circle);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back opens the welcome screen rather than returning to the previous activity.
                attemptWelcome();
            }
        });

        // Set up the signup form.
        nameEdit = findViewById(R.id.signup_name);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    nameEdit.setBackgroundResource(R.drawable.focused_rectangle);
                }
                else {
                    nameEdit.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });
        emailEdit = findViewById(R.id.signup_email);
        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    emailEdit.setBackgroundResource(R.drawable.focused_rectangle);
                }
                else {
                    emailEdit.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });
        passwordEdit = findViewById(R.id.signup_password);
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    passwordEdit.setBackgroundResource(R.drawable.focused_rectangle);
                }
                else {
                    passwordEdit.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });
        // The button text turns green on focus and white otherwise, showing the D-pad position.
        final Button signupButton = findViewById(R.id.signup_signup_button);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignupButtonClicked();
            }
        });
        signupButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    signupButton.setTextColor(getResources().getColor(R.color.color_Green));
                }
                else {
                    signupButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });

        mSignUpFormView = findViewById(R.id.signup_main_layout);
        mProgressView = findViewById(R.id.signup_progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen; the id read here does not change the outcome.
        item.getItemId();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the fields, then sends the sign-up request asynchronously; every outcome is
     * reported through a dialog.
     */
    private void onSignupButtonClicked() {
        // Reset errors.
        nameEdit.setError(null);
        emailEdit.setError(null);
        passwordEdit.setError(null);

        // Store values at the time of the signup attempt.
        String name = nameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Each failed check overwrites focusView, so focus lands on the last failing field. With
        // both email and password empty, both fields show errors and the password field gets
        // focus.
        if (TextUtils.isEmpty(email)) {
            emailEdit.setError(getString(R.string.error_field_required));
            focusView = emailEdit;
            cancel = true;
        }

        // This check also runs on an empty email; if it rejects it, its message replaces the
        // required-field error set just above.
        if (!new Utils().isEmailValid(email)) {
            emailEdit.setError(getString(R.string.error_invalid_email));
            focusView = emailEdit;
            cancel = true;
        }

        // Any non-empty password passes, with no length rule, and the name is not validated at
        // all.
        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError(getString(R.string.error_field_required));
            focusView = passwordEdit;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt sign up and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Split name to first name and last name
            name = name.trim();
            String f_name = "";
            String s_name = "";

            int pos = name.indexOf(" ");

            if (pos == -1) {
                f_name = name;
            } else {
                f_name = name.substring(0, pos);
                s_name = name.substring(pos + 1);
            }

            // ANDROID_ID goes into the request as the udid field.
            String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Show a progress spinner, and send the signup request.
            showProgress(true);

            // put only throws for a null key or a non-finite number, so the catch is not expected
            // to run with these string values. If ANDROID_ID is null, put drops the udid key
            // instead of throwing.
            JSONObject postParam = new JSONObject();
            try {
                postParam.put("email", email);
                postParam.put("password", password);
                postParam.put("s_name", s_name);
                postParam.put("f_name", f_name);
                postParam.put("udid", android_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // On Android, Retrofit delivers these callbacks on the main thread, so views and
            // dialogs are touched directly.
            ZoogRestApi.Companion.getInstance().signup(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            postParam.toString())
            ).enqueue(new Callback<SignupResponse>() {
                @Override
                public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                    // The spinner is hidden first, so the form returns for every status code.
                    showProgress(false);

                    if (response.isSuccessful()) {
                        if (!isFinishing()) {
                            // Analytics are sent before the confirmation dialog, and only while
                            // the activity is not finishing.
                            sendSignUpEvent(response.body());

                            // The Ok callback is empty, so the user stays on this screen after a
                            // successful sign-up.
                            new CommonDialog(SignupActivityTV.this,
                                    getString(R.string.title_confirm_registration),
                                    getString(R.string.text_confirm_registration),
                                    21,
                                    () -> {//Callback to invoke when Ok button is clicked
                                    }
                            ).show();
                        }
                    } else if (response.code() == 500) {
                        // Reasons for status 500 come in the HSRError header and must match
                        // exactly; any other text, or a missing header (null), gets the generic
                        // network error.
                        String error = response.raw().header("HSRError");
                        if ("Activation pending.".equals(error)) {
                            if (!isFinishing()) {
                                new CommonDialog(SignupActivityTV.this,
                                        getString(R.string.title_error),
                                        getString(R.string.error_activation_pending),
                                        21,
                                        () -> {//Callback to invoke when Ok button is clicked
                                        }
                                ).show();
                            }
                        } else if ("This email already registered.".equals(error)) {
                            if (!isFinishing()) {
                                new CommonDialog(SignupActivityTV.this,
                                        getString(R.string.title_error),
                                        getString(R.string.error_registered_email),
                                        21,
                                        () -> {//Callback to invoke when Ok button is clicked
                                        }
                                ).show();
                            }
                        } else {
                            if (!isFinishing()) {
                                new ErrorDialog(SignupActivityTV.this, getString(R.string.title_error),
                                        getString(R.string.error_network_connection), 22).show();
                            }
                        }
                    } else {
                        // Any other non-2xx status is also shown as a network error.
                        if (!isFinishing()) {
                            new ErrorDialog(SignupActivityTV.this, getString(R.string.title_error),
                                    getString(R.string.error_network_connection), 22).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignupResponse> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, land here without a
                    // status.
                    t.printStackTrace();
                    if (!isFinishing()) {
                        new ErrorDialog(SignupActivityTV.this, getString(R.string.title_error),
                                getString(R.string.error_network_connection), 22).show();
                    }
                    // The spinner is hidden after the dialog is shown; either order restores the
                    // form.
                    showProgress(false);
                }
            });
        }
    }

    /**
     * show=true hides the form behind the spinner; false brings it back.
     */
    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mSignUpFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    /**
     * Opens the welcome screen and finishes this one, so back does not return to the form.
     */
    private void attemptWelcome() {
        Intent intent = new Intent(SignupActivityTV.this, WelcomeActivityTV.class);
        startActivity(intent);
        finish();
    }

    private void sendSignUpEvent(SignupResponse signupResponse){

        // setUserId ties later analytics to the server's user id. getUserId is converted with
        // toString, so it must not be null here.
        FirebaseAnalytics.getInstance(this)
                .setUserId(signupResponse.getUserId().toString());

        Bundle signupEventBundle = new Bundle();
        // The METHOD parameter carries whatever sign-up source the server reports, logged under
        // the "sign_up" event name.
        signupEventBundle.putString(FirebaseAnalytics.Param.METHOD, signupResponse.getSignupSource());
        FirebaseAnalytics.getInstance(SignupActivityTV.this).logEvent("sign_up", signupEventBundle);
    }
}
