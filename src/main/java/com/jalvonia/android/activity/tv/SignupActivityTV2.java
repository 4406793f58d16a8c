/*
 * Shows the TV sign-up form, checks its fields and sends a sign-up request to the REST API.
 * onCreate wires D-pad focus highlights and the back and sign-up buttons. onSignupButtonClicked
 * validates the input, builds a JSON body and enqueues the call, and showProgress hides the form
 * until the callback returns. A successful response logs an analytics sign-up event and shows a
 * confirmation dialog. A 500 response is mapped by its error header to a specific message, and any
 * other failure shows a generic network error. Each dialog is skipped once the activity is
 * finishing.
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
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV;
import com.jalvonia.android.util.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivityTV2 extends BaseVpnActivity {
    public static String TAG = "com.jalvonia.android.activity.tv.SignupActivityTV2";

    private Database database = Database.getInstance();

    private EditText nameEdit, emailEdit, passwordEdit;
    private View mSignUpFormView, mProgressView;
    private ImageButton btnBack;
    private ImageView imageView;

    private boolean pass_flag = true, confirm_flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_tv2);

        //Find DPAD related view
        imageView = findViewById(R.id.background_imageview);

        // Back opens the welcome screen rather than returning to the previous activity.
        btnBack = findViewById(R.id.backBtn);
        btnBack.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    imageView.setBackgroundResource(R.drawable.focused_circle);
                } else {
                    imageView.setBackgroundResource(R.drawable.not_focused_circle);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptWelcome();
            }
        });

        nameEdit = findViewById(R.id.signup_name);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    nameEdit.setBackgroundResource(R.drawable.focused_rectangle);
                } else {
                    nameEdit.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });

        emailEdit = findViewById(R.id.signup_email);
        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    emailEdit.setBackgroundResource(R.drawable.focused_rectangle);
                } else {
                    emailEdit.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });

        passwordEdit = findViewById(R.id.signup_password);
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    passwordEdit.setBackgroundResource(R.drawable.focused_rectangle);
                } else {
                    passwordEdit.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });

        final Button mEmailSignInButton = findViewById(R.id.signup_signup_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignupButtonClicked();
            }
        });

        // The sign-up button marks focus by text colour rather than by background, unlike the
        // fields above.
        mEmailSignInButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mEmailSignInButton.setTextColor(getResources().getColor(R.color.color_Green));
                } else {
                    mEmailSignInButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });

        mSignUpFormView = findViewById(R.id.signup_main_layout);
        mProgressView = findViewById(R.id.signup_progress);
    }

    /**
     * Any options item, not only Home, finishes the activity before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();

        return super.onOptionsItemSelected(item);
    }

    /**
     * All three checks run, so every bad field shows its error at once. focusView ends as the last
     * failing field, and that field takes focus. The request is sent only when no check fails.
     */
    private void onSignupButtonClicked() {

        nameEdit.setError(null);
        emailEdit.setError(null);
        passwordEdit.setError(null);

        String name = nameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // An empty email also reaches the format check below; if that check fails as well, its
        // message replaces this one.
        if (TextUtils.isEmpty(email)) {
            emailEdit.setError(getString(R.string.error_field_required));
            focusView = emailEdit;
            cancel = true;
        }

        Utils utils = new Utils();
        if (!utils.isEmailValid(email)) {
            emailEdit.setError(getString(R.string.error_invalid_email));
            focusView = emailEdit;
            cancel = true;
        }

        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError(getString(R.string.error_field_required));
            focusView = passwordEdit;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // The trimmed name is split at its first space. "Ann Lee Smith" gives f_name "Ann" and
            // s_name "Lee Smith". A single word such as "Ann" has no space, so both parts stay
            // empty and are sent empty.
            name =name.trim();
            String fName = "";
            String sName = "";
            int firstSpace = name.indexOf(" ");
            if (firstSpace != -1) {
                fName = name.substring(0, firstSpace);
                sName = name.substring(firstSpace + 1);
            }

            // The device's Android ID is sent as the udid field alongside the credentials.
            String deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);


            // The form is hidden before the call so it cannot be submitted again while a request
            // is pending; both callback paths show it again.
            showProgress(true);

            JSONObject user = new JSONObject();
            // put throws only for a null key or a non-finite number, neither of which occurs here;
            // if it did throw, the partly filled object would still be sent.
            try {
                user.put("email", email);
                user.put("password", password);
                user.put("s_name", sName);
                user.put("f_name", fName);
                user.put("udid", deviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON text is sent as the raw body with a UTF-8 JSON content type; Retrofit on
            // Android runs the callback later, on the main thread.
            ZoogRestApi.Companion.getInstance().signup(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), user.toString())).enqueue(new Callback<SignupResponse>() {
                @Override
                public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                    // Progress is hidden first so the form comes back whatever the outcome.
                    showProgress(false);

                    if (response.isSuccessful()) {
                        // The response can arrive after the user has left the screen; isFinishing
                        // skips the dialog in that case.
                        if (!isFinishing()) {
                            SignupResponse signupResponse = response.body();
                            sendSignUpEvent(signupResponse);
                            new CommonDialog(SignupActivityTV2.this, getString(R.string.title_confirm_registration),
                                    getString(R.string.text_confirm_registration), 21, () -> {
                            }).show();
                        }
                    } else if (response.code() == 500) {
                        // A 500 carries the server's reason in the HSRError header. Two exact
                        // messages map to specific texts, and any other value, including a missing
                        // header, falls back to the network-error dialog.
                        String message = response.raw().header("HSRError");

                        if ("Activation pending.".equals(message)) {

                            if (!isFinishing())
                                new CommonDialog(SignupActivityTV2.this, getString(R.string.title_error), getString(R.string.error_activation_pending), 21, () -> {
                                }).show();
                        } else if ("This email already registered.".equals(message)) {
                            if (!isFinishing())
                                new CommonDialog(SignupActivityTV2.this, getString(R.string.title_error), getString(R.string.error_registered_email), 21, () -> {
                                }).show();
                        } else {
                            if (!isFinishing())
                                new ErrorDialog(SignupActivityTV2.this, getString(R.string.title_error), getString(R.string.error_network_connection), 22).show();

                        }
                    } else {
                        // Any other unsuccessful status code gets the generic network-error
                        // dialog.
                        if (!isFinishing())
                            new ErrorDialog(SignupActivityTV2.this, getString(R.string.title_error), getString(R.string.error_network_connection), 22).show();
                    }
                }

                @Override
                public void onFailure(Call<SignupResponse> call, Throwable t) {
                    // Unlike onResponse, this path shows the error dialog before the progress view
                    // is hidden.
                    t.printStackTrace();
                    if (!isFinishing())
                        new ErrorDialog(SignupActivityTV2.this, getString(R.string.title_error), getString(R.string.error_network_connection), 22).show();
                    showProgress(false);
                }
            });
        }
    }

    /**
     * Exactly one of the two views is visible: true shows the progress view, false shows the form.
     */
    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mSignUpFormView.setVisibility(show ? View.GONE : View.VISIBLE);

    }

    /**
     * Finishing after starting the welcome screen removes this screen from the back stack.
     */
    private void attemptWelcome() {
        Intent mainScreen = new Intent(SignupActivityTV2.this, WelcomeActivityTV.class);
        startActivity(mainScreen);
        finish();
    }

    /**
     * Sets the analytics user id from the response and logs the standard sign-up event, with the
     * response's signup source as the method parameter. Both fields are read from the body without
     * null checks, so this expects a successful response whose body has a user id.
     */
    private void sendSignUpEvent(SignupResponse response) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(SignupActivityTV2.this);
        firebaseAnalytics.setUserId(response.getUserId().toString());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, response.getSignupSource());
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }
}
