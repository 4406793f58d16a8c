/*
 * Shows the TV settings screen where the user picks a VPN protocol, toggles auto-connect, opens
 * another screen or asks to delete the account. onCreate wires each row's focus highlight and
 * click action. Protocol rows go through onProtocolSelected, which saves the choice only while the
 * VPN manager reports a disconnected state and then calls bindProtocol to redraw the radios from
 * the stored value. Account deletion needs the same disconnected state, or a disconnect dialog
 * appears instead. The radio fields and preferences are assigned in onCreate before bindProtocol
 * first runs, and every later handler relies on them.
 */
package com.jalvonia.android.activity.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.activity.BaseVpnActivity;
import com.jalvonia.android.activity.bririra.BririRaActivity;
import com.jalvonia.android.dialog.CommonDialog;
import com.jalvonia.android.dialog.DeleteAccountDialog;
import com.jalvonia.android.dialog.DisconnectDialog;
import com.jalvonia.android.model.VpnProtocol;
import com.jalvonia.android.util.Preferences;
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager;

import timber.log.Timber;

public class SettingsActivityTV extends BaseVpnActivity {
    public static String TAG = "com.jalvonia.android.activity.tv.SettingsActivityTV";

    /**
     * One radio per protocol row. bindProtocol clears them all and then checks at most one, so
     * they only display the stored protocol and are never read back.
     */
    private RadioButton auto_radio;
    private RadioButton udp_radio;
    private RadioButton tcp_radio;
    private RadioButton wireguard_radio;
    private RadioButton shadowsocks_radio;

    private SwitchCompat autoConnectSwitch;

    /**
     * Created in onCreate; holds the chosen protocol and the auto-connect flag, which both the
     * click handlers and bindProtocol read.
     */
    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final ImageButton btnMenu = findViewById(R.id.menu_button);
        final ImageView imageView = findViewById(R.id.bg_view);

        // On TV the button is reached by D-pad focus, so the separate background view behind it
        // swaps drawables to show when the button is focused.
        btnMenu.setOnFocusChangeListener((view, b) -> {
            if (b) {
                imageView.setBackgroundResource(R.drawable.focused_circle);
            } else {
                imageView.setBackgroundResource(R.drawable.not_focused_circle);
            }
        });

        // Finishing after starting the main screen keeps this activity off the back stack, so Back
        // from the main screen does not return here.
        btnMenu.setOnClickListener(v -> {
            startActivity(new Intent(SettingsActivityTV.this, MainActivityTV2.class));
            finish();
        });

        auto_radio = findViewById(R.id.auto_radio);
        udp_radio = findViewById(R.id.udp_radio);
        tcp_radio = findViewById(R.id.tcp_radio);
        wireguard_radio = findViewById(R.id.wireguard_radio);
        shadowsocks_radio = findViewById(R.id.shadowsocks_radio);

        View upgradeButton = findViewById(R.id.upgrade_button);
        View upgradeButTonShadowsocks = findViewById(R.id.upgrade_button_ss);
        preferences = new Preferences();

        RelativeLayout row = findViewById(R.id.auto_layout);
        bindSettingFocus(row);
        // The auto row stores the literal "Auto" rather than an enum value; bindProtocol checks
        // for that exact string before it looks at the resolved protocol.
        row.setOnClickListener(v -> onProtocolSelected("Auto"));

        RelativeLayout l = findViewById(R.id.wireguard_layout);
        bindSettingFocus(l);
        // Without a pro account the WireGuard radio is hidden, the upgrade badge is shown, and a
        // click on the row opens the purchase dialog instead of selecting the protocol, so
        // WireGuard cannot be stored from this screen.
        if (!Database.getInstance().isPro()) {
            upgradeButton.setVisibility(View.VISIBLE);
            wireguard_radio.setVisibility(View.GONE);

            l.setOnClickListener(v -> showPurchaseDialog());

        } else {
            upgradeButton.setVisibility(View.GONE);
            wireguard_radio.setVisibility(View.VISIBLE);
            l.setOnClickListener(v -> onProtocolSelected(VpnProtocol.WIREGUARD.getValue()));
        }

        RelativeLayout shadowsocks_layout = findViewById(R.id.shadowsocks_layout);
        bindSettingFocus(shadowsocks_layout);
        shadowsocks_layout.setOnClickListener(v -> onProtocolSelected(VpnProtocol.SHADOWSOCKS.getValue()));

        RelativeLayout udpl = findViewById(R.id.udp_layout);
        bindSettingFocus(udpl);
        udpl.setOnClickListener(v -> onProtocolSelected(VpnProtocol.OPEN_VPN_UDP.getValue()));

