/*
 * Lists languages in a RecyclerView inside a dialog that is as wide as its content and fills the
 * window height; picking a row sets the app language and closes the dialog. The adapter is created
 * lazily, and its click callback is routed back to the dialog's own selection handler.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.LanguagesDialogBinding
import com.jalvonia.android.presentation.tv.preferences.adapter.LanguagesAdapter
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.pxToDp
import app.res.DrawableIds

class LanguagesDialog(
    context: Context,
    languages: List<LanguagesAdapter.LanguageData>,
) : Dialog(context) {

    /**
     * Built on first access, which happens in the initializer when it is attached to the list; the
     * listener object forwards every click to onLanguageSelected.
     */
    private val adapter: LanguagesAdapter by lazy {
        LanguagesAdapter().apply {
            onItemClickListener = object : LanguagesAdapter.IOnItemClickListener {
                override fun onLanguageSelected(lang: LanguagesAdapter.LanguageData) =
                    this@LanguagesDialog.onLanguageSelected(lang)
            }
        }
    }

    init {
        val binding = LanguagesDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        // Only top and bottom get an 80dp inset, converted to pixels. The sides stay 0, and the height
        // fills the window.
        val verticalInset = (80 * context.resources.displayMetrics.density).toInt()
        val backgroundInsets = InsetDrawable(
            rootBackground,
            0.pxToDp(), verticalInset,
            0.pxToDp(), verticalInset
        )

        window?.run {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(backgroundInsets)
        }

        binding.rvLanguages.adapter = adapter
        // A null itemAnimator turns off the list's item change animations.
        binding.rvLanguages.itemAnimator = null
        adapter.submitList(languages)
    }

    /**
     * The dialog keeps no selection. It hands the code to AppLogger.setAppLanguage and
     * closes.
     */
    private fun onLanguageSelected(item: LanguagesAdapter.LanguageData) {
        AppLogger.setAppLanguage(item.languageCode)
        dismiss()
    }
}
