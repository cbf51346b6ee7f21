/*
 * Binds the medium native ad layout to typed fields, with its root held as the ads library's
 * NativeAdView. inflate builds the tree detached, adds it to a parent if asked, and passes the
 * root to bind. bind looks up seven required children in a fixed order and throws at the first one
 * missing. The root itself needs no lookup and is stored twice, as root and as mediumNativeAdView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

/**
 * View binding for ad_native_medium.xml
 */
public final class NativeAdMediumBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a NativeAdView.
   */
  @NonNull
  public final NativeAdView root;

  @NonNull
  public final AppCompatTextView adTextLabel;

  /**
   * Any view found under the id mediumAdCallButton must be an AppCompatTextView, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView mediumAdCallButton;

  @NonNull
  public final CornerImageView mediumAdIcon;

  @NonNull
  public final AppCompatTextView mediumAdPrice;

  /**
   * Looked up like the other children, and bind treats it as required, not optional.
   */
  @NonNull
  public final AppCompatRatingBar mediumAdRatingBar;

  @NonNull
  public final AppCompatTextView mediumAdSubTitle;

  @NonNull
  public final AppCompatTextView mediumAdTitle;

  /**
   * Same object as root, taken by a cast in bind rather than found by id.
   */
  @NonNull
  public final NativeAdView mediumNativeAdView;

  public NativeAdMediumBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adTextLabel, @NonNull AppCompatTextView mediumAdCallButton,
      @NonNull CornerImageView mediumAdIcon, @NonNull AppCompatTextView mediumAdPrice,
      @NonNull AppCompatRatingBar mediumAdRatingBar, @NonNull AppCompatTextView mediumAdSubTitle,
      @NonNull AppCompatTextView mediumAdTitle, @NonNull NativeAdView mediumNativeAdView) {
    this.root = rootView;
    this.adTextLabel = adTextLabel;
    this.mediumAdCallButton = mediumAdCallButton;
    this.mediumAdIcon = mediumAdIcon;
    this.mediumAdPrice = mediumAdPrice;
    this.mediumAdRatingBar = mediumAdRatingBar;
    this.mediumAdSubTitle = mediumAdSubTitle;
    this.mediumAdTitle = mediumAdTitle;
    this.mediumNativeAdView = mediumNativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @NonNull
  public static NativeAdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the inflater return the ad layout's root, not the parent, so bind
    // receives the NativeAdView it casts.
    View root = inflater.inflate(R.layout.ad_native_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdMediumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. If both adTextLabel and mediumAdTitle
    // are missing, only adTextLabel is reported.
    missingId: {
      id = R.id.adTextLabel;
      AppCompatTextView adTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (adTextLabel == null) {
        break missingId;
      }

      id = R.id.mediumAdCallButton;
      AppCompatTextView mediumAdCallButton = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdCallButton == null) {
        break missingId;
      }

      id = R.id.mediumAdIcon;
      CornerImageView mediumAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdIcon == null) {
        break missingId;
      }

      id = R.id.mediumAdPrice;
      AppCompatTextView mediumAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdPrice == null) {
        break missingId;
      }

      id = R.id.mediumAdRatingBar;
      AppCompatRatingBar mediumAdRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdRatingBar == null) {
        break missingId;
      }

      id = R.id.mediumAdSubTitle;
      AppCompatTextView mediumAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdSubTitle == null) {
        break missingId;
      }

      id = R.id.mediumAdTitle;
      AppCompatTextView mediumAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdTitle == null) {
        break missingId;
      }

      // The root is not among the children that the lookups search, so it is taken directly by a
      // cast, which fails if the root is not a NativeAdView.
      NativeAdView mediumNativeAdView = (NativeAdView) rootView;

      // root and mediumNativeAdView both receive this same view, so either field reaches the ad
      // container.
      return new NativeAdMediumBinding((NativeAdView) rootView, adTextLabel, mediumAdCallButton,
          mediumAdIcon, mediumAdPrice, mediumAdRatingBar, mediumAdSubTitle, mediumAdTitle,
          mediumNativeAdView);
    }
    // Reached only by a break. The name reads like com.lorrelix.mus.bbb:id/mediumAdTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind declare nothing. A layout that lacks any of the
    // seven children fails here as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
