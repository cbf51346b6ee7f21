/*
 * Holds typed references to the views of the activity_now_playing layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and hand the root to bind. bind
 * checks eight required children in a fixed order (back button, banner container, dot container,
 * two dot views, view pager, title label and top bar) and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

public final class NowPlayingBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind requires it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final CornerImageView dotOneView;

  @NonNull
  public final CornerImageView dotTwoView;

  @NonNull
  public final ViewPager2 nowPlayingViewPager;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final RelativeLayout topBar;

  public NowPlayingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout bannerContainer,
      @NonNull LinearLayout dotContainer, @NonNull CornerImageView dotOneView,
      @NonNull CornerImageView dotTwoView, @NonNull ViewPager2 nowPlayingViewPager,
      @NonNull AppCompatTextView titleLabel, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.dotContainer = dotContainer;
    this.dotOneView = dotOneView;
    this.dotTwoView = dotTwoView;
    this.nowPlayingViewPager = nowPlayingViewPager;
    this.titleLabel = titleLabel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the root itself, not the parent; the manual addView
    // below gives the same attachment. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_now_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out with id naming that view, so later views are
    // not checked. For example, with dotOneView missing, the message names dotOneView even if
    // topBar is also absent.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches only below rootView and returns null when nothing has the id;
      // the generic result is cast to the local's type.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.dotContainer;
      LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.dotOneView;
      CornerImageView dotOneView = ViewBindings.findChildViewById(rootView, id);
      if (dotOneView == null) {
        break missingId;
      }

      id = R.id.dotTwoView;
      CornerImageView dotTwoView = ViewBindings.findChildViewById(rootView, id);
      if (dotTwoView == null) {
        break missingId;
      }

      id = R.id.nowPlayingViewPager;
      ViewPager2 nowPlayingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingViewPager == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a RelativeLayout.
      return new NowPlayingBinding((RelativeLayout) rootView, backButton, bannerContainer,
          dotContainer, dotOneView, dotTwoView, nowPlayingViewPager, titleLabel, topBar);
    }
    // Only a failed lookup reaches here. getResourceName expands the int id into its
    // package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
