/*
 * Shows an error title and message as plain text on the shared custom_dialog layout. Both of its
 * buttons do nothing but dismiss the dialog. Each button's text turns green while focused and
 * light grey otherwise.
 */
package com.jalvonia.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalvonia.android.R;

public class ErrorDialog extends Dialog {

    public Activity a;
    public String message, title;
    public Button btn_ok, btn_handle;
    public TextView textView_message, textView_title;

    /**
     * Stored from the constructor; onCreate does not read it.
     */
    public int type;

    public ErrorDialog(Activity a, String title, String message, int type) {
        super(a);
        this.title = title;
        this.message = message;
        this.a = a;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        btn_ok = findViewById(R.id.btn_ok);
        btn_handle = findViewById(R.id.btn_send_log);

        // Both buttons stay visible here, so either can take focus and change color.
        btn_handle.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                btn_handle.setTextColor(Color.parseColor("#7ba900"));
            } else {
                btn_handle.setTextColor(Color.parseColor("#e3e3e3"));
            }
        });

        btn_ok.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                btn_ok.setTextColor(Color.parseColor("#7ba900"));
            } else {
                btn_ok.setTextColor(Color.parseColor("#e3e3e3"));
            }
        });

        textView_title = findViewById(R.id.title);
        textView_message = findViewById(R.id.message);

        // Both buttons dismiss, so the two labels the layout provides lead to the same outcome.
        btn_handle.setOnClickListener(v -> {
            dismiss();
        });

        btn_ok.setOnClickListener(v -> {
            dismiss();
        });

        // Set last, once the title and message views have been found.
        textView_title.setText(title);
        textView_message.setText(message);
    }
}
