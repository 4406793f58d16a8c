/*
 * Confirms account deletion on the shared custom_dialog layout, with a delete action in the
 * destructive color and the OK button relabelled "Cancel". Clicking delete calls
 * performDeleteAccount, and its only effect is to swap both buttons for the progress bar. OK
 * always dismisses. If isDeleted has been set, OK first starts LoginActivityTV and finishes the
 * host activity. isDeleted is set only by setDeleteCompleted. That method and showError both hide
 * the delete button, give focus to the remaining button relabelled "OK", and replace the message
 * text.
 */
package com.jalvonia.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvonia.android.R;
import com.jalvonia.android.presentation.tv.login.LoginActivityTV;

public class DeleteAccountDialog2 extends Dialog {

    public Activity activity;
    public String message, title;
    public Button btn_ok, btn_handle;
    public TextView textView_message, textView_title;
    /**
     * Becomes true only in setDeleteCompleted, and decides whether the OK click leaves for the
     * login screen.
     */
    private boolean isDeleted = false;

    /**
     * Shown only through showProgress; the layout decides its initial visibility.
     */
    public ProgressBar progress;

    public int type;

    public DeleteAccountDialog2(Activity a, String title, String message, int type) {
        super(a);
        this.title = title;
        this.message = message;
        this.activity = a;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        btn_ok = findViewById(R.id.btn_ok);
        btn_handle = findViewById(R.id.btn_send_log);

        progress = findViewById(R.id.progress);

        // Relabels the shared layout's buttons. The delete button starts in the destructive color,
        // and its focus listener then switches between that color and grey.
        btn_handle.setText(R.string.delete_account_action);
        btn_handle.setTextColor(getContext().getResources().getColor(R.color.textColorDestructive));
        btn_ok.setText("Cancel");

        // Unlike the other dialogs, the focused delete button uses the destructive color instead
        // of green.
        btn_handle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    btn_handle.setTextColor(getContext().getResources().getColor(R.color.textColorDestructive));
                } else {
                    btn_handle.setTextColor(Color.parseColor("#e3e3e3"));
                }
            }
        });

        btn_ok.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    btn_ok.setTextColor(Color.parseColor("#7ba900"));
                } else {
                    btn_ok.setTextColor(Color.parseColor("#e3e3e3"));
                }
            }
        });

        textView_title = findViewById(R.id.title);
        textView_message = findViewById(R.id.message);

        btn_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has no effect beyond the visibility change in showProgress.
                performDeleteAccount();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only after a completed deletion: the login screen is opened and the host
                // activity is finished, which removes it from the back stack.
                if(isDeleted) {
                    Intent intent = new Intent(activity, LoginActivityTV.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                // Runs in both cases, so Cancel before deletion just closes the dialog.
                dismiss();
            }
        });

        textView_title.setText(title);
        textView_message.setText(message);
    }

    private void performDeleteAccount() {
        showProgress(true);
    }

    /**
     * true hides both buttons and shows the progress bar; false does the reverse.
     */
    private void showProgress(boolean shown) {
        btn_handle.setVisibility(shown ? View.GONE : View.VISIBLE);
        btn_ok.setVisibility(shown ? View.GONE : View.VISIBLE);
        progress.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves isDeleted false, so the following OK click only dismisses the dialog.
     */
    private void showError(String error) {
        btn_handle.setVisibility(View.GONE);
        btn_handle.clearFocus();
        // The delete button is now gone, so focus is moved to OK explicitly so key navigation
        // lands on the only remaining button.
        btn_ok.requestFocus();
        btn_ok.setText("OK");
        textView_message.setText(error);
    }

    private void setDeleteCompleted() {
        // Set before the UI changes so the next OK click routes to the login screen.
        isDeleted = true;
        btn_handle.setVisibility(View.GONE);
        btn_handle.clearFocus();
        btn_ok.requestFocus();
        btn_ok.setText("OK");
        textView_message.setText("Account deleted!");
    }
}
