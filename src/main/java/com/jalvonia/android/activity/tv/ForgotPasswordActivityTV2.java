/*
 * TV screen that requests a password reset for an entered email address. onCreate wires focus
 * styling, the back button and the reset button; onForgotPasswordButtonClicked checks the field
 * and posts a JSON body with the email through ZoogRestApi. showProgress swaps the form for a
 * spinner until the callback runs. A successful reset shows a confirmation whose action closes the
 * screen, while failures show error dialogs and bring the form back.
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
import com.jalvonia.android.presentation.tv.login.LoginActivityTV;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivityTV2 extends BaseVpnActivity {
    public static String TAG = "com.jalvonia.android.activity.tv.ForgotPasswordActivityTV2";

    private ImageButton btnBack;
    private ImageView imageView;
    private EditText emailEdit;
    private View mProgressView;
    private View mForgotPasswordFormView;

    private Database database = Database.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_tv2);

        imageView = findViewById(R.id.background_forgot);
        btnBack = findViewById(R.id.backBtn_forgot);
        // The circle behind the back button follows its focus, as on the other TV screens.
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

        // Opens LoginActivityTV and finishes this screen so it does not stay on the back stack.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgotPasswordActivityTV2.this, LoginActivityTV.class);
                startActivity(intent);
                finish();
            }
        });

        emailEdit = findViewById(R.id.forgot_password_email);
        // The email field switches between focused and unfocused rectangle backgrounds.
        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailEdit.setBackgroundResource(R.drawable.focused_rectangle);
                } else {
                    emailEdit.setBackgroundResource(R.drawable.not_focused_rectangle);
                }
            }
        });

        Button forgotPasswordButton= findViewById(R.id.reset_password);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgotPasswordButtonClicked();
            }
        });
        // Focus on the reset button is shown only by its text colour: green while focused, white
        // otherwise.
        forgotPasswordButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    forgotPasswordButton.setTextColor(getResources().getColor(R.color.color_Green));
                } else {
                    forgotPasswordButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });

        mForgotPasswordFormView = findViewById(R.id.forgot_password_main_layout);
        mProgressView = findViewById(R.id.forgot_password_progress);

    }

    /**
     * Every menu item, including the up button, finishes the screen before the default handling
     * runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only emptiness is checked here; any non-empty text is sent as typed, and the server's reply
     * decides the outcome.
     */
    private void onForgotPasswordButtonClicked() {
        // Reset errors.
        emailEdit.setError(null);

        // Store values at the time of the forgot password attempt.
        String email = emailEdit.getText().toString();

        // focusView is set every time cancel becomes true, so requestFocus below is only reached
        // with a view.
        boolean cancel = false;
        View focusView = null;

        // Check that an email address was entered.
        if (TextUtils.isEmpty(email)) {
            emailEdit.setError(getString(R.string.error_field_required));
            focusView = emailEdit;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgress(true);
            // The request body is a JSON object with a single email field, sent as
            // application/json in UTF-8.
            JSONObject json = new JSONObject();
            try {
                json.put("email", email);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZoogRestApi.Companion.getInstance().forgotPassword(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (json.toString()))).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Progress is hidden first on every response, so the form is back before any
                    // dialog appears.
                    showProgress(false);
                    if (response.isSuccessful()) {
                        if (!isFinishing()) {
                            // Confirming this dialog runs finish(), leaving the screen once the
                            // reset request is accepted.
                            new CommonDialog(ForgotPasswordActivityTV2.this, getString(R.string.title_confirm_forgot_password), getString(R.string.text_confirm_forgot_password), 21, () -> finish()).show();
                        }
                    } else if (response.code() == 500) {
                        // A 500 is told apart by its HSRError header; only the exact text "account
                        // not found." gets its own message, and comparing from the literal side
                        // also handles a missing header, which comes back as null.
                        String res = response.raw().header("HSRError");

                        if ("account not found.".equals(res)) {
                            if (!isFinishing()) {
                                // The empty action leaves the user on the form so the address can
                                // be corrected.
                                new CommonDialog(ForgotPasswordActivityTV2.this, getString(R.string.title_error), getString(R.string.error_account_not_found), 21, () -> {}).show();
                            }
                        } else {
                            if (!isFinishing()) {
                                new ErrorDialog(ForgotPasswordActivityTV2.this, getString(R.string.title_error), getString(R.string.error_network_connection), 22).show();
                            }
                        }
                    } else {
                        // Every other status is reported with the network error message.
                        if (!isFinishing()) {
                            new ErrorDialog(ForgotPasswordActivityTV2.this, getString(R.string.title_error), getString(R.string.error_network_connection), 22).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    // Transport failures reuse the same network error dialog; here the progress
                    // view is hidden after the dialog is shown.
                    if (!isFinishing()) {
                        new ErrorDialog(ForgotPasswordActivityTV2.this, getString(R.string.title_error), getString(R.string.error_network_connection), 22).show();
                    }
                    showProgress(false);
                }
            });
        }
    }

    /**
     * Shows the progress UI and hides the forgot password form.
     */
    private void showProgress(final boolean show) {

        // Exactly one of the spinner and the form is visible at a time.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mForgotPasswordFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
