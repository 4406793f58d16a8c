/*
 * Binds the content_down_banner layout. inflate builds it detached and passes it to bind, which
 * finds four children by id, throws on the first missing one, and otherwise wraps them with the
 * root. The root is stored twice, as rootLayout and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class ContentDownBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialCardView banner;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order matches bind's call, with container placed after linearLayout. bodyText and
     * titleText share a type, as do rootLayout and container, so swapping either pair would still
     * compile.
     */
    public ContentDownBannerBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull MaterialCardView banner,
        @NonNull TextView bodyText,
        @NonNull ImageView image,
        @NonNull LinearLayout linearLayout,
        @NonNull ConstraintLayout container,
        @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.bodyText = bodyText;
        this.image = image;
        this.linearLayout = linearLayout;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ContentDownBannerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the banner's own root.
        // Attaching happens by hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.content_down_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentDownBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids differ from the field names (bannerLayout gives banner, imageView11 gives
            // image), and the thrown message uses the id's resource name.
            id = ViewIds.bannerLayout;
            MaterialCardView banner = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = ViewIds.bodyTextView;
            TextView bodyText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.imageView11;
            ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.linearLayout7;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // This cast sits in the middle of the lookups. With a root of another class, a missing
            // bannerLayout, bodyTextView, imageView11 or linearLayout7 is reported first.
            // Otherwise this cast throws ClassCastException before titleTextView is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.titleTextView;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView and container are the same object, so rootLayout and container end up
            // equal.
            return new ContentDownBannerBinding((ConstraintLayout) rootView, banner, bodyText, image,
                linearLayout, container, titleText);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
