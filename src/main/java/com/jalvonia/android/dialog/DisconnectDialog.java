/*
 * Asks the user to confirm a VPN disconnect, using the shared custom_dialog layout with its two
 * buttons relabelled "Disconnect" and "Cancel". Disconnect fetches the JalvoNiaManager instance
 * through the application context and calls stop, then dismisses. Cancel only dismisses. Each
 * button's text turns green while focused and light grey otherwise. The title and message are
 * shown as plain text.
 */
package com.jalvonia.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalvonia.android.R;
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager;

public class DisconnectDialog extends Dialog {

    public Activity activity;
    public String message, title;
    public Button btn_ok, btn_handle;
    public TextView textView_message, textView_title;

    /**
     * Stored from the constructor; onCreate does not read it.
     */
    public int type;

    public DisconnectDialog(Activity a, String title, String message, int type) {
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

        // Hard-coded labels override whatever text the shared layout gives these buttons.
        btn_handle.setText("Disconnect");
        btn_ok.setText("Cancel");

        // Same focus coloring on both buttons, so the one selected by key navigation stands out.
        btn_handle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    btn_handle.setTextColor(Color.parseColor("#7ba900"));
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
                // stop is called before dismiss, and the dialog neither waits for nor reports the
                // outcome of the stop.
                JalvoNiaManager.Companion.getInstance(getContext().getApplicationContext())
                    .stop();
                dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the connection is left untouched.
                dismiss();
            }
        });

        // Set after the views are found, since findViewById returns null before setContentView.
        textView_title.setText(title);
        textView_message.setText(message);
    }
}