        RelativeLayout tcpl = findViewById(R.id.tcp_layout);
        bindSettingFocus(tcpl);
        tcpl.setOnClickListener(v -> onProtocolSelected(VpnProtocol.OPEN_VPN_TCP.getValue()));

        View delete_layout = findViewById(R.id.delete_account_row);
        bindSettingFocus(delete_layout);

        autoConnectSwitch = findViewById(R.id.settings_auto_connect_switch);
        // The switch starts from the stored value; the whole row, not the switch itself, handles
        // clicks below.
        autoConnectSwitch.setChecked(preferences.getAutoConnect());

        RelativeLayout startLayout = findViewById(R.id.start_layout);
        bindSettingFocus(startLayout);
        startLayout.setOnClickListener(v -> {
            // The switch is flipped first and then read back, so the saved value is always the new
            // state: a checked switch becomes unchecked and false is stored.
            autoConnectSwitch.setChecked(!autoConnectSwitch.isChecked());
            preferences.setAutoConnect(autoConnectSwitch.isChecked());
        });

        ConstraintLayout bririRa = findViewById(R.id.clBririRa);
        bindSettingFocus(bririRa);
        bririRa.setOnClickListener(v -> {startActivity(new Intent(SettingsActivityTV.this, BririRaActivity.class));
        finish();});

        delete_layout.setOnClickListener(v -> onDeleteAccountClick());

        // Runs last, after every radio field is assigned, to check the radio that matches the
        // stored protocol.
        bindProtocol();
    }

    /**
     * Gives a row the focused-cell background while it has D-pad focus; resource 0 removes the
     * background when focus leaves.
     */
    private void bindSettingFocus(View l) {
        l.setOnFocusChangeListener((view, b) -> {
            if (b) {
                l.setBackgroundResource(R.drawable.focused_menu_cell);
            } else {
                l.setBackgroundResource(0);
            }
        });
    }

    private void showPurchaseDialog() {
        new CommonDialog(
                SettingsActivityTV.this,
                getString(R.string.title_activity_upgrade),
                getString(R.string.label_upgrade_account_notification, "https://vpnservice.example/upgrade"),
                20,
                () -> {
                })
                .show();
    }

    /**
     * The change takes effect only when the VPN manager reports disconnected: the protocol string
     * is saved and the radios are redrawn. While connected, a disconnect dialog is shown and the
     * stored protocol stays as it was.
     */
    private void onProtocolSelected(String protocol) {
        if (JalvoNiaManager.Companion.getInstance(getApplicationContext()).isDisconnected()) {
            preferences.setProtocol(protocol);
            bindProtocol();
        } else {
            new DisconnectDialog(
                    SettingsActivityTV.this,
                    getString(R.string.disconnect_alert_title),
                    getString(R.string.disconnect_alert_message),
                    20)
                    .show();
        }
    }

    /**
     * Uses the same disconnected check as protocol selection, so the delete-account dialog appears
     * only when no connection is active.
     */
    private void onDeleteAccountClick() {
        if (JalvoNiaManager.Companion.getInstance(getApplicationContext()).isDisconnected()) {
            new DeleteAccountDialog(
                    SettingsActivityTV.this,
                    getString(R.string.delete_account),
                    getString(R.string.delete_account_popup),
                    21)
                    .show();
        } else {
            new DisconnectDialog(
                    SettingsActivityTV.this,
                    getString(R.string.disconnect_alert_title),
                    getString(R.string.disconnect_alert_message),
                    20)
                    .show();
        }
    }

    /**
     * Clears every radio first so that at most one stays checked. A protocol matching none of the
     * radios leaves all of them unchecked.
     */
    private void bindProtocol() {
        VpnProtocol protocol = VpnProtocol.Companion.getProtocol();
        auto_radio.setChecked(false);
        wireguard_radio.setChecked(false);
        shadowsocks_radio.setChecked(false);
        udp_radio.setChecked(false);
        tcp_radio.setChecked(false);
        Timber.e(protocol.getValue());
        // A stored "Auto" resolves above to the protocol auto mode would use, so it is read as stored.
        if ("Auto".equals(preferences.getProtocol())) {
            auto_radio.setChecked(true);
            return;
        }
        switch (protocol) {
            case WIREGUARD:
                wireguard_radio.setChecked(true);
                break;
            case SHADOWSOCKS:
                shadowsocks_radio.setChecked(true);
                break;
            case OPEN_VPN_UDP:
                udp_radio.setChecked(true);
                break;
            case OPEN_VPN_TCP:
                tcp_radio.setChecked(true);
                break;
        }
    }
}
