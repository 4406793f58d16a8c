/*
 * Collects the seventeen child views of the welcome screen layout, from guidelines and images to
 * the login, sign-up and preferences controls, into final typed fields. The one-argument inflate
 * forwards with no parent; the three-argument form inflates, optionally attaches, and calls bind.
 * bind resolves every id in a fixed sequence and assigns each field only from a non-null lookup.
 * When any lookup fails, it jumps to a single throw at the end. The constructor is public, so a
 * caller can also assemble a binding from views it already holds, without those lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id constraintLayout, so it is a child view distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * endGuideline, handGuideline, logoGuideline, preferencesGuideline, startGuideline and
   * titleGuideline are all required by bind, so deleting any of these invisible anchors from the
   * layout makes binding throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline handGuideline;

  @NonNull
  public final ImageView handImage;

  /**
   * Field names do not always follow the ids: backgroundImage comes from imageView, decorImage
   * from imageView3, preferencesButton from preferencesAccessory and getAccountText from
   * tvGetAccount.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView decorImage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Guideline logoGuideline;

  /**
   * Typed ImageButton, so the view with id preferencesAccessory must be an ImageButton or
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton preferencesButton;

  @NonNull
  public final Guideline preferencesGuideline;

  @NonNull
  public final TextView preferencesLabel;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final TextView getAccountText;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final TextView welcomePrompt;

  public WelcomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline endGuideline,
      @NonNull Guideline handGuideline, @NonNull ImageView handImage,
      @NonNull ImageView backgroundImage, @NonNull ImageView decorImage,
      @NonNull Button loginButton, @NonNull Guideline logoGuideline,
      @NonNull ImageButton preferencesButton, @NonNull Guideline preferencesGuideline,
      @NonNull TextView preferencesLabel, @NonNull Button signUpButton,
      @NonNull Guideline startGuideline, @NonNull Guideline titleGuideline,
      @NonNull TextView getAccountText, @NonNull TextView welcomeMessage,
      @NonNull TextView welcomePrompt) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.endGuideline = endGuideline;
    this.handGuideline = handGuideline;
    this.handImage = handImage;
    this.backgroundImage = backgroundImage;
    this.decorImage = decorImage;
    this.loginButton = loginButton;
    this.logoGuideline = logoGuideline;
    this.preferencesButton = preferencesButton;
    this.preferencesGuideline = preferencesGuideline;
    this.preferencesLabel = preferencesLabel;
    this.signUpButton = signUpButton;
    this.startGuideline = startGuideline;
    this.titleGuideline = titleGuideline;
    this.getAccountText = getAccountText;
    this.welcomeMessage = welcomeMessage;
    this.welcomePrompt = welcomePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated from the root's layout_ attributes, and the
    // returned binding is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new root, which bind needs.
    // Attaching happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(app.res.LayoutIds.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id at the missing view.
      // Example: if loginButton is absent, the six earlier lookups succeed, id holds loginButton,
      // and the message ends with id/loginButton.
      id = app.res.ViewIds.constraintLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.endGuideline;
      Guideline endGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.handGuideline;
      Guideline handGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (handGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.handImageView;
      ImageView handImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      id = app.res.ViewIds.imageView;
      ImageView backgroundImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = app.res.ViewIds.imageView3;
      ImageView decorImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (decorImage == null) {
        break missingId;
      }

      id = app.res.ViewIds.loginButton;
      Button loginButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.logoGuideline;
      Guideline logoGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (logoGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.preferencesAccessory;
      ImageButton preferencesButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (preferencesButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.preferencesGuideline;
      Guideline preferencesGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (preferencesGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.preferencesLabel;
      TextView preferencesLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (preferencesLabel == null) {
        break missingId;
      }

      id = app.res.ViewIds.signUpButton;
      Button signUpButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.startGuideline;
      Guideline startGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.titleGuideline;
      Guideline titleGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvGetAccount;
      TextView getAccountText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (getAccountText == null) {
        break missingId;
      }

      id = app.res.ViewIds.welcomeMessage;
      TextView welcomeMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = app.res.ViewIds.welcomePrompt;
      TextView welcomePrompt = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (welcomePrompt == null) {
        break missingId;
      }

      // Reaching this line means all seventeen lookups returned views. Only the cast of the root
      // can still fail, with ClassCastException if it is not a ConstraintLayout.
      return new WelcomeActivityBinding((ConstraintLayout) rootView, contentLayout, endGuideline,
          handGuideline, handImage, backgroundImage, decorImage, loginButton, logoGuideline,
          preferencesButton, preferencesGuideline, preferencesLabel, signUpButton, startGuideline,
          titleGuideline, getAccountText, welcomeMessage, welcomePrompt);
    }
    // This runs only after a break, and every break follows an assignment, so id always names the
    // view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
