/*
 * Holds typed references to the root and ten views of R.layout.activity_aws_download, among them a
 * ProgressBar and a nested ConstraintLayout named toolbar. inflate funnels into bind, which checks
 * the ids one by one in declaration order and throws on the first absent one, so a constructed
 * binding never carries a null field.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;

/**
 * Binding for R.layout.activity_aws_download: the root and each view the code reaches by id.
 */
public final class ActivityAwsDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackSelectAnim;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ImageView giff;

  @NonNull
  public final ImageView imageNoInternet;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView noInter;

  @NonNull
  public final TextView plasewait;

  @NonNull
  public final TextView textProgress;

  /**
   * toolbar is a ConstraintLayout inside the root ConstraintLayout, not the root itself; getRoot
   * returns the outer one.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private: bind is the only path in, so every instance has passed the id checks.
   */
  private ActivityAwsDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackSelectAnim, @NonNull TextView filename, @NonNull ImageView giff,
      @NonNull ImageView imageNoInternet, @NonNull ProgressBar loader, @NonNull TextView next,
      @NonNull TextView noInter, @NonNull TextView plasewait, @NonNull TextView textProgress,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnBackSelectAnim = btnBackSelectAnim;
    this.filename = filename;
    this.giff = giff;
    this.imageNoInternet = imageNoInternet;
    this.loader = loader;
    this.next = next;
    this.noInter = noInter;
    this.plasewait = plasewait;
    this.textProgress = textProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that is neither given a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so the same view reaches bind either way;
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aws_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwsDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.btnBackSelectAnim;
      ImageView btnBackSelectAnim = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSelectAnim == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.giff;
      ImageView giff = ViewBindings.findChildViewById(rootView, id);
      if (giff == null) {
        break missingId;
      }

      id = R.id.imageNoInternet;
      ImageView imageNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imageNoInternet == null) {
        break missingId;
      }

      id = R.id.loader;
      // loader must really be a ProgressBar in the layout; another class there makes this
      // assignment throw ClassCastException rather than break out.
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noInter;
      TextView noInter = ViewBindings.findChildViewById(rootView, id);
      if (noInter == null) {
        break missingId;
      }

      id = R.id.plasewait;
      TextView plasewait = ViewBindings.findChildViewById(rootView, id);
      if (plasewait == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Ten view arguments follow the root in constructor order; several are TextViews, so a swap
      // of two would compile and bind the wrong views.
      return new ActivityAwsDownloadBinding((ConstraintLayout) rootView, btnBackSelectAnim,
          filename, giff, imageNoInternet, loader, next, noInter, plasewait, textProgress, toolbar);
    }
    // getResourceName gives the full "package:id/name" form, e.g. ending in "id/plasewait" when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
