/*
 * Binds the device-info layout to typed fields for 39 views. inflate expands
 * R.layout.activity_device_info_activtiy, optionally adds it to a parent, and passes the root to
 * bind. bind fetches 38 views by id in a fixed order and takes main from the root itself. If any
 * lookup returns null, it throws an exception naming that id; if all succeed, it passes every view
 * to the private constructor, whose parameter order must match the call. Callers read the public
 * final fields, which never change after construction.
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

public final class ActivityDeviceInfoActivtiyBinding implements ViewBinding {
  /**
   * This is the same object as main, because bind assigns both from the root; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apiLevel;

  @NonNull
  public final TextView apiLeveltxt;

  @NonNull
  public final TextView architecture;

  @NonNull
  public final TextView architectureTxt;

  @NonNull
  public final ImageView backBtn;

  /**
   * This container is required like every other field here: if the layout lacks R.id.bannerAd,
   * bind throws and no binding is built.
   */
  @NonNull
  public final RelativeLayout bannerAd;

  @NonNull
  public final TextView builId;

  @NonNull
  public final TextView builIdtxt;

  /**
   * The cons fields are ConstraintLayout containers found by id. bind checks them in name order
   * (cons1, cons10, cons2 through cons9), and that order decides which one is reported when
   * several are missing.
   */
  @NonNull
  public final ConstraintLayout cons1;

  @NonNull
  public final ConstraintLayout cons10;

  @NonNull
  public final ConstraintLayout cons2;

  @NonNull
  public final ConstraintLayout cons3;

  @NonNull
  public final ConstraintLayout cons4;

  @NonNull
  public final ConstraintLayout cons5;

  @NonNull
  public final ConstraintLayout cons6;

  @NonNull
  public final ConstraintLayout cons7;

  @NonNull
  public final ConstraintLayout cons8;

  @NonNull
  public final ConstraintLayout cons9;

  /**
   * This field is bound from R.id.device_nameTxt, not from an id spelled like the field, so a
   * search of the layout for the field name finds nothing.
   */
  @NonNull
  public final TextView deviceNameTxt;

  @NonNull
  public final TextView fingerPrint;

  @NonNull
  public final TextView fingerPrintTxt;

  @NonNull
  public final TextView hardware;

  @NonNull
  public final TextView hardwareTxt;

  /**
   * This field is bound from R.id.img_anim.
   */
  @NonNull
  public final ImageView imgAnim;

  /**
   * This field is bound from R.id.layout_device.
   */
  @NonNull
  public final ConstraintLayout layoutDevice;

  /**
   * bind never looks this up; it holds the root view itself, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView manufacture;

  @NonNull
  public final TextView manufactureTxt;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelTxt;

  /**
   * A ScrollView, not a NestedScrollView. If the view with R.id.nested is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollView nested;

  /**
   * Bound from R.id.refrehrateTxt, whose spelling differs from the sibling refreshrate. Both ids
   * must exist for bind to succeed.
   */
  @NonNull
  public final TextView refrehrateTxt;

  @NonNull
  public final TextView refreshrate;

  @NonNull
  public final TextView screenSize;

  @NonNull
  public final TextView screenSizetxt;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionTxt;

  /**
   * This constructor is private, so instances come only from bind, after every view has been
   * checked non-null. Many parameters share a type (TextView or ConstraintLayout). Swapping two of
   * the same type in the call from bind would still compile, but it would bind each field to the
   * wrong view.
   */
  private ActivityDeviceInfoActivtiyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apiLevel, @NonNull TextView apiLeveltxt, @NonNull TextView architecture,
      @NonNull TextView architectureTxt, @NonNull ImageView backBtn,
      @NonNull RelativeLayout bannerAd, @NonNull TextView builId, @NonNull TextView builIdtxt,
      @NonNull ConstraintLayout cons1, @NonNull ConstraintLayout cons10,
      @NonNull ConstraintLayout cons2, @NonNull ConstraintLayout cons3,
      @NonNull ConstraintLayout cons4, @NonNull ConstraintLayout cons5,
      @NonNull ConstraintLayout cons6, @NonNull ConstraintLayout cons7,
      @NonNull ConstraintLayout cons8, @NonNull ConstraintLayout cons9,
      @NonNull TextView deviceNameTxt, @NonNull TextView fingerPrint,
      @NonNull TextView fingerPrintTxt, @NonNull TextView hardware, @NonNull TextView hardwareTxt,
      @NonNull ImageView imgAnim, @NonNull ConstraintLayout layoutDevice,
      @NonNull ConstraintLayout main, @NonNull TextView manufacture,
      @NonNull TextView manufactureTxt, @NonNull TextView model, @NonNull TextView modelTxt,
      @NonNull ScrollView nested, @NonNull TextView refrehrateTxt, @NonNull TextView refreshrate,
      @NonNull TextView screenSize, @NonNull TextView screenSizetxt, @NonNull TextView textView18,
      @NonNull TextView textView4, @NonNull TextView version, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.apiLevel = apiLevel;
    this.apiLeveltxt = apiLeveltxt;
    this.architecture = architecture;
    this.architectureTxt = architectureTxt;
    this.backBtn = backBtn;
    this.bannerAd = bannerAd;
    this.builId = builId;
    this.builIdtxt = builIdtxt;
    this.cons1 = cons1;
    this.cons10 = cons10;
    this.cons2 = cons2;
    this.cons3 = cons3;
    this.cons4 = cons4;
    this.cons5 = cons5;
    this.cons6 = cons6;
    this.cons7 = cons7;
    this.cons8 = cons8;
    this.cons9 = cons9;
    this.deviceNameTxt = deviceNameTxt;
    this.fingerPrint = fingerPrint;
    this.fingerPrintTxt = fingerPrintTxt;
    this.hardware = hardware;
    this.hardwareTxt = hardwareTxt;
    this.imgAnim = imgAnim;
    this.layoutDevice = layoutDevice;
    this.main = main;
    this.manufacture = manufacture;
    this.manufactureTxt = manufactureTxt;
    this.model = model;
    this.modelTxt = modelTxt;
    this.nested = nested;
    this.refrehrateTxt = refrehrateTxt;
    this.refreshrate = refreshrate;
    this.screenSize = screenSize;
    this.screenSizetxt = screenSizetxt;
    this.textView18 = textView18;
    this.textView4 = textView4;
    this.version = version;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a detached root, which the caller must place on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoActivtiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is never done by the inflater here. It
    // happens below by hand, so attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_device_info_activtiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next runs, and the first failure leaves the labelled
   * block, so at most one id is ever reported per call.
   */
  @NonNull
  public static ActivityDeviceInfoActivtiyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById returns null when no view under rootView has this id. The cast to the
      // local's type happens at the assignment, so a view with the right id but the wrong class
      // throws ClassCastException instead of breaking out.
      id = R.id.apiLevel;
      TextView apiLevel = ViewBindings.findChildViewById(rootView, id);
      if (apiLevel == null) {
        break missingId;
      }

      id = R.id.apiLeveltxt;
      TextView apiLeveltxt = ViewBindings.findChildViewById(rootView, id);
      if (apiLeveltxt == null) {
        break missingId;
      }

      id = R.id.architecture;
      TextView architecture = ViewBindings.findChildViewById(rootView, id);
      if (architecture == null) {
        break missingId;
      }

      id = R.id.architectureTxt;
      TextView architectureTxt = ViewBindings.findChildViewById(rootView, id);
      if (architectureTxt == null) {
        break missingId;
      }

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

      id = R.id.builId;
      TextView builId = ViewBindings.findChildViewById(rootView, id);
      if (builId == null) {
        break missingId;
      }

      id = R.id.builIdtxt;
      TextView builIdtxt = ViewBindings.findChildViewById(rootView, id);
      if (builIdtxt == null) {
        break missingId;
      }

      id = R.id.cons1;
      ConstraintLayout cons1 = ViewBindings.findChildViewById(rootView, id);
      if (cons1 == null) {
        break missingId;
      }

      // cons10 is checked before cons2. With both missing, the break fires here and the message
      // names cons10.
      id = R.id.cons10;
      ConstraintLayout cons10 = ViewBindings.findChildViewById(rootView, id);
      if (cons10 == null) {
        break missingId;
      }

      id = R.id.cons2;
      ConstraintLayout cons2 = ViewBindings.findChildViewById(rootView, id);
      if (cons2 == null) {
        break missingId;
      }

      id = R.id.cons3;
      ConstraintLayout cons3 = ViewBindings.findChildViewById(rootView, id);
      if (cons3 == null) {
        break missingId;
      }

      id = R.id.cons4;
      ConstraintLayout cons4 = ViewBindings.findChildViewById(rootView, id);
      if (cons4 == null) {
        break missingId;
      }

      id = R.id.cons5;
      ConstraintLayout cons5 = ViewBindings.findChildViewById(rootView, id);
      if (cons5 == null) {
        break missingId;
      }

      id = R.id.cons6;
      ConstraintLayout cons6 = ViewBindings.findChildViewById(rootView, id);
      if (cons6 == null) {
        break missingId;
      }

      id = R.id.cons7;
      ConstraintLayout cons7 = ViewBindings.findChildViewById(rootView, id);
      if (cons7 == null) {
        break missingId;
      }

      id = R.id.cons8;
      ConstraintLayout cons8 = ViewBindings.findChildViewById(rootView, id);
      if (cons8 == null) {
        break missingId;
      }

      id = R.id.cons9;
      ConstraintLayout cons9 = ViewBindings.findChildViewById(rootView, id);
      if (cons9 == null) {
        break missingId;
      }

      id = R.id.device_nameTxt;
      TextView deviceNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTxt == null) {
        break missingId;
      }

      id = R.id.fingerPrint;
      TextView fingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrint == null) {
        break missingId;
      }

      id = R.id.fingerPrintTxt;
      TextView fingerPrintTxt = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintTxt == null) {
        break missingId;
      }

      id = R.id.hardware;
      TextView hardware = ViewBindings.findChildViewById(rootView, id);
      if (hardware == null) {
        break missingId;
      }

      id = R.id.hardwareTxt;
      TextView hardwareTxt = ViewBindings.findChildViewById(rootView, id);
      if (hardwareTxt == null) {
        break missingId;
      }

      id = R.id.img_anim;
      ImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, which needs no null check. This
      // cast, like the one in the return below, requires the layout's root to be a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.manufacture;
      TextView manufacture = ViewBindings.findChildViewById(rootView, id);
      if (manufacture == null) {
        break missingId;
      }

      id = R.id.manufactureTxt;
      TextView manufactureTxt = ViewBindings.findChildViewById(rootView, id);
      if (manufactureTxt == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.modelTxt;
      TextView modelTxt = ViewBindings.findChildViewById(rootView, id);
      if (modelTxt == null) {
        break missingId;
      }

      // After nested, the remaining lookups follow the same pattern; each one overwrites id first,
      // so the value left behind always belongs to the view that failed.
      id = R.id.nested;
      ScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.refrehrateTxt;
      TextView refrehrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (refrehrateTxt == null) {
        break missingId;
      }

      id = R.id.refreshrate;
      TextView refreshrate = ViewBindings.findChildViewById(rootView, id);
      if (refreshrate == null) {
        break missingId;
      }

      id = R.id.screenSize;
      TextView screenSize = ViewBindings.findChildViewById(rootView, id);
      if (screenSize == null) {
        break missingId;
      }

      id = R.id.screenSizetxt;
      TextView screenSizetxt = ViewBindings.findChildViewById(rootView, id);
      if (screenSizetxt == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionTxt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The arguments run in the same order as the constructor parameters, and main is passed
      // alongside the cast root, so the binding stores the same object twice.
      return new ActivityDeviceInfoActivtiyBinding((ConstraintLayout) rootView, apiLevel,
          apiLeveltxt, architecture, architectureTxt, backBtn, bannerAd, builId, builIdtxt, cons1,
          cons10, cons2, cons3, cons4, cons5, cons6, cons7, cons8, cons9, deviceNameTxt, fingerPrint,
          fingerPrintTxt, hardware, hardwareTxt, imgAnim, layoutDevice, main, manufacture,
          manufactureTxt, model, modelTxt, nested, refrehrateTxt, refreshrate, screenSize,
          screenSizetxt, textView18, textView4, version, versionTxt);
    }
    // The resource name of the failed id builds the message. The exception is a
    // NullPointerException because the view the field would have held is null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
