/*
 * Wraps the inflated forgot-password TV layout so callers reach its nine child views through typed
 * final fields instead of repeated lookups. Both inflate overloads lead into bind, which looks up
 * each child by id under the root; the constructor only stores what it is given. A binding built
 * by bind has every field set, because any missing child makes bind throw before the constructor
 * runs. getRoot returns the same root object that bind received, cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.context.ViewFinder;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ForgotPasswordTvBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final Button resetPasswordButton;

	@NonNull
	public final AppCompatEditText emailEditText;

	@NonNull
	public final ImageView backImageView;

	@NonNull
	public final ImageView backgroundImageView;

	@NonNull
	public final ImageView emailCloseImageView;

	@NonNull
	public final ImageView qrCodeImageView;

	@NonNull
	public final TextView emailTextView;

	@NonNull
	public final TextView instructionsTextView;

	@NonNull
	public final TextView titleTextView;

	/**
	 * Stores the views exactly as passed and checks none of them; bind is the path that guarantees
	 * each argument was actually found.
	 */
	public ForgotPasswordTvBinding(@NonNull ConstraintLayout rootView,
			@NonNull Button resetPasswordButton, @NonNull AppCompatEditText emailEditText,
			@NonNull ImageView backImageView, @NonNull ImageView backgroundImageView,
			@NonNull ImageView emailCloseImageView, @NonNull ImageView qrCodeImageView,
			@NonNull TextView emailTextView, @NonNull TextView instructionsTextView,
			@NonNull TextView titleTextView) {
		this.rootView = rootView;
		this.resetPasswordButton = resetPasswordButton;
		this.emailEditText = emailEditText;
		this.backImageView = backImageView;
		this.backgroundImageView = backgroundImageView;
		this.emailCloseImageView = emailCloseImageView;
		this.qrCodeImageView = qrCodeImageView;
		this.emailTextView = emailTextView;
		this.instructionsTextView = instructionsTextView;
		this.titleTextView = titleTextView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Passes a null parent, so the root's layout params are not resolved against any container and
	 * nothing is attached.
	 */
	@NonNull
	public static ForgotPasswordTvBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The layout is inflated with attachToRoot false, so parent only supplies layout params, and
	 * it is added afterwards only on request. When attachToParent is true, parent must be non-null
	 * because addView is called on it.
	 */
	@NonNull
	public static ForgotPasswordTvBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.activity_forgot_password_tv, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ForgotPasswordTvBinding bind(@NonNull View rootView) {
		// id is declared outside the labelled block and reassigned before every lookup, so after
		// any break it still names the view that was not found.
		int id;
		// The lookups run in a fixed order and the first null result ends the block, so later
		// views are never looked up; if both etEmail and tvTitle were absent, only etEmail would
		// be reported.
		missingId: {
			id = ViewIds.btnResetPassword;
			Button resetPasswordButton = ViewFinder.findChildViewById(rootView, id);
			if (resetPasswordButton == null) {
				break missingId;
			}

			id = ViewIds.etEmail;
			AppCompatEditText emailEditText = ViewFinder.findChildViewById(rootView, id);
			if (emailEditText == null) {
				break missingId;
			}

			id = ViewIds.ivBack;
			ImageView backImageView = ViewFinder.findChildViewById(rootView, id);
			if (backImageView == null) {
				break missingId;
			}

			id = ViewIds.ivBackground;
			ImageView backgroundImageView = ViewFinder.findChildViewById(rootView, id);
			if (backgroundImageView == null) {
				break missingId;
			}

			id = ViewIds.ivEmailClose;
			ImageView emailCloseImageView = ViewFinder.findChildViewById(rootView, id);
			if (emailCloseImageView == null) {
				break missingId;
			}

			id = ViewIds.ivQrCode;
			ImageView qrCodeImageView = ViewFinder.findChildViewById(rootView, id);
			if (qrCodeImageView == null) {
				break missingId;
			}

			id = ViewIds.tvEmail;
			TextView emailTextView = ViewFinder.findChildViewById(rootView, id);
			if (emailTextView == null) {
				break missingId;
			}

			id = ViewIds.tvInstructions;
			TextView instructionsTextView = ViewFinder.findChildViewById(rootView, id);
			if (instructionsTextView == null) {
				break missingId;
			}

			id = ViewIds.tvTitle;
			TextView titleTextView = ViewFinder.findChildViewById(rootView, id);
			if (titleTextView == null) {
				break missingId;
			}

			// Reached only after all nine lookups succeed; the cast throws ClassCastException
			// instead if the layout's root is not a ConstraintLayout.
			return new ForgotPasswordTvBinding((ConstraintLayout) rootView, resetPasswordButton,
					emailEditText, backImageView, backgroundImageView, emailCloseImageView,
					qrCodeImageView, emailTextView, instructionsTextView, titleTextView);
		}
		// getResourceName turns the numeric id into its resource name, so the message shows a
		// readable id rather than a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
