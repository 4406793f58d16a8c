/*
 * Recursively gives every non-text view in a tree a touch listener that hides the soft keyboard on
 * finger down; hide closes it through InputMethodManager with the focused view's window token.
 * Views added after setupUI runs get no listener.
 */
package com.jalvonia.android.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Closes the soft keyboard when the user touches anything other than a text field. */
object HideKeyboard {

    @SuppressLint("ClickableViewAccessibility")
    fun setupUI(view: View, activity: Activity) {
        if (view !is EditText) {
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) hide(activity)
                // Returning false leaves the touch unconsumed, so the view still clicks and
                // scrolls.
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setupUI(view.getChildAt(i), activity)
        }
    }

    fun hide(activity: Activity) {
        val focus = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
