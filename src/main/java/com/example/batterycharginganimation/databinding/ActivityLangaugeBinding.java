/*
 * Binds the views of the activity_langauge layout to typed final fields. For each of eight
 * suffixes, from Arabic to Spain, it holds a CheckBox, a ConstraintLayout and a TextView,
 * alongside an ad frame, two ShimmerFrameLayout views, a scroll view, a top layout and two further
 * text views. inflate always ends in bind, which looks each view up by id in a fixed order and
 * hands them to the private constructor only after every one is found. An absent id stops binding
 * with a NullPointerException that names it, so an instance never holds a null view.
 */
package com.example.batterycharginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.batterycharginganimation.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityLangaugeBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; main holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * The cb, cl and tv fields come in sets of eight that share suffixes, spelled as in the layout
   * ids, so cbMynamar is found through the id cbMynamar.
   */
  @NonNull
  public final CheckBox cbArabic;

  @NonNull
  public final CheckBox cbBengali;

  @NonNull
  public final CheckBox cbEnglish;

  @NonNull
  public final CheckBox cbGermany;

  @NonNull
  public final CheckBox cbIndia;

  @NonNull
  public final CheckBox cbIndonesia;

  @NonNull
  public final CheckBox cbMynamar;

  @NonNull
  public final CheckBox cbSpain;

  @NonNull
  public final ConstraintLayout clArabic;

  @NonNull
  public final ConstraintLayout clBengali;

  @NonNull
  public final ConstraintLayout clEnglish;

  @NonNull
  public final ConstraintLayout clGermany;

  @NonNull
  public final ConstraintLayout clIndia;

  @NonNull
  public final ConstraintLayout clIndonesia;

  @NonNull
  public final ConstraintLayout clMynamar;

  @NonNull
  public final ConstraintLayout clSpain;

  @NonNull
  public final ScrollView lanuageScroll;

  /**
   * main is not a separate child: bind fills it with rootView itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ShimmerFrameLayout shimmerAd;

  @NonNull
  public final ShimmerFrameLayout shimmerBtnDone;

  /**
   * A ConstraintLayout of its own, not one of the eight cl views.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvArabic;

  @NonNull
  public final TextView tvBengali;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvGermany;

  @NonNull
  public final TextView tvIndia;

  @NonNull
  public final TextView tvIndonesia;

  @NonNull
  public final TextView tvMynamar;

  /**
   * With tvTitle, one of two TextViews outside the eight per-language sets.
   */
  @NonNull
  public final TextView tvSetLanguage;

  @NonNull
  public final TextView tvSpain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind. Its 33 parameters follow the field order and bind passes
   * them in that same order, so adding a view means changing the field, parameter, assignment and
   * bind call together.
   */
  private ActivityLangaugeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull CheckBox cbArabic, @NonNull CheckBox cbBengali, @NonNull CheckBox cbEnglish,
      @NonNull CheckBox cbGermany, @NonNull CheckBox cbIndia, @NonNull CheckBox cbIndonesia,
      @NonNull CheckBox cbMynamar, @NonNull CheckBox cbSpain, @NonNull ConstraintLayout clArabic,
      @NonNull ConstraintLayout clBengali, @NonNull ConstraintLayout clEnglish,
      @NonNull ConstraintLayout clGermany, @NonNull ConstraintLayout clIndia,
      @NonNull ConstraintLayout clIndonesia, @NonNull ConstraintLayout clMynamar,
      @NonNull ConstraintLayout clSpain, @NonNull ScrollView lanuageScroll,
      @NonNull ConstraintLayout main, @NonNull ShimmerFrameLayout shimmerAd,
      @NonNull ShimmerFrameLayout shimmerBtnDone, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvArabic, @NonNull TextView tvBengali, @NonNull TextView tvEnglish,
      @NonNull TextView tvGermany, @NonNull TextView tvIndia, @NonNull TextView tvIndonesia,
      @NonNull TextView tvMynamar, @NonNull TextView tvSetLanguage, @NonNull TextView tvSpain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.cbArabic = cbArabic;
    this.cbBengali = cbBengali;
    this.cbEnglish = cbEnglish;
    this.cbGermany = cbGermany;
    this.cbIndia = cbIndia;
    this.cbIndonesia = cbIndonesia;
    this.cbMynamar = cbMynamar;
    this.cbSpain = cbSpain;
    this.clArabic = clArabic;
    this.clBengali = clBengali;
    this.clEnglish = clEnglish;
    this.clGermany = clGermany;
    this.clIndia = clIndia;
    this.clIndonesia = clIndonesia;
    this.clMynamar = clMynamar;
    this.clSpain = clSpain;
    this.lanuageScroll = lanuageScroll;
    this.main = main;
    this.shimmerAd = shimmerAd;
    this.shimmerBtnDone = shimmerBtnDone;
    this.topLayout = topLayout;
    this.tvArabic = tvArabic;
    this.tvBengali = tvBengali;
    this.tvEnglish = tvEnglish;
    this.tvGermany = tvGermany;
    this.tvIndia = tvIndia;
    this.tvIndonesia = tvIndonesia;
    this.tvMynamar = tvMynamar;
    this.tvSetLanguage = tvSetLanguage;
    this.tvSpain = tvSpain;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout that bind cast the root to, narrowing ViewBinding's View return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the inflated root gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityLangaugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout params of its type, but attachToRoot
    // is false so this returns the inflated view itself; attaching, if asked, is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_langauge, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangaugeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing, the
      // first of them here is the one reported.
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The eight CheckBox lookups, each a separate search below rootView; a missing cbIndia is
      // reported even when cbArabic through cbGermany were found.
      id = R.id.cbArabic;
      CheckBox cbArabic = ViewBindings.findChildViewById(rootView, id);
      if (cbArabic == null) {
        break missingId;
      }

      id = R.id.cbBengali;
      CheckBox cbBengali = ViewBindings.findChildViewById(rootView, id);
      if (cbBengali == null) {
        break missingId;
      }

      id = R.id.cbEnglish;
      CheckBox cbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (cbEnglish == null) {
        break missingId;
      }

      id = R.id.cbGermany;
      CheckBox cbGermany = ViewBindings.findChildViewById(rootView, id);
      if (cbGermany == null) {
        break missingId;
      }

      id = R.id.cbIndia;
      CheckBox cbIndia = ViewBindings.findChildViewById(rootView, id);
      if (cbIndia == null) {
        break missingId;
      }

      id = R.id.cbIndonesia;
      CheckBox cbIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (cbIndonesia == null) {
        break missingId;
      }

      id = R.id.cbMynamar;
      CheckBox cbMynamar = ViewBindings.findChildViewById(rootView, id);
      if (cbMynamar == null) {
        break missingId;
      }

      id = R.id.cbSpain;
      CheckBox cbSpain = ViewBindings.findChildViewById(rootView, id);
      if (cbSpain == null) {
        break missingId;
      }

      // The eight ConstraintLayout lookups follow the same suffix order as the CheckBoxes: Arabic,
      // Bengali, English, Germany, India, Indonesia, Mynamar, Spain.
      id = R.id.clArabic;
      ConstraintLayout clArabic = ViewBindings.findChildViewById(rootView, id);
      if (clArabic == null) {
        break missingId;
      }

      id = R.id.clBengali;
      ConstraintLayout clBengali = ViewBindings.findChildViewById(rootView, id);
      if (clBengali == null) {
        break missingId;
      }

      id = R.id.clEnglish;
      ConstraintLayout clEnglish = ViewBindings.findChildViewById(rootView, id);
      if (clEnglish == null) {
        break missingId;
      }

      id = R.id.clGermany;
      ConstraintLayout clGermany = ViewBindings.findChildViewById(rootView, id);
      if (clGermany == null) {
        break missingId;
      }

      id = R.id.clIndia;
      ConstraintLayout clIndia = ViewBindings.findChildViewById(rootView, id);
      if (clIndia == null) {
        break missingId;
      }

      id = R.id.clIndonesia;
      ConstraintLayout clIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (clIndonesia == null) {
        break missingId;
      }

      id = R.id.clMynamar;
      ConstraintLayout clMynamar = ViewBindings.findChildViewById(rootView, id);
      if (clMynamar == null) {
        break missingId;
      }

      id = R.id.clSpain;
      ConstraintLayout clSpain = ViewBindings.findChildViewById(rootView, id);
      if (clSpain == null) {
        break missingId;
      }

      id = R.id.lanuageScroll;
      ScrollView lanuageScroll = ViewBindings.findChildViewById(rootView, id);
      if (lanuageScroll == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself, cast. A root that is not
      // a ConstraintLayout throws ClassCastException here, after the earlier lookups have
      // succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The shimmer views are typed ShimmerFrameLayout; if the view with this id has another type,
      // the assignment fails with ClassCastException rather than yielding null.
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

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The ten TextView lookups: the eight language labels plus tvSetLanguage and tvTitle, in
      // field order, so tvSetLanguage is checked between tvMynamar and tvSpain.
      id = R.id.tvArabic;
      TextView tvArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvArabic == null) {
        break missingId;
      }

      id = R.id.tvBengali;
      TextView tvBengali = ViewBindings.findChildViewById(rootView, id);
      if (tvBengali == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvGermany;
      TextView tvGermany = ViewBindings.findChildViewById(rootView, id);
      if (tvGermany == null) {
        break missingId;
      }

      id = R.id.tvIndia;
      TextView tvIndia = ViewBindings.findChildViewById(rootView, id);
      if (tvIndia == null) {
        break missingId;
      }

      id = R.id.tvIndonesia;
      TextView tvIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (tvIndonesia == null) {
        break missingId;
      }

      id = R.id.tvMynamar;
      TextView tvMynamar = ViewBindings.findChildViewById(rootView, id);
      if (tvMynamar == null) {
        break missingId;
      }

      id = R.id.tvSetLanguage;
      TextView tvSetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLanguage == null) {
        break missingId;
      }

      id = R.id.tvSpain;
      TextView tvSpain = ViewBindings.findChildViewById(rootView, id);
      if (tvSpain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups and the root cast succeeded; rootView is cast again, so
      // the stored root and main are the same object.
      return new ActivityLangaugeBinding((ConstraintLayout) rootView, adFrame, cbArabic, cbBengali,
          cbEnglish, cbGermany, cbIndia, cbIndonesia, cbMynamar, cbSpain, clArabic, clBengali,
          clEnglish, clGermany, clIndia, clIndonesia, clMynamar, clSpain, lanuageScroll, main,
          shimmerAd, shimmerBtnDone, topLayout, tvArabic, tvBengali, tvEnglish, tvGermany, tvIndia,
          tvIndonesia, tvMynamar, tvSetLanguage, tvSpain, tvTitle);
    }
    // id still holds the first missing view's id, which getResourceName turns into a full name; a
    // missing tvTitle, for example, yields a message ending in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
