/*
 * Holds typed references to the views of the activity_main1 layout, so callers can reach them
 * without repeated lookups by ID. Callers get an instance from inflate, which inflates the layout
 * and passes the root to bind, or they call bind directly on a view that is already inflated. bind
 * looks up each required child in a fixed order, and the private constructor only stores what bind
 * found. Because bind throws before constructing if any lookup fails, every field is non-null once
 * an instance exists.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;

import me.itangqi.waveloadingview.WaveLoadingView;

public final class ActivityMain1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while every child view is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout MainConstraint;

  @NonNull
  public final RelativeLayout bannerAd;

  @NonNull
  public final TextView chargeStatus;

  @NonNull
  public final ImageView imgAnim;

  @NonNull
  public final ImageView imgBatteryInfo;

  @NonNull
  public final ImageView imgDeviceInfo;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ConstraintLayout layoutAniamtion;

  @NonNull
  public final ConstraintLayout layoutBatteryInfo;

  @NonNull
  public final ConstraintLayout layoutDeviceInfo;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final ConstraintLayout layoutWaveloading;

  @NonNull
  public final ScrollView nested;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView premiumBtn;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvBatteryInfo;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final WaveLoadingView waveLoadingView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaching
   * here is null; the references are stored without further checks.
   */
  private ActivityMain1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout MainConstraint, @NonNull RelativeLayout bannerAd,
      @NonNull TextView chargeStatus, @NonNull ImageView imgAnim, @NonNull ImageView imgBatteryInfo,
      @NonNull ImageView imgDeviceInfo, @NonNull ImageView imgSetting,
      @NonNull ConstraintLayout layoutAniamtion, @NonNull ConstraintLayout layoutBatteryInfo,
      @NonNull ConstraintLayout layoutDeviceInfo, @NonNull ConstraintLayout layoutSetting,
      @NonNull ConstraintLayout layoutWaveloading, @NonNull ScrollView nested,
      @NonNull TextView percentage, @NonNull TextView premiumBtn, @NonNull ImageView premiumIcon,
      @NonNull TextView tvAnim, @NonNull TextView tvBatteryInfo, @NonNull TextView tvDeviceInfo,
      @NonNull TextView tvSetting, @NonNull WaveLoadingView waveLoadingView) {
    this.rootView = rootView;
    this.MainConstraint = MainConstraint;
    this.bannerAd = bannerAd;
    this.chargeStatus = chargeStatus;
    this.imgAnim = imgAnim;
    this.imgBatteryInfo = imgBatteryInfo;
    this.imgDeviceInfo = imgDeviceInfo;
    this.imgSetting = imgSetting;
    this.layoutAniamtion = layoutAniamtion;
    this.layoutBatteryInfo = layoutBatteryInfo;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutSetting = layoutSetting;
    this.layoutWaveloading = layoutWaveloading;
    this.nested = nested;
    this.percentage = percentage;
    this.premiumBtn = premiumBtn;
    this.premiumIcon = premiumIcon;
    this.tvAnim = tvAnim;
    this.tvBatteryInfo = tvBatteryInfo;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvSetting = tvSetting;
    this.waveLoadingView = waveLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is not attached, and its layout parameters
    // from the XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand, so that root is the inflated layout
    // itself rather than the parent, which bind needs. When attachToParent is true, parent must be
    // non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain1Binding bind(@NonNull View rootView) {
    // Records which ID is being looked up, so that after a failed lookup jumps out of the labeled
    // block, the error can name the exact missing view.
    int id;
    // Any null result breaks out of this block and skips the return, landing on the throw below;
    // reaching the end of the block means all twenty-one lookups succeeded.
    missingId: {
      id = R.id.MainConstraint;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type, so a view with this ID but a different class fails with ClassCastException
      // instead of returning null.
      ConstraintLayout MainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (MainConstraint == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      RelativeLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.chargeStatus;
      TextView chargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (chargeStatus == null) {
        break missingId;
      }

      id = R.id.img_anim;
      ImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.img_battery_info;
      ImageView imgBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryInfo == null) {
        break missingId;
      }

      id = R.id.img_device_info;
      ImageView imgDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceInfo == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.layout_aniamtion;
      ConstraintLayout layoutAniamtion = ViewBindings.findChildViewById(rootView, id);
      if (layoutAniamtion == null) {
        break missingId;
      }

      id = R.id.layout_battery_info;
      ConstraintLayout layoutBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryInfo == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      ConstraintLayout layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_waveloading;
      ConstraintLayout layoutWaveloading = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaveloading == null) {
        break missingId;
      }

      id = R.id.nested;
      ScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.premiumBtn;
      TextView premiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtn == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.tv_anim;
      TextView tvAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvAnim == null) {
        break missingId;
      }

      id = R.id.tv_battery_info;
      TextView tvBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.waveLoadingView;
      WaveLoadingView waveLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (waveLoadingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here, after all child lookups have already passed.
      return new ActivityMain1Binding((ConstraintLayout) rootView, MainConstraint, bannerAd,
          chargeStatus, imgAnim, imgBatteryInfo, imgDeviceInfo, imgSetting, layoutAniamtion,
          layoutBatteryInfo, layoutDeviceInfo, layoutSetting, layoutWaveloading, nested, percentage,
          premiumBtn, premiumIcon, tvAnim, tvBatteryInfo, tvDeviceInfo, tvSetting, waveLoadingView);
    }
    // Turns the numeric ID back into its full resource name, for example
    // "com.example.batterycharginganimation:id/bannerAd" if the banner container were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order and stop at the first failure, so only the first missing view is
    // reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
