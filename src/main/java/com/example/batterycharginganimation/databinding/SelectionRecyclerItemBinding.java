/*
 * Holds a list item layout: a ConstraintLayout root with four ImageViews, imageView27,
 * imgDownload, ivAnim and premiumImage. inflate creates the item and bind checks the four ids in
 * order, building the binding only after all of them are found. The first missing id stops bind
 * and is reported by resource name in a NullPointerException, so a built binding never has a null
 * view.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;

/**
 * Binding for R.layout.selection_recycler_item: the root and each view the code reaches by id.
 */
public final class SelectionRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView premiumImage;

  private SelectionRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView27, @NonNull ImageView imgDownload, @NonNull ImageView ivAnim,
      @NonNull ImageView premiumImage) {
    this.rootView = rootView;
    this.imageView27 = imageView27;
    this.imgDownload = imgDownload;
    this.ivAnim = ivAnim;
    this.premiumImage = premiumImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the item the parent's layout params while
    // leaving the attaching to the caller. A RecyclerView adapter needs this form, since the list
    // adds item views itself.
    View root = inflater.inflate(R.layout.selection_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.premiumImage;
      ImageView premiumImage = ViewBindings.findChildViewById(rootView, id);
      if (premiumImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the four views found above
      // are handed over unchanged.
      return new SelectionRecyclerItemBinding((ConstraintLayout) rootView, imageView27, imgDownload,
          ivAnim, premiumImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
