/*
 * Shows a full-screen dialog that back press and outside taps cannot close. Both buttons call
 * actionSkip and then dismiss, and the update button also opens the Play Store through Utils.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogOutSupportBinding
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.getPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OutSupportDialog(context: Context, actionSkip: () -> Unit) : Dialog(context) {

    init {
        val binding = DialogOutSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Wraps the background drawable with the getPx(8) value as inset on all four sides.
        val drawable = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
            getPx(8)
        )

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(drawable)
        }

        binding.btnUpdateApp.setOnClickListener {
            // Dispatchers.Main posts this block to the main thread, so actionSkip and dismiss
            // below run before the Play Store is opened.
            CoroutineScope(Dispatchers.Main).launch {
                Utils.openPlayStore(context)
                delay(1000)
            }
            actionSkip()
            dismiss()
        }

        binding.btnExit.setOnClickListener {
            actionSkip()
            dismiss()
        }

        // Only the two buttons can dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

    }
}
