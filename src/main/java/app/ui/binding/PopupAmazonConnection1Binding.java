/*
 * Binds the popup_amazon_connection_1 layout, whose root is a CoordinatorLayout, to fields for
 * guidelines, two buttons, an image, a main ConstraintLayout, a price label and four text views.
 * The inflate overloads create the tree and pass its root to bind. bind requires thirteen ids in a
 * fixed order and one optional image. It returns an instance when every required id is found, and
 * otherwise throws naming the first required id that is absent. Only imageView may be null in a
 * built instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.context.ViewLookup;

public final class PopupAmazonConnection1Binding implements ViewBinding {
    /**
     * The view given to bind, cast to CoordinatorLayout only after every required lookup succeeds;
     * getRoot returns it.
     */
    public final CoordinatorLayout root;
    public final Guideline bodyGuideline;
    public final Guideline bottomTitleGuideline;
    public final Button closeButton;
    public final Guideline endBodyGuideline;
    public final Button goButton;
    /**
     * The only field that bind may fill with null, so callers must check it before use.
     */
    public final ImageView imageView;
    public final ConstraintLayout mainLayout;
    public final TextView priceText;
    public final Guideline startBodyGuideline;
    /**
     * The four text fields come from textView11, textView13, textView17 and textView9 in that
     * order, so their numbering does not follow the id suffixes.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final Guideline topTitleGuideline;

    /**
     * Assigns without checks; bind guarantees non-null values for everything except imageView.
     */
    public PopupAmazonConnection1Binding(
            CoordinatorLayout root,
            Guideline bodyGuideline,
            Guideline bottomTitleGuideline,
            Button closeButton,
            Guideline endBodyGuideline,
            Button goButton,
            ImageView imageView,
            ConstraintLayout mainLayout,
            TextView priceText,
            Guideline startBodyGuideline,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            Guideline topTitleGuideline) {
        this.root = root;
        this.bodyGuideline = bodyGuideline;
        this.bottomTitleGuideline = bottomTitleGuideline;
        this.closeButton = closeButton;
        this.endBodyGuideline = endBodyGuideline;
        this.goButton = goButton;
        this.imageView = imageView;
        this.mainLayout = mainLayout;
        this.priceText = priceText;
        this.startBodyGuideline = startBodyGuideline;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.topTitleGuideline = topTitleGuideline;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Walks thirteen required lookups, each nested inside the previous success, with one unchecked
     * lookup placed after goButton. A null result for any required id exits to the shared throw,
     * while the optional lookup never affects the outcome.
     */
    public static PopupAmazonConnection1Binding bind(View view) {
        // id tracks only required lookups and is the value the error message reports.
        int id = app.res.ViewIds.bodyGuideline;
        Guideline bodyGuideline = (Guideline) ViewLookup.findChild(view, id);
        if (bodyGuideline != null) {
            id = app.res.ViewIds.bottomTitleGuideline;
            Guideline bottomTitleGuideline = (Guideline) ViewLookup.findChild(view, id);
            if (bottomTitleGuideline != null) {
                id = app.res.ViewIds.closeButton;
                Button closeButton = (Button) ViewLookup.findChild(view, id);
                if (closeButton != null) {
                    id = app.res.ViewIds.endBodyGuideline;
                    Guideline endBodyGuideline = (Guideline) ViewLookup.findChild(view, id);
                    if (endBodyGuideline != null) {
                        id = app.res.ViewIds.goButton;
                        Button goButton = (Button) ViewLookup.findChild(view, id);
                        if (goButton != null) {
                            // Not required: may be null
                            ImageView imageView = (ImageView) ViewLookup.findChild(view, app.res.ViewIds.imageView15);
                            // The optional lookup above leaves id unchanged, so imageView15 can
                            // never appear in the error message. A null image still lets the chain
                            // continue to main.
                            id = app.res.ViewIds.main;
                            ConstraintLayout main = (ConstraintLayout) ViewLookup.findChild(view, id);
                            if (main != null) {
                                id = app.res.ViewIds.priceTextView;
                                TextView priceText = (TextView) ViewLookup.findChild(view, id);
                                if (priceText != null) {
                                    id = app.res.ViewIds.startBodyGuideline;
                                    Guideline startBodyGuideline = (Guideline) ViewLookup.findChild(view, id);
                                    if (startBodyGuideline != null) {
                                        // Lookups continue in the order textView11, textView13,
                                        // textView17, textView9; a failure reports whichever of
                                        // these was reached first.
                                        id = app.res.ViewIds.textView11;
                                        TextView firstText = (TextView) ViewLookup.findChild(view, id);
                                        if (firstText != null) {
                                            id = app.res.ViewIds.textView13;
                                            TextView secondText = (TextView) ViewLookup.findChild(view, id);
                                            if (secondText != null) {
                                                id = app.res.ViewIds.textView17;
                                                TextView thirdText = (TextView) ViewLookup.findChild(view, id);
                                                if (thirdText != null) {
                                                    id = app.res.ViewIds.textView9;
                                                    TextView fourthText = (TextView) ViewLookup.findChild(view, id);
                                                    if (fourthText != null) {
                                                        id = app.res.ViewIds.topTitleGuideline;
                                                        Guideline topTitleGuideline = (Guideline) ViewLookup.findChild(view, id);
                                                        if (topTitleGuideline != null) {
                                                            // The CoordinatorLayout cast is the last step, so a
                                                            // root of another type gives a ClassCastException
                                                            // only after all thirteen required children are
                                                            // found.
                                                            return new PopupAmazonConnection1Binding(
                                                                    (CoordinatorLayout) view, bodyGuideline, bottomTitleGuideline,
                                                                    closeButton, endBodyGuideline, goButton,
                                                                    imageView, main, priceText, startBodyGuideline,
                                                                    firstText, secondText, thirdText, fourthText,
                                                                    topTitleGuideline);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything through priceTextView is found but startBodyGuideline is missing,
        // id equals startBodyGuideline, and its full resource name is appended to the message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static PopupAmazonConnection1Binding inflate(LayoutInflater inflater) {
        // A null parent with no attach yields a detached root without parent-derived layout
        // params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static PopupAmazonConnection1Binding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false at inflation, so the inflater returns the popup root for
        // bind rather than the parent.
        View root = inflater.inflate(app.res.LayoutIds.popup_amazon_connection_1, parent, false);
        // Attaching by hand needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
