/*
 * Holds typed references to the views of the activity_base layout so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which resolves each required id under the
 * root and builds the binding only when all are found; otherwise it throws a NullPointerException
 * that names the first missing id. The nested bottom bar is wrapped in its own
 * LayoutBottomNowPlayingBinding, so its views are reached through bottomView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout baseBannerAdContainer;

  /**
   * When built by bind, this is the root itself, the same object as rootView, not a child that was
   * looked up.
   */
  @NonNull
  public final RelativeLayout baseRootView;

  @NonNull
  public final RelativeLayout baseTopBar;

  @NonNull
  public final FrameLayout bottomPlayingViewContainer;

  /**
   * Wraps the view found under the bottomView id, bound through
   * LayoutBottomNowPlayingBinding.bind.
   */
  @NonNull
  public final LayoutBottomNowPlayingBinding bottomView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final AppCompatImageView rightButton;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ActivityBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout baseBannerAdContainer,
      @NonNull RelativeLayout baseRootView, @NonNull RelativeLayout baseTopBar,
      @NonNull FrameLayout bottomPlayingViewContainer,
      @NonNull LayoutBottomNowPlayingBinding bottomView, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout progressLayout, @NonNull AppCompatImageView rightButton,
      @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseBannerAdContainer = baseBannerAdContainer;
    this.baseRootView = baseRootView;
    this.baseTopBar = baseTopBar;
    this.bottomPlayingViewContainer = bottomPlayingViewContainer;
    this.bottomView = bottomView;
    this.contentContainer = contentContainer;
    this.progressLayout = progressLayout;
    this.rightButton = rightButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before checking, so a break leaves id on the first missing view. If
    // backButton is found but baseBannerAdContainer is not, the message names
    // baseBannerAdContainer and nothing after it is looked up.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.baseBannerAdContainer;
      FrameLayout baseBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseBannerAdContainer == null) {
        break missingId;
      }

      // The root is cast here, between lookups; a root that is not a RelativeLayout throws
      // ClassCastException before baseTopBar is checked.
      RelativeLayout baseRootView = (RelativeLayout) rootView;

      id = R.id.baseTopBar;
      RelativeLayout baseTopBar = ViewBindings.findChildViewById(rootView, id);
      if (baseTopBar == null) {
        break missingId;
      }

      id = R.id.bottomPlayingViewContainer;
      FrameLayout bottomPlayingViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayingViewContainer == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Binding the nested layout can throw its own NullPointerException for a missing child, and
      // then contentContainer and the later views are never checked.
      LayoutBottomNowPlayingBinding bottomViewBinding = LayoutBottomNowPlayingBinding.bind(bottomView);

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rightButton;
      AppCompatImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ActivityBaseBinding((RelativeLayout) rootView, backButton, baseBannerAdContainer,
          baseRootView, baseTopBar, bottomPlayingViewContainer, bottomViewBinding, contentContainer,
          progressLayout, rightButton, titleLabel);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
