/*
 * Binds layout_main_content: a RelativeLayout root with a RelativeLayout topBar, a
 * SwipeRefreshLayout, a NestedScrollView, three RecyclerViews with FrameLayout title containers,
 * text labels and show-all text views, a search text view, image views, two LinearLayout buttons,
 * a banner FrameLayout, a plain View and a NativeAdMax view. Control runs from inflate to bind to
 * the constructor. bind resolves twenty-five ids one at a time in a fixed order and stops at the
 * first that is missing. The holder exposes each child as a public final field, so callers reach
 * them without further lookups.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.ad_admob.native_ad.NativeAdMax;

public final class MainContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. getRoot returns it, and it is the view that
   * inflate may add to a parent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RecyclerView channelListView;

  @NonNull
  public final AppCompatTextView channelTitle;

  @NonNull
  public final FrameLayout channelTitleContainer;

  @NonNull
  public final RecyclerView deviceSongListView;

  @NonNull
  public final AppCompatTextView deviceTitle;

  @NonNull
  public final FrameLayout deviceTitleContainer;

  @NonNull
  public final LinearLayout downloadedLargeButton;

  @NonNull
  public final AppCompatImageView emptyChannelImageView;

  @NonNull
  public final AppCompatImageView emptyPlaylistImageView;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View haftView;

  @NonNull
  public final LinearLayout historyLargeButton;

  /**
   * NativeAdMax comes from the imported ad_admob.native_ad package. bind only requires a view of
   * that class under the id maxNativeAdView.
   */
  @NonNull
  public final NativeAdMax maxNativeAdView;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView playlistListView;

  @NonNull
  public final FrameLayout playlistTitleContainer;

  @NonNull
  public final AppCompatTextView playlistTitleLabel;

  @NonNull
  public final AppCompatTextView searchButton;

  @NonNull
  public final AppCompatTextView showAllChannel;

  @NonNull
  public final AppCompatTextView showAllDeviceSongButton;

  @NonNull
  public final AppCompatTextView showAllPlaylist;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Arguments arrive in the order bind looks them up and are stored unchanged. The constructor
   * does no lookup or check of its own, so building a holder directly skips the missing-view
   * check.
   */
  public MainContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull RecyclerView channelListView,
      @NonNull AppCompatTextView channelTitle, @NonNull FrameLayout channelTitleContainer,
      @NonNull RecyclerView deviceSongListView, @NonNull AppCompatTextView deviceTitle,
      @NonNull FrameLayout deviceTitleContainer, @NonNull LinearLayout downloadedLargeButton,
      @NonNull AppCompatImageView emptyChannelImageView,
      @NonNull AppCompatImageView emptyPlaylistImageView, @NonNull View haftView,
      @NonNull LinearLayout historyLargeButton, @NonNull NativeAdMax maxNativeAdView,
      @NonNull AppCompatImageView menuButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView playlistListView, @NonNull FrameLayout playlistTitleContainer,
      @NonNull AppCompatTextView playlistTitleLabel, @NonNull AppCompatTextView searchButton,
      @NonNull AppCompatTextView showAllChannel,
      @NonNull AppCompatTextView showAllDeviceSongButton,
      @NonNull AppCompatTextView showAllPlaylist, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull AppCompatTextView titleLabel, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.channelListView = channelListView;
    this.channelTitle = channelTitle;
    this.channelTitleContainer = channelTitleContainer;
    this.deviceSongListView = deviceSongListView;
    this.deviceTitle = deviceTitle;
    this.deviceTitleContainer = deviceTitleContainer;
    this.downloadedLargeButton = downloadedLargeButton;
    this.emptyChannelImageView = emptyChannelImageView;
    this.emptyPlaylistImageView = emptyPlaylistImageView;
    this.haftView = haftView;
    this.historyLargeButton = historyLargeButton;
    this.maxNativeAdView = maxNativeAdView;
    this.menuButton = menuButton;
    this.nestedScrollView = nestedScrollView;
    this.playlistListView = playlistListView;
    this.playlistTitleContainer = playlistTitleContainer;
    this.playlistTitleLabel = playlistTitleLabel;
    this.searchButton = searchButton;
    this.showAllChannel = showAllChannel;
    this.showAllDeviceSongButton = showAllDeviceSongButton;
    this.showAllPlaylist = showAllPlaylist;
    this.swipeRefreshLayout = swipeLayout;
    this.titleLabel = titleLabel;
    this.topBar = topBar;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout type, so callers need no cast to use
   * RelativeLayout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller is then responsible for adding getRoot()
    // to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent. Adding it
    // by hand keeps the returned view the one bind expects.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids and inflates nothing itself, so it can bind a
   * root inflated elsewhere from the same layout.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Each lookup assigns id before searching, so on break id names the view that failed. Checks
    // later in the block never run after one fails.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.channelListView;
      RecyclerView channelListView = ViewBindings.findChildViewById(rootView, id);
      if (channelListView == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      AppCompatTextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      // The id here is channelTitleConatiner while the field is channelTitleContainer. A layout
      // that uses the field's spelling as its id would break out at this step.
      id = R.id.channelTitleConatiner;
      FrameLayout channelTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleContainer == null) {
        break missingId;
      }

      id = R.id.deviceSongListView;
      RecyclerView deviceSongListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceSongListView == null) {
        break missingId;
      }

      id = R.id.deviceTitle;
      AppCompatTextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.deviceTitleContainer;
      FrameLayout deviceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitleContainer == null) {
        break missingId;
      }

      id = R.id.downloadedLargeButton;
      LinearLayout downloadedLargeButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadedLargeButton == null) {
        break missingId;
      }

      id = R.id.emptyChannelImageView;
      AppCompatImageView emptyChannelImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelImageView == null) {
        break missingId;
      }

      id = R.id.emptyPlaylistImageView;
      AppCompatImageView emptyPlaylistImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaylistImageView == null) {
        break missingId;
      }

      id = R.id.haftView;
      // No subclass is required here, so this check fails only when the id is absent, never with a
      // ClassCastException.
      View haftView = ViewBindings.findChildViewById(rootView, id);
      if (haftView == null) {
        break missingId;
      }

      id = R.id.historyLargeButton;
      LinearLayout historyLargeButton = ViewBindings.findChildViewById(rootView, id);
      if (historyLargeButton == null) {
        break missingId;
      }

      id = R.id.maxNativeAdView;
      // Assigning the lookup to NativeAdMax casts it, so a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      NativeAdMax maxNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (maxNativeAdView == null) {
        break missingId;
      }

      id = R.id.menuButton;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.playlistListView;
      RecyclerView playlistListView = ViewBindings.findChildViewById(rootView, id);
      if (playlistListView == null) {
        break missingId;
      }

      id = R.id.playlistTitleContainer;
      FrameLayout playlistTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitleContainer == null) {
        break missingId;
      }

      id = R.id.playlistTitleLabel;
      AppCompatTextView playlistTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitleLabel == null) {
        break missingId;
      }

      id = R.id.searchButton;
      AppCompatTextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.showAllChannel;
      AppCompatTextView showAllChannel = ViewBindings.findChildViewById(rootView, id);
      if (showAllChannel == null) {
        break missingId;
      }

      id = R.id.showAllDeviceSongButton;
      AppCompatTextView showAllDeviceSongButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllDeviceSongButton == null) {
        break missingId;
      }

      id = R.id.showAllPlaylist;
      AppCompatTextView showAllPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (showAllPlaylist == null) {
        break missingId;
      }

      // The id swipeLayout feeds the swipeRefreshLayout field through the constructor's
      // swipeLayout parameter, so the three names differ for one view.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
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

      // Reaching here means all twenty-five lookups succeeded. The cast of the root to
      // RelativeLayout can still throw ClassCastException if the layout's root is another type.
      return new MainContentBinding((RelativeLayout) rootView, bannerContainer, channelListView,
          channelTitle, channelTitleContainer, deviceSongListView, deviceTitle,
          deviceTitleContainer, downloadedLargeButton, emptyChannelImageView,
          emptyPlaylistImageView, haftView, historyLargeButton, maxNativeAdView, menuButton,
          nestedScrollView, playlistListView, playlistTitleContainer, playlistTitleLabel,
          searchButton, showAllChannel, showAllDeviceSongButton, showAllPlaylist, swipeLayout,
          titleLabel, topBar);
    }
    // Example: with every view present except topBar, the block passes twenty-four checks, breaks
    // at the last, and the message ends with id/topBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
