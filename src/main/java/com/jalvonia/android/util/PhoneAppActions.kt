/*
 * Adds clipboard and share actions to AppLogger's companion, which neither function reads; the
 * companion only gives callers a place to find them.
 */
package com.jalvonia.android.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/** Puts [text] on the clipboard. */
fun AppLogger.Companion.copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text is both the clip's label and its content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

/** Opens the share sheet with the app's store page. */
fun AppLogger.Companion.shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
    }
    // NEW_TASK lets a non-activity context, such as the application, start the chooser.
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
