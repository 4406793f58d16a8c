/*
 * Binds the out-of-support dialog layout to typed fields for two buttons, a background image and
 * two text views, plus the root exposed under two names. Both inflate overloads end in bind, which
 * resolves the five children by id in order. bind throws a NullPointerException naming the first
 * child that is absent. rootLayout comes from casting the root directly rather than from a lookup,
 * so in a binding built by bind it is the same object as rootView.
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

public final class OutSupportDialogBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton exitButton;

	@NonNull
	public final MaterialButton updateAppButton;

	/**
	 * Set by bind to the root view itself, so it is identical to rootView.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ImageView backgroundImageView;

	@NonNull
	public final TextView titleTextView;

	@NonNull
	public final TextView updateAppTextView;

	public OutSupportDialogBinding(@NonNull ConstraintLayout rootView,
			@NonNull MaterialButton exitButton, @NonNull MaterialButton updateAppButton,
			@NonNull ConstraintLayout rootLayout, @NonNull ImageView backgroundImageView,
			@NonNull TextView titleTextView, @NonNull TextView updateAppTextView) {
		this.rootView = rootView;
		this.exitButton = exitButton;
		this.updateAppButton = updateAppButton;
		this.rootLayout = rootLayout;
		this.backgroundImageView = backgroundImageView;
		this.titleTextView = titleTextView;
		this.updateAppTextView = updateAppTextView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Passes a null parent, so the root is neither attached nor given layout params from a
	 * container.
	 */
	@NonNull
	public static OutSupportDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates without attaching and adds the root to parent afterwards only when asked;
	 * attachToParent true requires a non-null parent.
	 */
	@NonNull
	public static OutSupportDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.dialog_out_support, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static OutSupportDialogBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup first stores its id, so a break leaves the id of the missing view for the
		// message below.
		missingId: {
			id = ViewIds.btnExit;
			MaterialButton exitButton = ViewFinder.findChildViewById(rootView, id);
			if (exitButton == null) {
				break missingId;
			}

			id = ViewIds.btnUpdateApp;
			MaterialButton updateAppButton = ViewFinder.findChildViewById(rootView, id);
			if (updateAppButton == null) {
				break missingId;
			}

			// The cast neither changes id nor can trigger a break; a root of another type throws
			// ClassCastException at this point.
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

			id = ViewIds.tvUpdateApp;
			TextView updateAppTextView = ViewFinder.findChildViewById(rootView, id);
			if (updateAppTextView == null) {
				break missingId;
			}

			return new OutSupportDialogBinding((ConstraintLayout) rootView, exitButton,
					updateAppButton, rootLayout, backgroundImageView, titleTextView,
					updateAppTextView);
		}
		// For example, if btnUpdateApp is missing, the exit button lookup has already passed and
		// id equals ViewIds.btnUpdateApp here.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
