/*
 * Holds typed references to the root and eight views of R.layout.activity_apply_animation. Both
 * inflate overloads end in bind, which looks up each id in a fixed order, stops at the first one
 * not found and throws an exception naming it. Only when all eight are found does it build the
 * binding, so every public field is non-null.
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
 * Binding for R.layout.activity_apply_animation: the root and each view the code reaches by id.
 */
public final class ActivityApplyAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animaationView;

  @NonNull
  public final TextView btnApplyAnim;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEye;

  @NonNull
  public final View gifFullPreview;

  @NonNull
  public final ImageView ivFullAnim;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final View view;

  private ActivityApplyAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animaationView, @NonNull TextView btnApplyAnim, @NonNull ImageView btnBack,
      @NonNull ImageView btnEye, @NonNull View gifFullPreview, @NonNull ImageView ivFullAnim,
      @NonNull TextView tvPreview, @NonNull View view) {
    this.rootView = rootView;
    this.animaationView = animaationView;
    this.btnApplyAnim = btnApplyAnim;
    this.btnBack = btnBack;
    this.btnEye = btnEye;
    this.gifFullPreview = gifFullPreview;
    this.ivFullAnim = ivFullAnim;
    this.tvPreview = tvPreview;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's own root, which bind needs;
    // attaching is done here instead, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_apply_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAnimationBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.animaationView;
      // findChildViewById searches the views below rootView; a view of the wrong class under a
      // typed id fails at the assignment with ClassCastException rather than breaking out.
      View animaationView = ViewBindings.findChildViewById(rootView, id);
      if (animaationView == null) {
        break missingId;
      }

      id = R.id.btn_apply_anim;
      TextView btnApplyAnim = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyAnim == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_eye;
      ImageView btnEye = ViewBindings.findChildViewById(rootView, id);
      if (btnEye == null) {
        break missingId;
      }

      id = R.id.gif_full_preview;
      View gifFullPreview = ViewBindings.findChildViewById(rootView, id);
      if (gifFullPreview == null) {
        break missingId;
      }

      id = R.id.iv_full_anim;
      ImageView ivFullAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivFullAnim == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout; arguments are positional, and the three plain View arguments could be
      // swapped without a compile error.
      return new ActivityApplyAnimationBinding((ConstraintLayout) rootView, animaationView,
          btnApplyAnim, btnBack, btnEye, gifFullPreview, ivFullAnim, tvPreview, view);
    }
    // E.g. a missing btn_eye yields "Missing required view with ID: <package>:id/btn_eye".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
