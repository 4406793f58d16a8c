/*
 * Shows a title and a message on the shared custom_dialog layout with a single full-width OK
 * button, which calls the supplied listener and then dismisses. All wiring happens in onCreate:
 * each button gets a focus listener that turns its text green when focused and light grey
 * otherwise. The second button is hidden, and type picks how the message is rendered. Type 20
 * splits the message on '#' and shows the middle part in green through HTML font tags. Type 21
 * sets plain text. Any other type leaves the title and message views as the layout defines them.
 */
package com.jalvonia.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvonia.android.R;

public class CommonDialog extends Dialog {

    public Activity a;
    public String message, title;
    public Button btn_ok, btn_handle;
    public TextView textView_message, textView_title;
    /**
     * Called from the OK click before dismiss. It is not null-checked there, so a null listener
     * makes the click throw a NullPointerException.
     */
    OnButtonItemClickListener listener;
    /**
     * Read only in onCreate: 20 selects the three-part highlighted message, 21 selects plain text,
     * and other values set neither title nor message.
     */
    public int type;

    public CommonDialog(Activity a, String title, String message, int type, OnButtonItemClickListener listener) {
        super(a);
        this.title = title;
        this.message = message;
        this.a = a;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        btn_ok = findViewById(R.id.btn_ok);
        btn_handle = findViewById(R.id.btn_send_log);

        // Because btn_handle is set to GONE further down, it cannot take focus, so in practice
        // only btn_ok's listener has a visible effect.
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

        if (type == 20) {

            // message is three '#'-separated parts; the middle one is highlighted
            String[] info = message.split("#");
            // At least two '#' are required, or info[1] or info[2] throws
            // ArrayIndexOutOfBoundsException. String.split drops trailing empty parts, so "a#b#"
            // yields only two elements and also throws. For example, "Connect to #Germany# now"
            // gives "Connect to ", "Germany" and " now". Parts after the third are ignored.
            String firstString = info[0];
            String secondString = info[1];
            String thirdString = info[2];

            String firstColor = getColoredSpanned(
                firstString, "#ffffff");
            String secondColor = getColoredSpanned(
                secondString, "#7ba900");
            String thirdColor = getColoredSpanned(
                thirdString, "#ffffff");

            // The parts are not escaped, so any '<' or '&' in the message is parsed as markup.
            textView_message.setText(Html.fromHtml(firstColor + secondColor + thirdColor));

            textView_title.setText(title);
        } else if (type == 21) {

            textView_message.setText(message);

            textView_title.setText(title);
        }

        // Hiding the second button leaves OK as the only action.
        btn_handle.setVisibility(View.GONE);

        // New params give OK full width, and zero margins replace whatever the layout set, so the
        // single button spans the row.
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );

        linParams.setMargins(0, 0, 0, 0);

        btn_ok.setLayoutParams(linParams);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing.
                listener.onButtonClick();
                dismiss();
            }
        });


    }

    /**
     * Wraps text in an unquoted font tag. For example, ("Germany", "#7ba900") gives <font
     * color=#7ba900>Germany</font>.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }


    /**
     * Single callback for the OK button; the dialog dismisses itself right after calling it.
     */
    public interface OnButtonItemClickListener {
        public abstract void onButtonClick();
    }
}
