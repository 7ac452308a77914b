/*
 * Holds typed references to the views of the activity_on_boarding layout, filled in once by bind.
 * The inflate overloads inflate the layout and then delegate to bind; bind can also be called on
 * an existing view. Every child view is required: bind throws naming the first missing ID, and
 * only a complete set reaches the private constructor.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.batterycharginganimation.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ConstraintLayout bottomNavigation;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SpringDotsIndicator pageIndicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ShimmerFrameLayout shimmerAd;

  @NonNull
  public final ShimmerFrameLayout shimmerBtnDone;

  /**
   * Called only from bind with non-null views. main and rootView receive the same object.
   */
  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull ConstraintLayout bottomNavigation,
      @NonNull TextView btnNextStep, @NonNull ConstraintLayout main,
      @NonNull SpringDotsIndicator pageIndicator, @NonNull ViewPager2 pager,
      @NonNull ShimmerFrameLayout shimmerAd, @NonNull ShimmerFrameLayout shimmerBtnDone) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.bottomNavigation = bottomNavigation;
    this.btnNextStep = btnNextStep;
    this.main = main;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
    this.shimmerAd = shimmerAd;
    this.shimmerBtnDone = shimmerBtnDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its XML layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually after inflating with false, so bind always receives the layout
    // root rather than the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same labeled-block pattern as the other bindings: id is set before each lookup, so
      // breaking out on null leaves the failing ID available for the error message.
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      ConstraintLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      // main is the root itself rather than a child lookup, so it needs no null check. The cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pageIndicator;
      // The generic result is cast to SpringDotsIndicator; a view with this ID but of another
      // class fails with ClassCastException rather than returning null.
      SpringDotsIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.shimmer_ad;
      ShimmerFrameLayout shimmerAd = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAd == null) {
        break missingId;
      }

      id = R.id.shimmer_btn_done;
      ShimmerFrameLayout shimmerBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBtnDone == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, adFrame, bottomNavigation,
          btnNextStep, main, pageIndicator, pager, shimmerAd, shimmerBtnDone);
    }
    // Converts the failing numeric ID to its package:id/name form, for example
    // "com.example.batterycharginganimation:id/pager", and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
