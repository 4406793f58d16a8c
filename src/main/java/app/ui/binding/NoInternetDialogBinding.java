/*
 * Binds the no-internet dialog layout to typed fields: inflate builds the view tree, and bind
 * finds the exit button, background image and title by id. rootLayout is not looked up; bind casts
 * the root itself, so rootView and rootLayout refer to one object. A missing child stops bind with
 * a NullPointerException that names its id.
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

import com.google.android.material.button.MaterialButton;

import app.context.ViewFinder;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class NoInternetDialogBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton exitButton;

	/**
	 * The same object as rootView when built by bind, not a separate child.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ImageView backgroundImageView;

	@NonNull
	public final TextView titleTextView;

	public NoInternetDialogBinding(@NonNull ConstraintLayout rootView,
			@NonNull MaterialButton exitButton, @NonNull ConstraintLayout rootLayout,
			@NonNull ImageView backgroundImageView, @NonNull TextView titleTextView) {
		this.rootView = rootView;
		this.exitButton = exitButton;
		this.rootLayout = rootLayout;
		this.backgroundImageView = backgroundImageView;
		this.titleTextView = titleTextView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * parent supplies layout params during inflation; attaching happens only through addView,
	 * which needs a non-null parent.
	 */
	@NonNull
	public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.dialog_no_internet_connection, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoInternetDialogBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ViewIds.btnExit;
			MaterialButton exitButton = ViewFinder.findChildViewById(rootView, id);
			if (exitButton == null) {
				break missingId;
			}

			// This cast does not touch id and cannot break; a root that is not a ConstraintLayout
			// throws ClassCastException before ivBackground is checked.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = ViewIds.ivBackground;
			ImageView backgroundImageView = ViewFinder.findChildViewById(rootView, id);
			if (backgroundImageView == null) {
				break missingId;
			}

			id = ViewIds.tvTitle;
			TextView titleTextView = ViewFinder.findChildViewById(rootView, id);
			if (titleTextView == null) {
				break missingId;
			}

			return new NoInternetDialogBinding((ConstraintLayout) rootView, exitButton, rootLayout,
					backgroundImageView, titleTextView);
		}
		// id still holds the failed lookup's value, since each break follows that lookup's own
		// assignment.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
