/*
 * Binds the views of the activity_downloaded_animation layout to typed final fields, so callers
 * reach them without their own id lookups. Callers start with one of the two inflate methods, or
 * with bind when they already hold the inflated view, and inflate always ends in bind. bind looks
 * up each required child by id and calls the private constructor only when every one is found, so
 * an instance never holds a null view. A missing child, or a root that is not a ConstraintLayout,
 * fails at bind time rather than later at first use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityDownloadedAnimationBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; the main field below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackSelectAnim;

  @NonNull
  public final ConstraintLayout cardView2;

  @NonNull
  public final ImageView imageNoInternet;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noInter;

  /**
   * Typed as a ConstraintLayout; the RecyclerView in this layout is recyclerViewAnim.
   */
  @NonNull
  public final ConstraintLayout recyclerView;

  @NonNull
  public final RecyclerView recyclerViewAnim;

  @NonNull
  public final SwitchMaterial switch2animM;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final View view;

  /**
   * Private, so only bind can build an instance, and bind passes in only views it has already
   * checked for null.
   */
  private ActivityDownloadedAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackSelectAnim, @NonNull ConstraintLayout cardView2,
      @NonNull ImageView imageNoInternet, @NonNull ConstraintLayout main,
      @NonNull TextView noInter, @NonNull ConstraintLayout recyclerView,
      @NonNull RecyclerView recyclerViewAnim, @NonNull SwitchMaterial switch2animM,
      @NonNull ConstraintLayout switchLayout, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView txt, @NonNull TextView txt1,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnBackSelectAnim = btnBackSelectAnim;
    this.cardView2 = cardView2;
    this.imageNoInternet = imageNoInternet;
    this.main = main;
    this.noInter = noInter;
    this.recyclerView = recyclerView;
    this.recyclerViewAnim = recyclerViewAnim;
    this.switch2animM = switch2animM;
    this.switchLayout = switchLayout;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.txt = txt;
    this.txt1 = txt1;
    this.view = view;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityDownloadedAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadedAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. attachToRoot
    // is false so the call returns the inflated view rather than the parent, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_downloaded_animation, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadedAnimationBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Checks run in this fixed order, so when several views are missing the one reported is the
      // first in this sequence; if cardView2 and txt are both absent, the exception names
      // cardView2.
      id = R.id.btnBack_selectAnim;
      ImageView btnBackSelectAnim = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSelectAnim == null) {
        break missingId;
      }

      id = R.id.cardView2;
      ConstraintLayout cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imageNoInternet;
      ImageView imageNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imageNoInternet == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView; a root of another type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.noInter;
      TextView noInter = ViewBindings.findChildViewById(rootView, id);
      if (noInter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ConstraintLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_anim;
      RecyclerView recyclerViewAnim = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnim == null) {
        break missingId;
      }

      id = R.id.switch2animM;
      SwitchMaterial switch2animM = ViewBindings.findChildViewById(rootView, id);
      if (switch2animM == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityDownloadedAnimationBinding((ConstraintLayout) rootView, btnBackSelectAnim,
          cardView2, imageNoInternet, main, noInter, recyclerView, recyclerViewAnim, switch2animM,
          switchLayout, textView4, textView6, txt, txt1, view);
    }
    // Turns the id left by the break into a full resource name, so a missing cardView2 gives a
    // message ending in :id/cardView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
