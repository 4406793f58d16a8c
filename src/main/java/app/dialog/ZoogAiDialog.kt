/*
 * Promotes the AI feature in a dialog of capped width, with a title whose AI word is coloured and
 * buttons to try the feature, close, or optionally remove it from home. buildHighlightedTitle
 * turns the formatted title string into a span-coloured CharSequence.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogAiBinding
import com.jalvonia.android.util.dpToPx
import app.res.ColorResources
import app.res.StringResources

class ZoogAiDialog(
    context: Context,
    actionOpen: () -> Unit,
    actionRemove: (() -> Unit)? = null,
) : Dialog(context) {

    init {
        val binding = DialogAiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A transparent drawable supplies only the 16.dpToPx() inset and paints nothing behind the
        // content.
        val backgroundInsets = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 16.dpToPx())
        window?.apply {
            setBackgroundDrawable(backgroundInsets)
            // Cap the width at 440dp.
            val cap = 440.dpToPx()
            val available = context.resources.displayMetrics.widthPixels
            // If 440.dpToPx() is 1320 on a screen 1080 pixels wide, the window gets 1080; on a
            // wider screen the cap wins.
            setLayout(minOf(available, cap), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val aiWord = context.getString(StringResources.label_zoog_ai)
        binding.tvTitle.text = buildHighlightedTitle(context, aiWord)
        binding.btnTryAi.text = context.getString(StringResources.label_ai_try, aiWord)

        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnTryAi.setOnClickListener {
            actionOpen.invoke()
            dismiss()
        }

        // The listener is set either way; when actionRemove is null the view is hidden and the
        // safe call does nothing.
        binding.tvRemoveFromHome.visibility = if (actionRemove != null) View.VISIBLE else View.GONE
        binding.tvRemoveFromHome.setOnClickListener {
            actionRemove?.invoke()
            dismiss()
        }

        // The back key cancels without running any callback, but touches outside do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Colours the first occurrence of [aiWord] in the title; returns the
     * plain string when it is absent.
     */
    fun buildHighlightedTitle(context: Context, aiWord: String): CharSequence {
        val raw = context.getString(StringResources.label_ai_title, aiWord)
        val needle = aiWord
        val needleStart = raw.indexOf(needle)
        if (needleStart < 0) return raw
        val sb = SpannableString(raw)
        // Example: an aiWord of length 7 found at index 5 colours characters 5 through 11; the
        // exclusive flags stop the span from spreading to text inserted at either edge.
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.zoogAiTextLight)),
            needleStart,
            needleStart + needle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return sb
    }

    companion object
}
