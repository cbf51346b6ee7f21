/*
 * Gives typed access to the layout_bottom_now_playing layout: a thumbnail, a title and a subtitle,
 * a button container with image views named playAndPauseButton and closeButton, and a
 * SimpleProgressView. It is used on its own through inflate and is also nested inside
 * ActivityBaseBinding, which calls bind on the included view. bind resolves each required child id
 * under the root and builds the binding only when all are found; it stores the root twice, as
 * rootView_ and rootView. A missing id raises a NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;
import com.lorrelix.mus.bbb.custom_view.SimpleProgressView;

public final class LayoutBottomNowPlayingBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is a separate field from rootView below, though bind fills
   * both with the same object.
   */
  @NonNull
  public final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView playAndPauseButton;

  @NonNull
  public final SimpleProgressView progressView;

  /**
   * bind sets this to the root itself rather than to a child it looked up, so it equals rootView_
   * when the binding is built that way.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView subTitleLabel;

  @NonNull
  public final CornerImageView thumbImageView;

  @NonNull
  public final AppCompatTextView titleLabel;

  public LayoutBottomNowPlayingBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout buttonContainer, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView playAndPauseButton, @NonNull SimpleProgressView progressView,
      @NonNull RelativeLayout rootView, @NonNull AppCompatTextView subTitleLabel,
      @NonNull CornerImageView thumbImageView, @NonNull AppCompatTextView titleLabel) {
    this.rootView_ = rootView_;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.playAndPauseButton = playAndPauseButton;
    this.progressView = progressView;
    this.rootView = rootView;
    this.subTitleLabel = subTitleLabel;
    this.thumbImageView = thumbImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutBottomNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent manually, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_bottom_now_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNowPlayingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break reports the first missing view. When
    // ActivityBaseBinding binds this layout, such a failure propagates out of its bind and names
    // this layout's id.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.playAndPauseButton;
      AppCompatImageView playAndPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playAndPauseButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      SimpleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before subTitleLabel and the later views are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.subTitleLabel;
      AppCompatTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.thumbImageView;
      CornerImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new LayoutBottomNowPlayingBinding((RelativeLayout) rootView, buttonContainer,
          closeButton, playAndPauseButton, progressView, rootView1, subTitleLabel, thumbImageView,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
