// Stand-in for androidx.databinding:databinding-adapters (not served by the registry): sets a
// TextView's text only when it differs, as the binding adapter does.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {}

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && text.toString().contentEquals(old)) return;
        view.setText(text);
    }
}
