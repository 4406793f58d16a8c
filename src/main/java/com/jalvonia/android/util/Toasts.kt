/*
 * Builds and shows plain toasts at once: short ones through toastSh from a context or a fragment,
 * and long ones through showMessage and showToast.
 */
package com.jalvonia.android.util

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** A short plain toast. */
fun Context.toastSh(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.toastSh(text: String) {
    // A fragment that is not attached has a null context, so no toast is shown then.
    context?.toastSh(text)
}

@JvmName("toastShOf")
fun toastSh(context: Context, text: String) = context.toastSh(text)

fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/** A long plain toast. */
fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}
