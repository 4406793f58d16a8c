/*
 * Lets the user choose between an automatic API server address and a manually typed IPv4 address.
 * On create, the presence of the "api_server_address" key in the default shared preferences
 * decides which radio starts checked and whether the field is filled from the database. Clicking
 * the auto row clears the address in the database at once. The manual row only enables the field;
 * the typed text is validated and stored when the user leaves through the TV back button or the
 * phone home arrow. isTv picks which layout is bound.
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

public class PreferencesActivityTV extends BaseVpnActivity {
    private Database database = Database.getInstance();
    private SharedPreferences sharedPreferences;
    /**
     * The rows, not the radios, get click listeners, and each listener sets both radios by hand so
     * only one stays checked.
     */
    RadioButton autoRadio;
    RadioButton manualRadio;
    RelativeLayout autoLayout;
    RelativeLayout manualLayout;
    EditText manualIPText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences_tv);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        autoRadio = (RadioButton) findViewById(R.id.preferences_auto_radio);
        manualRadio = (RadioButton) findViewById(R.id.preferences_manual_radio);
        autoLayout = (RelativeLayout) findViewById(R.id.preferences_auto_layout);
        manualLayout = (RelativeLayout) findViewById(R.id.preferences_manual_layout);

        // The listener reads manualIPText when clicked, after onCreate has assigned it further
        // down, so the later lookup is in time.
        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoRadio.setChecked(true);
                // Only on TV is the choice also saved under the "autoRadio" boolean.
                if (isTv())
                    setPreference(true);
                manualRadio.setChecked(false);
                manualIPText.setEnabled(false);
                // Auto takes effect immediately by passing null as the address, without waiting
                // for the back button.
                database.setApiServerAddress(null, PreferencesActivityTV.this);
            }
        });

        manualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoRadio.setChecked(false);
                if (isTv())
                    setPreference(false);
                manualRadio.setChecked(true);
                // Manual only unlocks the field; nothing is stored until storeManualAddress
                // succeeds.
                manualIPText.setEnabled(true);
            }
        });

        if (isTv()) {
            bindTvLayout();
        } else {
            bindPhoneLayout();
        }

        manualIPText = (EditText)findViewById(R.id.preferences_manual_ip_text);

        // The starting mode follows the key's presence, not the saved "autoRadio" flag. When the
        // key is present, the screen starts in manual mode with the stored address shown.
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
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void bindTvLayout() {
        // bg_view is the circle behind the back button; focus draws it and resource 0 clears it.
        ImageButton button = findViewById(R.id.btnBack);
        final ImageView bg_view = findViewById(R.id.bg_view);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In manual mode the field text must be a valid IP before it is stored, then the
                // welcome screen opens.
                if (manualRadio.isChecked() && !storeManualAddress()) return;
                Intent intent = new Intent(PreferencesActivityTV.this, WelcomeActivityTV.class);
                startActivity(intent);
                finish();
            }
        });

        // Resource 0 removes the background, so only the focused row shows the highlight cell.
        manualLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    manualLayout.setBackgroundResource(R.drawable.focused_menu_cell);
                }
                else {
                    manualLayout.setBackgroundResource(0);
                }
            }
        });

        autoLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    autoLayout.setBackgroundResource(R.drawable.focused_menu_cell);
                }
                else {
                    autoLayout.setBackgroundResource(0);
                }
            }
        });

        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(hasfocus) {
                    bg_view.setBackgroundResource(R.drawable.focused_circle);
                }
                else {
                    bg_view.setBackgroundResource(0);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item is consumed by returning true. Only home closes the screen, and in manual
        // mode only after a valid address is stored.
        if (id == android.R.id.home) {
            // Returning true keeps the screen open for correction.
            if (manualRadio.isChecked() && !storeManualAddress()) return true;
            finish();
        }
        return true;
    }

    /** Stores the manual field as the API address, or shows the error and returns false when it is no IP. */
    private boolean storeManualAddress() {
        String ip = manualIPText.getText().toString();
        // Patterns.IP_ADDRESS accepts dotted IPv4 text only, so a host name or an empty field fails.
        if (!Patterns.IP_ADDRESS.matcher(ip).matches()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage(getString(R.string.error_invalid_ip))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            // The dialog's Ok has no listener, so it only dismisses.
            return false;
        }
        database.setApiServerAddress(ip, this);
        return true;
    }

    private void setPreference(Boolean checked)
    {
        // apply writes asynchronously; true means auto and false means manual.
        sharedPreferences.edit().putBoolean("autoRadio", checked).apply();
    }

    /**
     * Reads the saved flag, defaulting to auto when nothing was written.
     */
    private boolean isAuto()
    {
        return sharedPreferences.getBoolean("autoRadio", true);
    }
}
