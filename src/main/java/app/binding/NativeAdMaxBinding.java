/*
 * Holds typed references to the views of the ad_native_max layout, whose root is a NativeAdView.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when every one is found. The
 * first missing child ends the lookup with a NullPointerException that names its resource. The
 * public final fields are set once in the constructor and are read directly by callers.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

public final class NativeAdMaxBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to NativeAdView in bind; getRoot returns this same object.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adTextLabel;

  @NonNull
  public final AppCompatTextView maxAdCallButton;

  @NonNull
  public final CornerImageView maxAdIcon;

  @NonNull
  public final MediaView maxAdMediaView;

  @NonNull
  public final AppCompatTextView maxAdPrice;

  @NonNull
  public final AppCompatRatingBar maxAdRatingBar;

  @NonNull
  public final AppCompatTextView maxAdSubTitle;

  @NonNull
  public final AppCompatTextView maxAdTitle;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments; it is
   * not a separate child view.
   */
  @NonNull
  public final NativeAdView maxNativeAdView;

  public NativeAdMaxBinding(@NonNull NativeAdView rootView, @NonNull AppCompatTextView adTextLabel,
      @NonNull AppCompatTextView maxAdCallButton, @NonNull CornerImageView maxAdIcon,
      @NonNull MediaView maxAdMediaView, @NonNull AppCompatTextView maxAdPrice,
      @NonNull AppCompatRatingBar maxAdRatingBar, @NonNull AppCompatTextView maxAdSubTitle,
      @NonNull AppCompatTextView maxAdTitle, @NonNull NativeAdView maxNativeAdView) {
    this.rootView = rootView;
    this.adTextLabel = adTextLabel;
    this.maxAdCallButton = maxAdCallButton;
    this.maxAdIcon = maxAdIcon;
    this.maxAdMediaView = maxAdMediaView;
    this.maxAdPrice = maxAdPrice;
    this.maxAdRatingBar = maxAdRatingBar;
    this.maxAdSubTitle = maxAdSubTitle;
    this.maxAdTitle = maxAdTitle;
    this.maxNativeAdView = maxNativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static NativeAdMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it, with attachToRoot
    // false. Attaching is done by hand below because inflating with attach true would return the
    // parent instead of the root, and bind needs the root. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ad_native_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdMaxBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, which skips the
    // return. Only the first missing view in lookup order is reported: if maxAdIcon and maxAdTitle
    // were both absent, id would end as R.id.maxAdIcon.
    missingId: {
      id = R.id.adTextLabel;
      // Searches rootView's descendants for the id and yields null when none matches; a match of
      // another type fails the cast to the declared local type.
      AppCompatTextView adTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (adTextLabel == null) {
        break missingId;
      }

      id = R.id.maxAdCallButton;
      AppCompatTextView maxAdCallButton = ViewBindings.findChildViewById(rootView, id);
      if (maxAdCallButton == null) {
        break missingId;
      }

      id = R.id.maxAdIcon;
      CornerImageView maxAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxAdIcon == null) {
        break missingId;
      }

      id = R.id.maxAdMediaView;
      MediaView maxAdMediaView = ViewBindings.findChildViewById(rootView, id);
      if (maxAdMediaView == null) {
        break missingId;
      }

      id = R.id.maxAdPrice;
      AppCompatTextView maxAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (maxAdPrice == null) {
        break missingId;
      }

      id = R.id.maxAdRatingBar;
      AppCompatRatingBar maxAdRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (maxAdRatingBar == null) {
        break missingId;
      }

      id = R.id.maxAdSubTitle;
      AppCompatTextView maxAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxAdSubTitle == null) {
        break missingId;
      }

      id = R.id.maxAdTitle;
      AppCompatTextView maxAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxAdTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NativeAdView.
      NativeAdView maxNativeAdView = (NativeAdView) rootView;

      return new NativeAdMaxBinding((NativeAdView) rootView, adTextLabel, maxAdCallButton, maxAdIcon,
          maxAdMediaView, maxAdPrice, maxAdRatingBar, maxAdSubTitle, maxAdTitle, maxNativeAdView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
