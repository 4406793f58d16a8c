/*
 * Shows a language picker. The caller's list goes to a LanguagesAdapter inside a RecyclerView, and
 * choosing an item passes its languageCode to Utils.changeLanguage and then dismisses the dialog.
 * The window wraps its width and fills the height, with the background inset by 80.dp at top and
 * bottom.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogLanguagesBinding
import com.jalvonia.android.presentation.tv.preferences.adapter.LanguagesAdapter
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.dp

class GetLanguagesDialog(context: Context, languages: List<LanguagesAdapter.LanguageData>) : Dialog(context) {

    init {
        val view = DialogLanguagesBinding.inflate(layoutInflater)
        setContentView(view.root)

        val background = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
            0.dp,
            80.dp,
            0.dp,
            80.dp,
        )
        window?.run {
            setLayout(WRAP_CONTENT, MATCH_PARENT)
            setBackgroundDrawable(background)
        }

        // The lazy value is first read when it is assigned to the RecyclerView, so it is built
        // there; the listener closes over this dialog, so dismiss() closes the picker itself.
        val adapter by lazy {
            LanguagesAdapter().apply {
                onItemClickListener = object : LanguagesAdapter.IOnItemClickListener {
                    override fun onLanguageSelected(lang: LanguagesAdapter.LanguageData) {
                        Utils.changeLanguage(lang.languageCode)
                        dismiss()
                    }
                }
            }
        }

        view.rvLanguages.apply {
            this.adapter = adapter
            // With no item animator, list updates show without animation.
            itemAnimator = null
        }

        // The list is submitted after the adapter is attached; an empty list leaves the picker
        // with no choices.
        adapter.submitList(languages)
    }
}
