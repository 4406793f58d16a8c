/*
 * Binds the TV server list header layout to typed fields for the sort container, three text views
 * and the sort icon. The root is also exposed as rootLayout. inflate creates the view tree and
 * passes it to bind, which casts the root once and then looks up the five children by id in order.
 * A missing child ends bind with a NullPointerException naming its id. Otherwise, the single cast
 * root is passed to the constructor twice, so rootView and rootLayout hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.context.ViewFinder;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ServerListHeaderTvBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * Identical to rootView when built by bind, since the same reference fills both parameters.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ConstraintLayout sortLayout;

	@NonNull
	public final TextView headerSortByTextView;

	@NonNull
	public final TextView headerSortedTextView;

	@NonNull
	public final TextView headerTextView;

	@NonNull
	public final ImageView sortImageView;

	public ServerListHeaderTvBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout sortLayout,
			@NonNull TextView headerSortByTextView, @NonNull TextView headerSortedTextView,
			@NonNull TextView headerTextView, @NonNull ImageView sortImageView) {
		this.rootView = rootView;
		this.rootLayout = rootLayout;
		this.sortLayout = sortLayout;
		this.headerSortByTextView = headerSortByTextView;
		this.headerSortedTextView = headerSortedTextView;
		this.headerTextView = headerTextView;
		this.sortImageView = sortImageView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * parent supplies layout params only; attachToParent true requires a non-null parent for the
	 * later addView.
	 */
	@NonNull
	public static ServerListHeaderTvBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.list_item_server_list_header_tv, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ServerListHeaderTvBinding bind(@NonNull View rootView) {
		// The cast runs before any lookup, so a root that is not a ConstraintLayout throws
		// ClassCastException before any id is checked; the result is reused for both constructor
		// arguments.
		ConstraintLayout rootLayout = (ConstraintLayout) rootView;

		// Holds the id of the lookup in progress, so a break leaves the missing view's id here.
		int id;
		missingId: {
			id = ViewIds.clSort;
			ConstraintLayout sortLayout = ViewFinder.findChildViewById(rootView, id);
			if (sortLayout == null) {
				break missingId;
			}

			id = ViewIds.headerSortByTextView;
			TextView headerSortByTextView = ViewFinder.findChildViewById(rootView, id);
			if (headerSortByTextView == null) {
				break missingId;
			}

			id = ViewIds.headerSortedTextView;
			TextView headerSortedTextView = ViewFinder.findChildViewById(rootView, id);
			if (headerSortedTextView == null) {
				break missingId;
			}

			id = ViewIds.headerTextView;
			TextView headerTextView = ViewFinder.findChildViewById(rootView, id);
			if (headerTextView == null) {
				break missingId;
			}

			id = ViewIds.ivSort;
			ImageView sortImageView = ViewFinder.findChildViewById(rootView, id);
			if (sortImageView == null) {
				break missingId;
			}

			// rootLayout is passed twice, so getRoot and the rootLayout field return the same
			// ConstraintLayout.
			return new ServerListHeaderTvBinding(rootLayout, rootLayout, sortLayout,
					headerSortByTextView, headerSortedTextView, headerTextView, sortImageView);
		}
		// Reached only through a break; for example, a missing headerTextView leaves id equal to
		// ViewIds.headerTextView.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
