/*
 * Turns an item_language layout into an immutable holder of typed references. The layout's root is
 * a ConstraintLayout holding one CheckedTextView. The inflate overloads create the view tree and
 * pass it to bind, which finds the single required child by id and throws if it is absent.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself, the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout clLangContainer;

    @NonNull
    public final CheckedTextView tvLanguage;

    private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLangContainer, @NonNull CheckedTextView tvLanguage) {
        this.rootView = rootView;
        this.clLangContainer = clLangContainer;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches through addView afterwards, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            ConstraintLayout clLangContainer = (ConstraintLayout) rootView;

            id = R.id.tvLanguage;
            CheckedTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            return new ItemLanguageBinding((ConstraintLayout) rootView, clLangContainer, tvLanguage);
        }
        // Reached when no tvLanguage child exists. getResourceName turns the id into a name such
        // as com.jalvonia.android:id/tvLanguage for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
