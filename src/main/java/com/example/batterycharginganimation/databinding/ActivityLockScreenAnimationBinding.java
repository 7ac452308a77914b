/*
 * Binds the two GifImageView children, ivElectric and ivGif, of the activity_lock_screen_animation
 * layout, whose root must be a ConstraintLayout. inflate always ends in bind, which builds an
 * instance only when both ids are found and otherwise throws a NullPointerException naming the
 * missing one.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLockScreenAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView ivElectric;

  @NonNull
  public final GifImageView ivGif;

  /**
   * Private, so every instance comes from bind with both views already checked non-null.
   */
  private ActivityLockScreenAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView ivElectric, @NonNull GifImageView ivGif) {
    this.rootView = rootView;
    this.ivElectric = ivElectric;
    this.ivGif = ivGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach; addView below does
    // that when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lock_screen_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenAnimationBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // ivElectric is checked first, so if both GIF views are absent, the message names
      // iv_electric.
      id = R.id.iv_electric;
      GifImageView ivElectric = ViewBindings.findChildViewById(rootView, id);
      if (ivElectric == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      GifImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      // The root is cast only here; a root of another type throws ClassCastException instead of
      // the missing-view error.
      return new ActivityLockScreenAnimationBinding((ConstraintLayout) rootView, ivElectric, ivGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
