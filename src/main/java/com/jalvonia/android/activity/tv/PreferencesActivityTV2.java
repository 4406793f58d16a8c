/*
 * Lets the user choose between an automatic API server address and a manually entered IP address.
 * isTv() picks a TV layout, with a back button and focus highlights, or a phone layout with a
 * toolbar up button. Choosing the auto row clears the stored address at once, while the manual row
 * only enables the text field. The typed address is validated and stored when the user leaves with
 * the TV back button or the phone up button. On start, the radios reflect whether the default
 * preferences contain the api_server_address key.
 */
package com.jalvonia.android.activity.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.activity.BaseVpnActivity;
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV;

public class PreferencesActivityTV2 extends BaseVpnActivity {

    private SharedPreferences sharedPreferences;
    /**
     * Singleton through which the API server address is read and written.
     */
    private Database database = Database.getInstance();

    RelativeLayout autoLayout;
    RadioButton autoRadio;
    RelativeLayout manualLayout;
    RadioButton manualRadio;
    EditText manualIPText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences_tv_2);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        autoRadio = findViewById(R.id.preferences_auto_radio);
        manualRadio = findViewById(R.id.preferences_manual_radio);

        autoLayout = findViewById(R.id.preferences_auto_layout);
        // Choosing auto stores a null address right away, so leaving the screen needs no further
        // save.
        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRadio.setChecked(true);
                // The autoRadio flag is written only on TV.
                if (isTv()) {
                    setPreference(true);
                }
                manualRadio.setChecked(false);
                manualIPText.setEnabled(false);
                database.setApiServerAddress(null, PreferencesActivityTV2.this);
            }
        });

        manualLayout = findViewById(R.id.preferences_manual_layout);
        // Manual stores nothing yet; the address is saved only when the user leaves the screen.
        manualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRadio.setChecked(false);
                if (isTv()) {
                    setPreference(false);
                }
                manualRadio.setChecked(true);
                manualIPText.setEnabled(true);
            }
        });

        // Runs after both row layouts are found, since the TV binding attaches focus listeners to
        // them.
        if (isTv()) {
            bindTvLayout();
        } else {
            bindPhoneLayout();
        }

        // Found after the click listeners are set; they read it only when clicked, by which time
        // it is assigned.
        manualIPText = findViewById(R.id.preferences_manual_ip_text);
        // The presence of this key, not the autoRadio flag, decides the initial mode; in manual
        // mode the field is filled from the Database.
        if (sharedPreferences.contains("api_server_address")) {
            autoRadio.setChecked(false);
            manualRadio.setChecked(true);
            manualIPText.setEnabled(true);
            manualIPText.setText(database.getApiServerAddress());
        } else {
            autoRadio.setChecked(true);
            manualRadio.setChecked(false);
            manualIPText.setEnabled(false);
            manualIPText.setText("");
        }

    }

    private void bindPhoneLayout() {
        Toolbar lToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(lToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void bindTvLayout() {
        ImageButton btnBack = findViewById(R.id.btnBack);
        ImageView bg_view = findViewById(R.id.bg_view);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With manual selected, an invalid address keeps the user here with the error
                // dialog instead of leaving.
                if (manualRadio.isChecked() && !storeManualAddress()) return;
                Intent intent = new Intent(PreferencesActivityTV2.this, WelcomeActivityTV.class);
                startActivity(intent);
                finish();
            }
        });

        manualLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    manualLayout.setBackgroundResource(R.drawable.focused_menu_cell);
                } else {
                    // Resource id 0 removes the background.
                    manualLayout.setBackgroundResource(0);
                }
            }
        });
        autoLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    autoLayout.setBackgroundResource(R.drawable.focused_menu_cell);
                } else {
                    autoLayout.setBackgroundResource(0);
                }
            }
        });
        btnBack.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bg_view.setBackgroundResource(R.drawable.focused_circle);
                } else {
                    bg_view.setBackgroundResource(0);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // save given address when manual is selected
            if (manualRadio.isChecked() && !storeManualAddress()) return true;
            finish();
        }
        // Returns true for every item, including ones other than home.
        return true;
    }

    /** Stores the manual field as the API address, or shows the error and returns false when it is no IP. */
    private boolean storeManualAddress() {
        String inputAddress = manualIPText.getText().toString();

        if (!Patterns.IP_ADDRESS.matcher(inputAddress).matches()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage(getString(R.string.error_invalid_ip))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return false;
        }
        database.setApiServerAddress(inputAddress, this);
        return true;
    }

    private void setPreference(Boolean isChecked) {
        // Stores true for auto and false for manual under autoRadio.
        sharedPreferences.edit()
                .putBoolean("autoRadio", isChecked)
                .apply();
    }

    private boolean isAuto() {
        return sharedPreferences.getBoolean("autoRadio", true);
    }
}
