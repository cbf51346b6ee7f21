/*
 * Turns the main screen layout, whose root is a RelativeLayout, into one object with a typed field
 * for each of its 24 required child views. inflate builds the view tree and hands its root to
 * bind. bind looks up each id in a fixed order. It either returns all the views together with the
 * root, or throws a NullPointerException naming the first id it could not find. Because of this, a
 * layout change that drops or renames one of these ids fails at bind time rather than later, when
 * the field is used.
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

/**
 * Each field is assigned once in the constructor and never reassigned, so an instance stays tied
 * to the single view tree it was bound from.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root of the bound tree; bind casts its argument to RelativeLayout to fill this, and
   * getRoot returns this same reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RecyclerView channelListView;

  @NonNull
  public final AppCompatTextView channelTitle;

  /**
   * The field name matches the id R.id.channelTitleConatiner that bind looks up, so renaming that
   * id in the layout requires changing the lookup in bind as well.
   */
  @NonNull
  public final FrameLayout channelTitleConatiner;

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

  @NonNull
  public final AppCompatImageView feedbackButton;

  @NonNull
  public final LinearLayout historyLargeButton;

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
  public final AppCompatImageView settingsButton;

  @NonNull
  public final AppCompatTextView showAllChannel;

  @NonNull
  public final AppCompatTextView showAllDeviceSongButton;

  @NonNull
  public final AppCompatTextView showAllPlaylist;

  @NonNull
  public final RelativeLayout smallButtonContainer;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final RelativeLayout topBar;

  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull RecyclerView channelListView,
      @NonNull AppCompatTextView channelTitle, @NonNull FrameLayout channelTitleConatiner,
      @NonNull RecyclerView deviceSongListView, @NonNull AppCompatTextView deviceTitle,
      @NonNull FrameLayout deviceTitleContainer, @NonNull LinearLayout downloadedLargeButton,
      @NonNull AppCompatImageView emptyChannelImageView,
      @NonNull AppCompatImageView emptyPlaylistImageView,
      @NonNull AppCompatImageView feedbackButton, @NonNull LinearLayout historyLargeButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView playlistListView,
      @NonNull FrameLayout playlistTitleContainer, @NonNull AppCompatTextView playlistTitleLabel,
      @NonNull AppCompatTextView searchButton, @NonNull AppCompatImageView settingsButton,
      @NonNull AppCompatTextView showAllChannel,
      @NonNull AppCompatTextView showAllDeviceSongButton,
      @NonNull AppCompatTextView showAllPlaylist, @NonNull RelativeLayout smallButtonContainer,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.channelListView = channelListView;
    this.channelTitle = channelTitle;
    this.channelTitleConatiner = channelTitleConatiner;
    this.deviceSongListView = deviceSongListView;
    this.deviceTitle = deviceTitle;
    this.deviceTitleContainer = deviceTitleContainer;
    this.downloadedLargeButton = downloadedLargeButton;
    this.emptyChannelImageView = emptyChannelImageView;
    this.emptyPlaylistImageView = emptyPlaylistImageView;
    this.feedbackButton = feedbackButton;
    this.historyLargeButton = historyLargeButton;
    this.nestedScrollView = nestedScrollView;
    this.playlistListView = playlistListView;
    this.playlistTitleContainer = playlistTitleContainer;
    this.playlistTitleLabel = playlistTitleLabel;
    this.searchButton = searchButton;
    this.settingsButton = settingsButton;
    this.showAllChannel = showAllChannel;
    this.showAllDeviceSongButton = showAllDeviceSongButton;
    this.showAllPlaylist = showAllPlaylist;
    this.smallButtonContainer = smallButtonContainer;
    this.swipeLayout = swipeLayout;
    this.topBar = topBar;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attach: the root gets no
   * layout params from a container, and the caller must attach it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding the root to it, so the flag below alone decides attachment.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one made by inflate. The checks run in
   * the order written, so if channelTitle and topBar are both absent, the error names
   * channelTitle.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break jumps past the return to the error path below, and the block otherwise ends in
    // that return, so the error path is reached only through a break.
    missingId: {
      id = R.id.bannerContainer;
      // The lookup's result is cast to the declared type on assignment, so a view found under this
      // id but of another class throws ClassCastException rather than the missing-view error.
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.channelTitleConatiner;
      FrameLayout channelTitleConatiner = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleConatiner == null) {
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

      id = R.id.feedbackButton;
      AppCompatImageView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.historyLargeButton;
      LinearLayout historyLargeButton = ViewBindings.findChildViewById(rootView, id);
      if (historyLargeButton == null) {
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

      id = R.id.settingsButton;
      AppCompatImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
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

      id = R.id.smallButtonContainer;
      RelativeLayout smallButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallButtonContainer == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityMainBinding((RelativeLayout) rootView, bannerContainer, channelListView,
          channelTitle, channelTitleConatiner, deviceSongListView, deviceTitle,
          deviceTitleContainer, downloadedLargeButton, emptyChannelImageView,
          emptyPlaylistImageView, feedbackButton, historyLargeButton, nestedScrollView,
          playlistListView, playlistTitleContainer, playlistTitleLabel, searchButton,
          settingsButton, showAllChannel, showAllDeviceSongButton, showAllPlaylist,
          smallButtonContainer, swipeLayout, topBar);
    }
    // getResourceName turns the int id into its package:id/name form, so the message shows the
    // name of the absent id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this, so it propagates out of bind and out of both inflate
    // overloads to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
