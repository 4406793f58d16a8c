/*
 * Shows a connection-error dialog over a fixed layout and ends the activity once the dialog goes
 * away. OK finishes the activity directly. The send-log button builds an email containing the VPN
 * log buffer, then dismisses the dialog, whose dismiss listener finishes the activity. getVpnLog
 * turns the buffered log entries into timestamped text for the email body.
 */
package com.jalvonia.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.jalvonia.android.R;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConnectionErrorActivity extends BaseVpnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_error);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Connection Error")
                .setMessage(R.string.error_server_connection);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ConnectionErrorActivity.this.finish();
            }
        });

        // Runs however the dialog closes, including a back press and the send-log dismiss, so
        // closing the dialog by any route ends the activity too.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(final DialogInterface dialog) {
                ConnectionErrorActivity.this.finish();
            }
        });

        builder.setNeutralButton(R.string.send_log, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // SENDTO with a bare mailto: URI limits the choice to email apps, and the
                // recipient, subject and log text go in extras.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));

                emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        new String[]{getString(R.string.support_email_address)});
                emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Send Log");
                emailIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        getVpnLog());

                // If no app matches, nothing is started, which avoids an
                // ActivityNotFoundException; the dialog is dismissed either way.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Each buffered item becomes one line: local time as yyyy-MM-dd HH:mm:ss, a space, the item's
     * text and a newline. An empty buffer yields an empty string.
     */
    private String getVpnLog() {
        LogItem[] items = VpnStatus.getlogbuffer();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        String text = "";
        for (LogItem item: items) {
            long logTime = item.getLogtime();
            String timeStr = dateFormat.format(new Date(logTime));
            text += timeStr + " " + item.toString() + "\n";
        }
        return text;
    }
}
