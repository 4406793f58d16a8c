/*
 * Binds the server list header layout to typed fields for its sort container, three text views and
 * the sort icon. The single inflate overload always inflates without attaching, optionally adds
 * the root to parent, and then calls bind. bind looks up the five children in a fixed order and
 * throws a NullPointerException naming the first one missing. A binding built by bind has all six
 * fields non-null.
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

public final class ServerListHeaderBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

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

	public ServerListHeaderBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout sortLayout, @NonNull TextView headerSortByTextView,
			@NonNull TextView headerSortedTextView, @NonNull TextView headerTextView,
			@NonNull ImageView sortImageView) {
		this.rootView = rootView;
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
	 * parent is used only for layout params during inflation; when attachToParent is true it must
	 * be non-null because addView is called on it.
	 */
	@NonNull
	public static ServerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.list_item_server_list_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ServerListHeaderBinding bind(@NonNull View rootView) {
		// Reassigned before every lookup so that, after a break, it identifies which child was
		// absent.
		int id;
		// The order matters for reporting: if clSort and ivSort were both missing, the block would
		// break at clSort and never look for ivSort.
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

			// Reached only after all five children are found; the cast fails with
			// ClassCastException if the root is not a ConstraintLayout.
			return new ServerListHeaderBinding((ConstraintLayout) rootView, sortLayout,
					headerSortByTextView, headerSortedTextView, headerTextView, sortImageView);
		}
		// Turns the failing numeric id into its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
