package app.context;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** View lookup used by the view-binding classes: the same search as {@link ViewBindings#findChildViewById}. */
public final class ViewLookup {
    private ViewLookup() {}

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
