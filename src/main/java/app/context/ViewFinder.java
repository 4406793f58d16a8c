package app.context;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** View lookup used by the view-binding classes: the same search as {@link ViewBindings#findChildViewById}. */
public final class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
