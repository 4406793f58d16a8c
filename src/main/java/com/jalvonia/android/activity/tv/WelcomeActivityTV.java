/*
 * Builds a TV welcome screen whose three controls each open another activity: the sign-in button
 * opens LoginActivityTV, the create-account button opens SignupActivityTV, and the preferences
 * image button opens PreferencesActivity. TV navigation moves focus rather than using touch, so
 * each control also gets a focus listener that restyles it. The two text buttons turn green when
 * focused and white when not. The preferences button instead swaps the background of a separate
 * image view between focused and unfocused circle drawables. All wiring happens once in onCreate.
 */
package com.jalvonia.android.activity.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalvonia.android.R;
import com.jalvonia.android.activity.BaseVpnActivity;
import com.jalvonia.android.activity.PreferencesActivity;

public class WelcomeActivityTV extends BaseVpnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and the listener setup throws.
        setContentView(R.layout.activity_welcome_tv);
        Button signinButton = findViewById(R.id.sign_in_button);
        signinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSignin();
            }
        });

        // Gaining focus sets the text green and losing it sets it white, so the two conditions
        // below split every focus change between them and exactly one runs.
        signinButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    signinButton.setTextColor(getResources().getColor(R.color.color_Green));

                }
                if(!hasFocus)
                {
                    signinButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
            });

        Button createAccountButton = findViewById(R.id.create_account_button);
        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptCreateAccount();
            }
        });

        createAccountButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    createAccountButton.setTextColor(getResources().getColor(R.color.color_Green));

                }
                if(!hasFocus)
                {
                    createAccountButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });

        ImageButton preferencesButton = findViewById(R.id.preferences_button);
        // The focus highlight for the preferences button is drawn on this separate image view, not
        // on the button itself, and is captured by the focus listener below.
        ImageView focusedViewImageView = findViewById(R.id.focused_img_view);
        preferencesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferencesClicked();
            }
        });
        preferencesButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    focusedViewImageView.setBackgroundResource(R.drawable.focused_circle);
                }
                if(!hasFocus)
                {
                    focusedViewImageView.setBackgroundResource(R.drawable.not_focused_circle);
                }
            }
        });
    }

    /**
     * Uses an explicit intent with no extras, and this activity is not finished here; the other
     * two navigation methods follow the same pattern.
     */
    private void attemptSignin() {
        startActivity(new Intent(this, LoginActivityTV.class));
    }

    private void attemptCreateAccount() {
        startActivity(new Intent(this, SignupActivityTV.class));
    }

    private void preferencesClicked() {
        startActivity(new Intent(this, PreferencesActivity.class));
    }

}
