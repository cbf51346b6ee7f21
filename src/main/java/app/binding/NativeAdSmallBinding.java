/*
 * Binds the small native ad layout to typed fields in the same way as the medium one, but for the
 * small... ids. The root must be the ads library's NativeAdView. inflate creates the tree without
 * attaching it and passes the root to bind. bind checks seven children in order and throws at the
 * first missing one. On success the root fills both root and smallNativeAdView, so the two fields
 * always hold one object.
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
 * View binding for ad_native_small.xml
 */
public final class NativeAdSmallBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a cast, so the layout's top element must be a
   * NativeAdView.
   */
  @NonNull
  public final NativeAdView root;

  @NonNull
  public final AppCompatTextView adTextLabel;

  /**
   * Found under the id smallAdCallButton and typed as AppCompatTextView. A view of another class
   * there makes bind throw a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView smallAdCallButton;

  @NonNull
  public final CornerImageView smallAdIcon;

  @NonNull
  public final AppCompatTextView smallAdPrice;

  /**
   * Required like every other child, so a layout without a rating bar under this id cannot be
   * bound.
   */
  @NonNull
  public final AppCompatRatingBar smallAdRatingBar;

  @NonNull
  public final AppCompatTextView smallAdSubTitle;

  @NonNull
  public final AppCompatTextView smallAdTitle;

  /**
   * Holds the same view as root. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final NativeAdView smallNativeAdView;

  public NativeAdSmallBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adTextLabel, @NonNull AppCompatTextView smallAdCallButton,
      @NonNull CornerImageView smallAdIcon, @NonNull AppCompatTextView smallAdPrice,
      @NonNull AppCompatRatingBar smallAdRatingBar, @NonNull AppCompatTextView smallAdSubTitle,
      @NonNull AppCompatTextView smallAdTitle, @NonNull NativeAdView smallNativeAdView) {
    this.root = rootView;
    this.adTextLabel = adTextLabel;
    this.smallAdCallButton = smallAdCallButton;
    this.smallAdIcon = smallAdIcon;
    this.smallAdPrice = smallAdPrice;
    this.smallAdRatingBar = smallAdRatingBar;
    this.smallAdSubTitle = smallAdSubTitle;
    this.smallAdTitle = smallAdTitle;
    this.smallNativeAdView = smallNativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @NonNull
  public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the ad view is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the small ad layout's own root, which bind then
    // casts to NativeAdView.
    View root = inflater.inflate(R.layout.ad_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break carries the failing id out of the block. If
    // smallAdIcon is missing, the price, rating bar, subtitle and title are never searched.
    missingId: {
      id = R.id.adTextLabel;
      AppCompatTextView adTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (adTextLabel == null) {
        break missingId;
      }

      id = R.id.smallAdCallButton;
      AppCompatTextView smallAdCallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallAdCallButton == null) {
        break missingId;
      }

      id = R.id.smallAdIcon;
      CornerImageView smallAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallAdIcon == null) {
        break missingId;
      }

      id = R.id.smallAdPrice;
      AppCompatTextView smallAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (smallAdPrice == null) {
        break missingId;
      }

      id = R.id.smallAdRatingBar;
      AppCompatRatingBar smallAdRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (smallAdRatingBar == null) {
        break missingId;
      }

      id = R.id.smallAdSubTitle;
      AppCompatTextView smallAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallAdSubTitle == null) {
        break missingId;
      }

      id = R.id.smallAdTitle;
      AppCompatTextView smallAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallAdTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast, since the lookups only search the root's children. A root
      // of another class fails here.
      NativeAdView smallNativeAdView = (NativeAdView) rootView;

      // The same root is passed twice, once for root and once for smallNativeAdView.
      return new NativeAdSmallBinding((NativeAdView) rootView, adTextLabel, smallAdCallButton,
          smallAdIcon, smallAdPrice, smallAdRatingBar, smallAdSubTitle, smallAdTitle,
          smallNativeAdView);
    }
    // Resolves the failing id to a name such as com.lorrelix.mus.bbb:id/smallAdTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a small ad layout that lacks any required child fails when bind
    // runs, and callers declare no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
