/*
 * Holds a typed reference to the SearchView inside a RelativeLayout root. The inflate method
 * creates the layout and calls bind, which checks the single view and returns the binding or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

/**
 * Binding class for the layout: item_search_bar.xml
 */
public final class SearchBarItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final SearchView searchBar;

    public SearchBarItemBinding(
            RelativeLayout rootView1,
            SearchView searchBar) {
        this.rootView = rootView1;
        this.searchBar = searchBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Adds root to parent only after inflating. A null parent with attachToParent set to true
     * throws NullPointerException.
     */
    public static SearchBarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one lookup, no labeled block is needed. The root is cast to RelativeLayout only
     * after searchBar is found.
     */
    public static SearchBarItemBinding bind(View rootView) {
        int id = ViewIds.searchBar;
        SearchView searchBar = (SearchView) ViewLookup.findChild(rootView, id);
        if (searchBar == null) {
            // Resolves the id to its package:type/entry resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SearchBarItemBinding(
                (RelativeLayout) rootView,
                searchBar);
    }
}
