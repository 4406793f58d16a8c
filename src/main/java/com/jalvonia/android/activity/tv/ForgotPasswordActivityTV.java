/*
 * Collects an email address on a TV screen, posts it as JSON to the password reset endpoint, and
 * reports the outcome in dialogs. onForgotPasswordButtonClicked rejects an empty field, calls
 * showProgress(true) and enqueues the call. The callback hides the spinner and picks a dialog from
 * the status code and the HSRError header. Focus listeners restyle each control for D-pad
 * navigation. The back button opens LoginActivityTV and finishes this screen.
 */
package com.jalvonia.android.activity.tv;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.activity.BaseVpnActivity;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.dialog.CommonDialog;
import com.jalvonia.android.dialog.ErrorDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivityTV extends BaseVpnActivity {
    public static String TAG = ForgotPasswordActivityTV.class.getCanonicalName();
    /**
     * Spinner shown in place of mForgotPasswordFormView while the reset request is pending;
     * showProgress keeps only one of the two visible.
     */
    private View mProgressView;
    private View mForgotPasswordFormView;
    private EditText emailEdit;
    private Database database = Database.getInstance();
    private ImageButton btnBack;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password_tv);

        imageView = findViewById(R.id.background_forgot);
        btnBack = findViewById(R.id.backBtn_forgot);

        // TV screens are driven by D-pad focus rather than touch, so each control swaps a drawable
        // or text color on focus changes; here the circle image behind the back button is redrawn,
        // not the button itself.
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
                // Back opens the login screen explicitly and finishes this one, so this screen is
                // not left in the back stack behind login.
                Intent intent = new Intent(ForgotPasswordActivityTV.this, LoginActivityTV.class);
                startActivity(intent);
                finish();
            }
        });
        // Set up the forgot password form.
        emailEdit = findViewById(R.id.forgot_password_email);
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
        final Button forgotPasswordButton = findViewById(R.id.reset_password);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgotPasswordButtonClicked();
            }
        });
        forgotPasswordButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    forgotPasswordButton.setTextColor(getResources().getColor(R.color.color_Green));
                }
                else {
                    forgotPasswordButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });

        // These are looked up after the listeners are set, but showProgress only runs after a
        // click, so both are assigned by then.
        mForgotPasswordFormView = findViewById(R.id.forgot_password_main_layout);
        mProgressView = findViewById(R.id.forgot_password_progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen; the id read here does not change the outcome.
        item.getItemId();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the email field, then sends the reset request asynchronously; the result is
     * reported only through dialogs from the callback.
     */
    private void onForgotPasswordButtonClicked() {
        // Reset errors.
        emailEdit.setError(null);

        // Store values at the time of the reset attempt.
        String email = emailEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check that an email was entered.
        if (TextUtils.isEmpty(email)) {
            emailEdit.setError(getString(R.string.error_field_required));
            focusView = emailEdit;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't send the request and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and send the password reset request.
            showProgress(true);

            // The body is {"email": text}. put only throws for a null key or a non-finite number,
            // so with a string value the catch is not expected to run.
            JSONObject postParam = new JSONObject();
            try {
                postParam.put("email", email);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
            // thread, which is why they touch views directly.
            ZoogRestApi.Companion.getInstance().forgotPassword(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            postParam.toString())
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The spinner is hidden before any branch, so the form comes back whatever the
                    // status code.
                    showProgress(false);

                    if (response.isSuccessful()) {
                        // Each dialog is guarded by isFinishing because the response can arrive
                        // after the user has left, and a dialog needs a live activity window.
                        if (!isFinishing()) {
                            new CommonDialog(ForgotPasswordActivityTV.this,
                                    getString(R.string.title_confirm_forgot_password),
                                    getString(R.string.text_confirm_forgot_password),
                                    21,
                                    () -> {//Callback to invoke when Ok button is clicked
                                        // Ok on the confirmation closes this screen.
                                        finish();
                                    }
                            ).show();
                        }
                    } else if (response.code() == 500) {
                        // Server errors arrive as status 500 with the reason in the HSRError
                        // header. The text must match exactly; a different text or a missing
                        // header (null) falls through to the generic network error.
                        String error = response.raw().header("HSRError");
                        if ("account not found.".equals(error)) {
                            if (!isFinishing()) {
                                // The Ok callback is empty, leaving the form open so the user can
                                // correct the address.
                                new CommonDialog(ForgotPasswordActivityTV.this,
                                        getString(R.string.title_error),
                                        getString(R.string.error_account_not_found),
                                        21,
                                        () -> {//Callback to invoke when Ok button is clicked
                                        }
                                ).show();
                            }
                        } else {
                            if (!isFinishing()) {
                                new ErrorDialog(ForgotPasswordActivityTV.this, getString(R.string.title_error),
                                        getString(R.string.error_network_connection), 22).show();
                            }
                        }
                    } else {
                        // Any other non-2xx status, such as 404, is also reported as a network
                        // problem.
                        if (!isFinishing()) {
                            new ErrorDialog(ForgotPasswordActivityTV.this, getString(R.string.title_error),
                                    getString(R.string.error_network_connection), 22).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // onFailure covers transport errors such as no connection or a timeout, where
                    // no HTTP status exists.
                    t.printStackTrace();
                    if (!isFinishing()) {
                        new ErrorDialog(ForgotPasswordActivityTV.this, getString(R.string.title_error),
                                getString(R.string.error_network_connection), 22).show();
                    }
                    // Here the spinner is hidden after the dialog is created; either order leaves
                    // the form visible again.
                    showProgress(false);
                }
            });
        }
    }

    /**
     * show=true hides the form behind the spinner; false restores the form and hides the spinner.
     */
    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mForgotPasswordFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
