/*
 * Binds the Halloween paywall layout's children to typed fields: inflate creates the view tree,
 * bind resolves each child by id, and the constructor stores the results. Of the nine child
 * lookups, eight are required and end bind with a NullPointerException naming the missing id. The
 * city background image is the single lookup whose absence is tolerated, and its field is then
 * left null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.context.ViewFinder;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class HalloweenPaywallBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final Button closeButton;

	@NonNull
	public final MaterialButton getGiftButton;

	/**
	 * Callers must null-check this field: bind stores null here when the layout has no
	 * ivCityBackground child.
	 */
	@Nullable
	public final ImageView cityBackgroundImageView;

	@NonNull
	public final ConstraintLayout mainLayout;

	@NonNull
	public final TextView descriptionTextView;

	@NonNull
	public final TextView discountTextView;

	@NonNull
	public final TextView offTextView;

	@NonNull
	public final TextView percentTextView;

	@NonNull
	public final TextView titleTextView;

	public HalloweenPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
			@NonNull MaterialButton getGiftButton, @Nullable ImageView cityBackgroundImageView,
			@NonNull ConstraintLayout mainLayout, @NonNull TextView descriptionTextView,
			@NonNull TextView discountTextView, @NonNull TextView offTextView,
			@NonNull TextView percentTextView, @NonNull TextView titleTextView) {
		this.rootView = rootView;
		this.closeButton = closeButton;
		this.getGiftButton = getGiftButton;
		this.cityBackgroundImageView = cityBackgroundImageView;
		this.mainLayout = mainLayout;
		this.descriptionTextView = descriptionTextView;
		this.discountTextView = discountTextView;
		this.offTextView = offTextView;
		this.percentTextView = percentTextView;
		this.titleTextView = titleTextView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Passes a null parent, so nothing is attached and the root's layout params are not resolved
	 * against a container.
	 */
	@NonNull
	public static HalloweenPaywallBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passes parent so layout params can be resolved, but never attaches during inflation; the
	 * manual addView keeps attaching optional and needs a non-null parent when attachToParent is
	 * true.
	 */
	@NonNull
	public static HalloweenPaywallBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.activity_halloween_paywall, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HalloweenPaywallBinding bind(@NonNull View rootView) {
		int id;
		// id is reassigned just before each required lookup, so when a break leaves this block it
		// holds the id of the view that was missing.
		missingId: {
			id = ViewIds.btnClose;
			Button closeButton = ViewFinder.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			id = ViewIds.btnGetGift;
			MaterialButton getGiftButton = ViewFinder.findChildViewById(rootView, id);
			if (getGiftButton == null) {
				break missingId;
			}

			// Optional: not present in every layout variant
			ImageView cityBackgroundImageView = ViewFinder.findChildViewById(rootView, ViewIds.ivCityBackground);

			// The optional lookup above leaves id unchanged, which does no harm because it never
			// breaks; this assignment overwrites id before the next check could report it.
			id = ViewIds.main;
			ConstraintLayout mainLayout = ViewFinder.findChildViewById(rootView, id);
			if (mainLayout == null) {
				break missingId;
			}

			id = ViewIds.tvDescription;
			TextView descriptionTextView = ViewFinder.findChildViewById(rootView, id);
			if (descriptionTextView == null) {
				break missingId;
			}

			id = ViewIds.tvDiscount;
			TextView discountTextView = ViewFinder.findChildViewById(rootView, id);
			if (discountTextView == null) {
				break missingId;
			}

			id = ViewIds.tvOff;
			TextView offTextView = ViewFinder.findChildViewById(rootView, id);
			if (offTextView == null) {
				break missingId;
			}

			id = ViewIds.tvPercent;
			TextView percentTextView = ViewFinder.findChildViewById(rootView, id);
			if (percentTextView == null) {
				break missingId;
			}

			id = ViewIds.tvTitle;
			TextView titleTextView = ViewFinder.findChildViewById(rootView, id);
			if (titleTextView == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout here, so a root of another type throws
			// ClassCastException rather than the missing-view error.
			return new HalloweenPaywallBinding((ConstraintLayout) rootView, closeButton,
					getGiftButton, cityBackgroundImageView, mainLayout, descriptionTextView,
					discountTextView, offTextView, percentTextView, titleTextView);
		}
		// Reached only through a break; for example, if tvDiscount is absent, id equals
		// ViewIds.tvDiscount and that view's resource name ends the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
