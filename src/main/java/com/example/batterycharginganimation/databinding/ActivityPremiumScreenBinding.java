/*
 * Holds typed references to the root and sixteen views of R.layout.activity_premium_screen: three
 * ConstraintLayout containers, three price TextViews, three tick ImageViews, and further buttons
 * and text views. inflate always goes through bind, which checks the sixteen ids in a fixed order
 * and throws on the first one not found, so no field of a built binding is null.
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
 * Binding for R.layout.activity_premium_screen: the root and each view the code reaches by id.
 */
public final class ActivityPremiumScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView cancelSubscription;

  /**
   * Field names drop the id's underscores: const_12month becomes const12month, cancel_subscription
   * becomes cancelSubscription.
   */
  @NonNull
  public final ConstraintLayout const12month;

  @NonNull
  public final ConstraintLayout const1month;

  @NonNull
  public final ConstraintLayout const6month;

  @NonNull
  public final TextView continueAds;

  /**
   * monthlyPrice, quarterPrice and yearlyPrice keep their ids' camel case as is, while
   * monthly_tick and its peers are converted to camel case.
   */
  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final ImageView monthlyTick;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView quarterPrice;

  @NonNull
  public final ImageView quarterlyTick;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final TextView termsOfServices;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final ImageView yearlyTick;

  /**
   * Sixteen views follow the root in field order; many share the TextView, ImageView or
   * ConstraintLayout type, so arguments of one type can be swapped without a compile error.
   */
  private ActivityPremiumScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView btnStart, @NonNull TextView cancelSubscription,
      @NonNull ConstraintLayout const12month, @NonNull ConstraintLayout const1month,
      @NonNull ConstraintLayout const6month, @NonNull TextView continueAds,
      @NonNull TextView monthlyPrice, @NonNull ImageView monthlyTick,
      @NonNull TextView privacyPolicy, @NonNull TextView quarterPrice,
      @NonNull ImageView quarterlyTick, @NonNull TextView skipBtn,
      @NonNull TextView termsOfServices, @NonNull TextView yearlyPrice,
      @NonNull ImageView yearlyTick) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnStart = btnStart;
    this.cancelSubscription = cancelSubscription;
    this.const12month = const12month;
    this.const1month = const1month;
    this.const6month = const6month;
    this.continueAds = continueAds;
    this.monthlyPrice = monthlyPrice;
    this.monthlyTick = monthlyTick;
    this.privacyPolicy = privacyPolicy;
    this.quarterPrice = quarterPrice;
    this.quarterlyTick = quarterlyTick;
    this.skipBtn = skipBtn;
    this.termsOfServices = termsOfServices;
    this.yearlyPrice = yearlyPrice;
    this.yearlyTick = yearlyTick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's root; the addView below attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view; reaching the return means all
    // sixteen were found.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cancel_subscription;
      TextView cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.const_12month;
      // The three container lookups return ConstraintLayout; a different class under
      // const_12month, const_1month or const_6month throws ClassCastException at the assignment.
      ConstraintLayout const12month = ViewBindings.findChildViewById(rootView, id);
      if (const12month == null) {
        break missingId;
      }

      // Containers are looked up in the order 12, 1, then 6 months, so with several missing the
      // one reported is const_12month.
      id = R.id.const_1month;
      ConstraintLayout const1month = ViewBindings.findChildViewById(rootView, id);
      if (const1month == null) {
        break missingId;
      }

      id = R.id.const_6month;
      ConstraintLayout const6month = ViewBindings.findChildViewById(rootView, id);
      if (const6month == null) {
        break missingId;
      }

      id = R.id.continue_ads;
      TextView continueAds = ViewBindings.findChildViewById(rootView, id);
      if (continueAds == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthly_tick;
      ImageView monthlyTick = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTick == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.quarterPrice;
      TextView quarterPrice = ViewBindings.findChildViewById(rootView, id);
      if (quarterPrice == null) {
        break missingId;
      }

      id = R.id.quarterly_tick;
      ImageView quarterlyTick = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTick == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.terms_of_services;
      TextView termsOfServices = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServices == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_tick;
      ImageView yearlyTick = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTick == null) {
        break missingId;
      }

      // The argument list must follow the constructor's order exactly: e.g. passing quarterPrice
      // where monthlyPrice is expected compiles but binds the wrong view to each field.
      return new ActivityPremiumScreenBinding((ConstraintLayout) rootView, backBtn, btnStart,
          cancelSubscription, const12month, const1month, const6month, continueAds, monthlyPrice,
          monthlyTick, privacyPolicy, quarterPrice, quarterlyTick, skipBtn, termsOfServices,
          yearlyPrice, yearlyTick);
    }
    // getResourceName turns the numeric id back into "package:id/name", e.g. ending in
    // "id/yearly_tick" if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
