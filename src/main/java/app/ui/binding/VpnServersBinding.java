/*
 * Binds a screen whose root is a ConstraintLayout containing a LinearLayout, a RecyclerView and a
 * TextView. There is no inflate method; bind takes an already inflated view, resolves the three
 * children in order and throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import c2.a_2;
import app.res.ViewIds;

public final class VpnServersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Resolved from ViewIds.linearLayout4; the field name differs from the id.
     */
    @NonNull
    public final LinearLayout serversLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView vpnServersText;

    public VpnServersBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout serversLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView vpnServersText)
    {
        this.root = root;
        this.serversLayout = serversLayout;
        this.recyclerView = recyclerView;
        this.vpnServersText = vpnServersText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root must be a ConstraintLayout. The cast at the return runs only after all three
     * lookups succeed, so a wrong root type shows up as ClassCastException, not as the
     * missing-view exception.
     */
    @NonNull
    public static VpnServersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.linearLayout4;
            LinearLayout serversLayout = (LinearLayout) a_2.a(rootView, id);
            if (serversLayout == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) a_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.tvVpnServers;
            TextView vpnServersText = (TextView) a_2.a(rootView, id);
            if (vpnServersText == null) {
                break missingId;
            }

            return new VpnServersBinding((ConstraintLayout) rootView, serversLayout, recyclerView,
                    vpnServersText);
        }
        // id holds whichever of the three ids was being resolved when its lookup returned null.
        // For example, with linearLayout4 found and recyclerView absent, the message names
        // recyclerView, and tvVpnServers is never tried.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
