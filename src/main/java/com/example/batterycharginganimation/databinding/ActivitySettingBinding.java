/*
 * Holds typed references to the root and nine views of R.layout.activity_setting: seven TextViews,
 * the ImageView backBtn1 and the plain View view7. Both inflate overloads reach bind, which
 * resolves the ids in declaration order and throws naming the first missing one. Otherwise it
 * builds a binding whose fields are all non-null.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;

/**
 * Binding for R.layout.activity_setting: the root and each view the code reaches by id.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Language keeps its id's capital letter, so code reads binding.Language.
   */
  @NonNull
  public final TextView Language;

  @NonNull
  public final ImageView backBtn1;

  @NonNull
  public final TextView consentSetting;

  @NonNull
  public final TextView premiumButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView update;

  /**
   * view7 is typed as View; anything beyond View methods needs a cast.
   */
  @NonNull
  public final View view7;

  /**
   * Private, so bind's checks always run before an instance exists.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Language,
      @NonNull ImageView backBtn1, @NonNull TextView consentSetting,
      @NonNull TextView premiumButton, @NonNull TextView privacyPolicy, @NonNull TextView rateUs,
      @NonNull TextView share, @NonNull TextView update, @NonNull View view7) {
    this.rootView = rootView;
    this.Language = Language;
    this.backBtn1 = backBtn1;
    this.consentSetting = consentSetting;
    this.premiumButton = premiumButton;
    this.privacyPolicy = privacyPolicy;
    this.rateUs = rateUs;
    this.share = share;
    this.update = update;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating so bind always gets the layout root; true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails the code after the block reports
    // that exact id.
    missingId: {
      id = R.id.Language;
      TextView Language = ViewBindings.findChildViewById(rootView, id);
      if (Language == null) {
        break missingId;
      }

      id = R.id.backBtn1;
      ImageView backBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (backBtn1 == null) {
        break missingId;
      }

      id = R.id.consentSetting;
      TextView consentSetting = ViewBindings.findChildViewById(rootView, id);
      if (consentSetting == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      TextView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      // privacyPolicy here comes from id privacyPolicy, whereas ActivityPremiumScreenBinding's
      // privacyPolicy comes from privacy_policy; field names alone do not show the id.
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rateUs;
      TextView rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Both the root cast to ConstraintLayout and the nine positional arguments must match the
      // layout and the constructor; swapping two TextViews would still compile.
      return new ActivitySettingBinding((ConstraintLayout) rootView, Language, backBtn1,
          consentSetting, premiumButton, privacyPolicy, rateUs, share, update, view7);
    }
    // E.g. a layout without view7 gives a message ending in "id/view7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
