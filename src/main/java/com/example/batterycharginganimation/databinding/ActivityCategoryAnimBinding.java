/*
 * Binds the category-animation layout to typed view fields. inflate expands
 * R.layout.activity_category_anim, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up four child views by id and either builds the holder or throws, naming the first id
 * it could not find. The root must be a ConstraintLayout, since both the field type and the cast
 * in bind assume it.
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

public final class ActivityCategoryAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ImgSlider;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final View view;

  private ActivityCategoryAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ImgSlider, @NonNull ImageView btnBack, @NonNull TextView tvPreview,
      @NonNull View view) {
    this.rootView = rootView;
    this.ImgSlider = ImgSlider;
    this.btnBack = btnBack;
    this.tvPreview = tvPreview;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root, so the caller is
    // responsible for placing it on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and the inflater
    // is always told not to attach. Attaching is done by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_category_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryAnimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ImgSlider;
      RecyclerView ImgSlider = ViewBindings.findChildViewById(rootView, id);
      if (ImgSlider == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // This succeeds only after all four lookups have found a view; a root of any other type
      // fails here with ClassCastException.
      return new ActivityCategoryAnimBinding((ConstraintLayout) rootView, ImgSlider, btnBack,
          tvPreview, view);
    }
    // Only the first missing view is reported. If btn_back and tv_preview are both absent, id
    // still holds btn_back when the break jumps here, so the message names that one.
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
