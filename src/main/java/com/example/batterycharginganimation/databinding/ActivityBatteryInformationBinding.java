/*
 * Holds typed references to the root and eight views of R.layout.activity_battery_information,
 * including the RelativeLayout bannerAd and six TextViews. bind checks the ids in the order
 * backBtn, bannerAd, percentage, then the tv fields, and throws on the first one missing.
 * Otherwise it builds the binding, so callers never see a partly filled instance.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;

/**
 * Binding for R.layout.activity_battery_information: the root and each view the code reaches by id.
 */
public final class ActivityBatteryInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * bannerAd is a RelativeLayout, a ViewGroup, so child views can be added to it.
   */
  @NonNull
  public final RelativeLayout bannerAd;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvTech;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvVolt;

  /**
   * Stores each argument unchanged; the fields are final, so a binding always points at the views
   * of the one root it was built from.
   */
  private ActivityBatteryInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull RelativeLayout bannerAd, @NonNull TextView percentage,
      @NonNull TextView tvCapacity, @NonNull TextView tvHealth, @NonNull TextView tvTech,
      @NonNull TextView tvTemp, @NonNull TextView tvVolt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerAd = bannerAd;
    this.percentage = percentage;
    this.tvCapacity = tvCapacity;
    this.tvHealth = tvHealth;
    this.tvTech = tvTech;
    this.tvTemp = tvTemp;
    this.tvVolt = tvVolt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_battery_information, parent, false);
    // attachToParent with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryInformationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent id and later ids are never tried, so only one missing view
    // is reported even if several are absent.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      RelativeLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.percentage;
      // percentage and the tv fields share the TextView type; a view of another class under one of
      // these ids throws ClassCastException at its assignment.
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.tvCapacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tvHealth;
      TextView tvHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tvTech;
      TextView tvTech = ViewBindings.findChildViewById(rootView, id);
      if (tvTech == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvVolt;
      TextView tvVolt = ViewBindings.findChildViewById(rootView, id);
      if (tvVolt == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout.
      return new ActivityBatteryInformationBinding((ConstraintLayout) rootView, backBtn, bannerAd,
          percentage, tvCapacity, tvHealth, tvTech, tvTemp, tvVolt);
    }
    // E.g. with tvTemp absent, the message ends in "id/tvTemp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
