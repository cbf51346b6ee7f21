/*
 * Binds the now-playing list page layout, rooted in a RelativeLayout, to typed fields. inflate
 * builds the view tree, and bind looks up thirteen required children in a fixed order, among them
 * the custom SeekBarWithText and a RecyclerView. A successful bind returns all of them together
 * with the root. The first absent id ends the lookup and is reported by resource name in a
 * NullPointerException, so a layout change that drops or renames any of these ids fails at bind
 * time rather than later, when the field is used.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.SeekBarWithText;

/**
 * Each field is assigned once in the constructor and never changes, so a binding stays tied to the
 * single view tree it was built from.
 */
public final class LayoutNowPlayingListPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatImageView buttonChangeRepeatMode;

  @NonNull
  public final AppCompatImageView buttonPlayNext;

  @NonNull
  public final AppCompatImageView buttonPlayPre;

  @NonNull
  public final AppCompatImageView buttonRandom;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView downloadButton;

  @NonNull
  public final AppCompatImageView playAndPauseButton;

  /**
   * Typed as SeekBarWithText, so the view under R.id.seekBar must be that class or a subclass, or
   * bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final SeekBarWithText seekBar;

  @NonNull
  public final RecyclerView songListView;

  @NonNull
  public final AppCompatTextView subTitleLabel;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Takes the views in the same order as the fields; bind is the caller that checks each one is
   * present before passing it in.
   */
  public LayoutNowPlayingListPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull AppCompatImageView buttonChangeRepeatMode,
      @NonNull AppCompatImageView buttonPlayNext, @NonNull AppCompatImageView buttonPlayPre,
      @NonNull AppCompatImageView buttonRandom, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView downloadButton,
      @NonNull AppCompatImageView playAndPauseButton, @NonNull SeekBarWithText seekBar,
      @NonNull RecyclerView songListView, @NonNull AppCompatTextView subTitleLabel,
      @NonNull RelativeLayout titleContainer, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonChangeRepeatMode = buttonChangeRepeatMode;
    this.buttonPlayNext = buttonPlayNext;
    this.buttonPlayPre = buttonPlayPre;
    this.buttonRandom = buttonRandom;
    this.closeButton = closeButton;
    this.downloadButton = downloadButton;
    this.playAndPauseButton = playAndPauseButton;
    this.seekBar = seekBar;
    this.songListView = songListView;
    this.subTitleLabel = subTitleLabel;
    this.titleContainer = titleContainer;
    this.titleLabel = titleLabel;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created detached and without layout
   * params from a parent.
   */
  @NonNull
  public static LayoutNowPlayingListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNowPlayingListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be resolved; the false flag keeps the
    // inflater from attaching it, leaving that to the check below.
    View root = inflater.inflate(R.layout.layout_now_playing_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one made by inflate. The lookups run in
   * the order written, so with playAndPauseButton and seekBar both absent, the error names
   * playAndPauseButton.
   */
  @NonNull
  public static LayoutNowPlayingListPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buttonChangeRepeatMode;
      AppCompatImageView buttonChangeRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeRepeatMode == null) {
        break missingId;
      }

      id = R.id.buttonPlayNext;
      AppCompatImageView buttonPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayNext == null) {
        break missingId;
      }

      id = R.id.buttonPlayPre;
      AppCompatImageView buttonPlayPre = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPre == null) {
        break missingId;
      }

      id = R.id.buttonRandom;
      AppCompatImageView buttonRandom = ViewBindings.findChildViewById(rootView, id);
      if (buttonRandom == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.playAndPauseButton;
      AppCompatImageView playAndPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playAndPauseButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBarWithText seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.songListView;
      RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
      if (songListView == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      AppCompatTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The last of the thirteen checks; once it passes, every field argument below is non-null.
      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // rootView is cast only here, after the lookups, so a wrong root class is reported only once
      // all the missing-view checks have passed.
      return new LayoutNowPlayingListPageBinding((RelativeLayout) rootView, bottomBar,
          buttonChangeRepeatMode, buttonPlayNext, buttonPlayPre, buttonRandom, closeButton,
          downloadButton, playAndPauseButton, seekBar, songListView, subTitleLabel, titleContainer,
          titleLabel);
    }
    // Turns the int id into its package:id/name form so the message is readable, for example
    // ending in id/titleLabel when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
