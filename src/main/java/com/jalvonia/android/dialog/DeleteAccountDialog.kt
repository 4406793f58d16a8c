/*
 * Confirmation dialog that deletes the signed-in account. Tapping the destructive button hides
 * both buttons behind a spinner and calls AccountRepository on the main thread. On success it logs
 * the local Database out and sets isDeleted, and on failure it shows an error text. Either way
 * only the OK button is left, and its click handler reads isDeleted to decide whether to open the
 * TV login screen before dismissing.
 */
package com.jalvonia.android.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.jalvonia.android.Database
import com.jalvonia.android.R
import errors.ApiResult.Error
import com.jalvonia.android.api.ErrorCode
import errors.ApiResult.Success
import com.jalvonia.android.presentation.tv.login.LoginActivityTV
import app.account.repository.AccountRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteAccountDialog(var activity: Activity, var title: String, var message: String, var type: Int) : Dialog(activity) {
    var btn_ok: Button? = null
    var btn_handle: Button? = null
    var progress: ProgressBar? = null
    var textView_title: TextView? = null
    var textView_message: TextView? = null
    /**
     * Set only by setDeleteCompleted, it makes the next OK tap leave for the login screen instead
     * of just closing.
     */
    private var isDeleted: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_dialog)
        btn_ok = findViewById(R.id.btn_ok)
        // The layout's second button is reused as the delete action
        btn_handle = findViewById(R.id.btn_send_log)
        progress = findViewById(R.id.progress)
        btn_handle?.setText(R.string.delete_account_action)
        btn_handle?.setTextColor(context.resources.getColor(R.color.textColorDestructive))
        btn_ok?.setText(activity.getString(android.R.string.cancel))

        // Colours track focus, using the destructive colour when focused and a light grey when
        // not.
        btn_handle?.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                btn_handle!!.setTextColor(context.resources.getColor(R.color.textColorDestructive))
            } else {
                btn_handle!!.setTextColor(Color.parseColor("#e3e3e3"))
            }
        }

        btn_ok?.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                btn_ok?.setTextColor(Color.parseColor("#7ba900"))
            } else {
                btn_ok?.setTextColor(Color.parseColor("#e3e3e3"))
            }
        }
        textView_title = findViewById(R.id.title)
        textView_message = findViewById(R.id.message)

        btn_handle?.setOnClickListener {
            performDeleteAccount()
        }

        btn_ok?.setOnClickListener {
            // After a successful deletion and logout, OK opens LoginActivityTV and finishes the
            // host activity, and otherwise it only dismisses.
            if (isDeleted) {
                val intent = Intent(activity, LoginActivityTV::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
            dismiss()
        }
        textView_title?.setText(title)
        textView_message?.setText(message)
    }

    private fun performDeleteAccount() {
        showProgress(true)
        // The main dispatcher lets the view updates after deleteAccount run on the UI thread, and
        // the scope is not tied to the dialog.
        CoroutineScope(Dispatchers.Main).launch {
            val result = AccountRepository.getInstance().deleteAccount()
            // Restores both buttons for either outcome, after which showError or
            // setDeleteCompleted hides the delete button again.
            showProgress(false)
            when(result) {
                is Success<*> -> {
                    // Logs the local Database out before the dialog reports success.
                    Database.getInstance().logOut()
                    showProgress(false)
                    setDeleteCompleted()
                }
                is Error -> {
                    when(result.value) {
                        // Credential errors get their own message, and any other error code is
                        // shown through a format string filled with result.code.
                        ErrorCode.INCORRECT_CREDENTIALS -> {
                            val errorMessage = context.getString(R.string.error_incorrect_credential)
                            showError(errorMessage)
                        }
                        else -> {
                            val errorMessage = context.getString(R.string.error_http_response)
                            showError(java.lang.String.format(errorMessage, result.code))
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the busy state, where shown=true hides both buttons and shows the spinner and
     * shown=false does the reverse.
     */
    private fun showProgress(shown: Boolean) {
        btn_handle?.visibility = if (shown) View.GONE else View.VISIBLE
        btn_ok?.visibility = if (shown) View.GONE else View.VISIBLE
        progress?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * Leaves only OK, relabelled and focused, with isDeleted still false so tapping it just
     * dismisses.
     */
    private fun showError(errorMessage: String) {
        btn_handle?.visibility = View.GONE
        btn_handle?.clearFocus()
        btn_ok?.requestFocus()
        btn_ok?.text = activity.getString(android.R.string.ok)
        textView_message?.text = errorMessage
    }

    /**
     * Gives the same end layout as showError, but sets isDeleted first so OK leads to the login
     * screen.
     */
    private fun setDeleteCompleted() {
        isDeleted = true
        btn_handle?.visibility = View.GONE
        btn_handle?.clearFocus()
        btn_ok?.requestFocus()
        btn_ok?.text = activity.getString(android.R.string.ok)
        textView_message?.text = "Account deleted!"
    }
}
