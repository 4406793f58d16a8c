/*
 * TV about screen with one focusable round button, whose circle background tracks focus and which
 * returns to MainActivityTV2, plus a version label.
 */
package com.jalvonia.android.activity.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvonia.android.R;
import com.jalvonia.android.activity.BaseVpnActivity;

public class AboutActivityTV extends BaseVpnActivity {
    public static String TAG = "com.jalvonia.android.activity.tv.AboutActivityTV";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ImageButton button = findViewById(R.id.menu_button);
        ImageView imgView = findViewById(R.id.bg_view);

        // The circle image behind the button shows whether the button has focus.
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imgView.setBackgroundResource(R.drawable.focused_circle);
                } else {
                    imgView.setBackgroundResource(R.drawable.not_focused_circle);
                }
            }
        });

        // Finishing after starting the menu keeps this screen off the back stack.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivityTV.this, MainActivityTV2.class);
                startActivity(intent);
                finish();
            }
        });

        TextView versionNumTextView = findViewById(R.id.about_version_text_view);
        // The version shown is the literal string passed into the label_version format, not a
        // value read from the package.
        versionNumTextView.setText(getString(R.string.label_version, "3.8.4"));
    }
}
