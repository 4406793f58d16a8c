/*
 * Shows a TV welcome screen and sends its three buttons to the sign-in, account-creation and
 * preferences screens. onCreate inflates the layout, then gives each button a click listener that
 * calls a private helper to start the matching activity. Each button also gets a focus listener
 * that restyles it for remote-control navigation. The two text buttons switch their text colour
 * between green and white. The preferences icon instead switches the background of a separate
 * image view, so that view must exist in the layout next to the button.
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

public class WelcomeActivity extends BaseVpnActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and the listener setup throws.
        setContentView(R.layout.activity_welcome);

        final Button loginButton = (Button) findViewById(R.id.sign_in_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptSignin();
            }
        });

        // The text is green while the button has focus and white otherwise, so a D-pad user can
        // see which button is selected; exactly one of the two branches runs on each change.
        loginButton.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    loginButton.setTextColor(getResources().getColor(R.color.color_Green));
                }
                if(!hasFocus){
                    loginButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });


        final Button signupButton = (Button) findViewById(R.id.create_account_button);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptCreateAccount();
            }
        });
        signupButton.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    signupButton.setTextColor(getResources().getColor(R.color.color_Green));
                }
                if(!hasFocus){
                    signupButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        });


        final ImageButton preferencesButton = (ImageButton) findViewById(R.id.preferences_button);
        // On focus the icon button itself is not restyled; only the circle drawn behind it by this
        // view changes.
        final ImageView focused_view = (ImageView) findViewById(R.id.focused_img_view);


        preferencesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesClicked();
            }
        });
        preferencesButton.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focused_view.setBackgroundResource(R.drawable.focused_circle);
                }
                if(!hasFocus){
                    focused_view.setBackgroundResource(R.drawable.not_focused_circle);
                }
            }
        });
    }

    /**
     * Each helper starts a new activity without calling finish(), so pressing Back returns to this
     * welcome screen.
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
