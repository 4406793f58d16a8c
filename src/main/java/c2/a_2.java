package c2;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** View lookup used by the view-binding classes: the same search as {@link ViewBindings#findChildViewById}. */
public final class a_2 {
    private a_2() {}

    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
