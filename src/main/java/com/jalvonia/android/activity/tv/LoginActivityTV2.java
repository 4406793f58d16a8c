/*
 * Presents a TV login form with email and password fields, prefilled from the default shared
 * preferences when both values were saved earlier. Submitting validates the fields locally, then
 * shows the progress view, waits for FirebaseInfoRetriever and passes its advertiser id to
 * callLogin, which authenticates through ZoogRestApi. The response goes to
 * onAuthenticationSuccess, onAccountNotActivated or onAuthenticationError. Success saves the
 * credentials in preferences and the Database singleton and opens SplashActivity, while the
 * failure paths bring the form back and show a dialog. mEmail and mPassword hold the values
 * captured at submit time and are read later by the network callbacks.
 */
package com.jalvonia.android.activity.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.activity.BaseVpnActivity;
import com.jalvonia.android.activity.SplashActivity;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.model.Account;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.presentation.tv.login.LoginActivityTV;
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV;
import com.jalvonia.android.util.CryptUtil;
import com.jalvonia.android.util.FirebaseInfoRetriever;
import com.jalvonia.android.util.Utils;

import kotlin.Unit;

import timber.log.Timber;

public class LoginActivityTV2 extends BaseVpnActivity {

    private String TAG = LoginActivityTV.class.getCanonicalName();

    // Values for email and password at the time of the login attempt.
    private String mEmail;
    /**
     * Set by attemptLogin from the fields and read again by callLogin and onAuthenticationSuccess
     * after the asynchronous calls return.
     */
    private String mPassword;

    // UI references.
    private EditText mEmailView;
    private EditText mPasswordView;
    /**
     * Swapped by showProgress, so only one of these two views is visible at a time.
     */
    private View mProgressView;
    private View mLoginFormView;

    private ImageButton btnBack;
    private ImageView imageView;

    private SharedPreferences sharedPreferences;

    /**
     * Shared singleton that receives the account and the authentication after a successful login.
     */
    private Database database = Database.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tv);

        imageView = findViewById(R.id.background_imageview);
        btnBack = findViewById(R.id.backBtn);
        // The focus ring is drawn on the separate background image view, not on the button, as the
        // remote moves focus.
        btnBack.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imageView.setBackgroundResource(R.drawable.focused_circle);
                } else {
                    imageView.setBackgroundResource(R.drawable.not_focused_circle);
                }
            }
        });
        // Back goes to the welcome screen and finishes this activity.
        btnBack.setOnClickListener(view -> showWelcomeActivity());

        // Set up the login form.
        mEmailView = findViewById(R.id.email);
        mEmailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEmailView.setBackgroundResource(R.drawable.focused_rectangle);
                } else {
                    mEmailView.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });
        mPasswordView = findViewById(R.id.password);
        mPasswordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPasswordView.setBackgroundResource(R.drawable.focused_rectangle);
                } else {
                    mPasswordView.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mEmail = sharedPreferences.getString("email", null);
        mPassword = sharedPreferences.getString("password", null);
        // The fields are prefilled only when both keys exist; a single saved value is ignored.
        // attemptLogin replaces these two fields with the typed text before they are used.
        if (mEmail != null && mPassword != null) {
            mEmailView.setText(mEmail);
            mPasswordView.setText(mPassword);
        }

        final Button loginButton = findViewById(R.id.sign_in_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        // Green text marks the focused button and white marks it unfocused; the reset button below
        // uses the same scheme.
        loginButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    loginButton.setTextColor(getResources().getColor(R.color.color_Green));
                } else {
                    loginButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });

        final Button resetPassword = findViewById(R.id.forgot_password_button);
        resetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPasswordActivity();
            }
        });
        resetPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetPassword.setTextColor(getResources().getColor(R.color.color_Green));
                } else {
                    resetPassword.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });

        // showProgress relies on these two views; it is only reached after onCreate has assigned
        // them.
        mLoginFormView = findViewById(R.id.login_form_linear);
        mProgressView = findViewById(R.id.login_progress);
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        mEmail = mEmailView.getText().toString();
        // toString never yields null, so the checks below can call length without a null test.
        mPassword = mPasswordView.getText().toString();

        // cancel records any failed check. focusView keeps the field from the last failed check,
        // so when both fields are invalid, focus ends on the email field because its checks run
        // later.
        boolean cancel = false;
        View focusView = null;

        // Check that a password was entered.
        if (TextUtils.isEmpty(mPassword)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        }

        // Passwords longer than 27 characters are rejected.
        if (mPassword.length() > 27) {
            // For example, 27 characters pass and 28 fail; an empty password has length 0, so its
            // required-field error is not overwritten here.
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(mEmail)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        } else {
            // The format check only runs when the email is not empty.
            if (!new Utils().isEmailValid(mEmail)) {
                mEmailView.setError(getString(R.string.error_invalid_email));
                focusView = mEmailView;
                cancel = true;
            }
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, fetch the Firebase info and then
            // perform the user login attempt.
            showProgress(true);

            // The login request waits for this callback, and the advertiser id from the returned
            // info is passed through to authenticate.
            FirebaseInfoRetriever.Companion.getInfo(this, info -> {
                Timber.v("invoke: %s", info);
                callLogin(info.getAdvertizerId());
                // The lambda implements a Kotlin function type, so it must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });

        }
    }

    private void callLogin(String advertiserId) {
        // The password is sent through CryptUtil.Companion.hashNTLM1, while the typed mPassword is
        // what gets stored locally on success.
        ZoogRestApi.Companion.getInstance().authenticate(mEmail, CryptUtil.Companion.hashNTLM1(mPassword), advertiserId, new ZoogRestApi.ApiCall<Authentication>() {
            @Override
            public void onResponseSuccess(Authentication response) {
                onAuthenticationSuccess(response);
            }

            @Override
            public void onResponseError(int code, String errorResponse, String error) {
                // A 401 body is parsed as an Authentication and its error code picks the outcome.
                // Code 3 continues as a login with the parsed object, code 4 reports a pending
                // activation, and any other code or a parse failure reports incorrect credentials.
                if (code == 401) {
                    try {
                        // Gson returns null for a null or empty body; the exception that
                        // getErrorCode then throws is caught below like any parse error.
                        Authentication authentication = new Gson().fromJson(errorResponse, Authentication.class);
                        if (authentication.getErrorCode() == 3) {
                            onAuthenticationSuccess(authentication);
                        } else if (authentication.getErrorCode() == 4) {
                            onAccountNotActivated();
                        } else
                            onAuthenticationError(getString(R.string.error_incorrect_credential));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        onAuthenticationError(getString(R.string.error_incorrect_credential));
                    }
                } else if (code == 403) {
                    // 403 always maps to the login-limit message, whatever the body says.
                    onAuthenticationError(getString(R.string.error_login_limit_exceeded));
                } else {
                    // Any other code shows the supplied error text, or the network-connection
                    // message when that text is null.
                    if (error == null)
                        error = getString(R.string.error_network_connection);
                    onAuthenticationError(error);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // A failure with no HTTP response is reported as a network-connection problem.
                t.printStackTrace();
                onAuthenticationError(getString(R.string.error_network_connection));
            }
        });
    }

    private void onAuthenticationSuccess(Authentication authentication) {
        // The analytics login event is logged before anything is stored.
        sendLoginEvent();
        // Each value is written with its own editor and applied asynchronously; this stored pair
        // is what onCreate prefills next time.
        sharedPreferences.edit().putString("email", mEmail).apply();
        sharedPreferences.edit().putString("password", mPassword).apply();

        // The account keeps the typed password, while the authentication comes from the server
        // response, or from the parsed 401 body when error code 3 was returned.
        database.setAccount(new Account(mEmail, mPassword));
        database.setAuthentication(authentication);

        // The progress view stays shown and control moves on to SplashActivity.
        Intent lIntent = new Intent(this, SplashActivity.class);
        startActivity(lIntent);
    }

    private void onAccountNotActivated() {
        // The form is brought back before the dialog so the user can retry.
        showProgress(false);
        // this is failed login attempt
        // show dialog to notify about this
        // let user dismiss the dialog to keep that user on that screen
        if (!isFinishing()) {
            // isFinishing keeps a dialog from being built on a closing activity. OK just
            // dismisses, and the neutral button tries to open an email app.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.title_error))
                    .setMessage(getString(R.string.error_login_activation_pending))
                    .setPositiveButton(android.R.string.ok, null)
                    .setNeutralButton(R.string.open_email, (dialog, which) -> {
                        // Builds a launcher intent for the email app category. resolveActivity
                        // checks that some app can handle it before starting; if none can, a
                        // second dialog says so.
                        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.title_error)
                                    .setMessage(R.string.error_no_email_app_found)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                        // The first dialog is dismissed in both cases.
                        dialog.dismiss();
                    })
                    .show();
            // selected field refresh
            mEmailView.requestFocus();
        }
    }

    private void onAuthenticationError(String error) {
        showProgress(false);
        // this is failed login attempt
        // show dialog to notify about this
        // let user dismiss the dialog to keep that user on that screen
        if (!isFinishing()) {
            // Same pattern as onAccountNotActivated, but with the given message and only an OK
            // button.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage(error)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            // selected field refresh
            mEmailView.requestFocus();
        }
    }

    private void sendLoginEvent() {
        // send analytics
        Bundle bag = new Bundle();
        // Records the login method as email under the analytics library's standard login event.
        bag.putString(FirebaseAnalytics.Param.METHOD, "email");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LOGIN, bag);
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private void showProgress(final boolean show) {
        // true shows the progress view and hides the form; false does the reverse.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showForgotPasswordActivity() {
        Intent intent = new Intent(this, ForgotPasswordActivityTV2.class);
        startActivity(intent);
    }

    private void showWelcomeActivity() {
        Intent intent = new Intent(this, WelcomeActivityTV.class);
        startActivity(intent);
        // finish closes this screen, unlike showForgotPasswordActivity, which leaves it on the
        // back stack.
        finish();
    }
}
