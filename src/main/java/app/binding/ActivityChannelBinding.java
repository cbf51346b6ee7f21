/*
 * Gives typed access to the views of the activity_channel layout: an avatar, a name label, a
 * follow text view, a details container, a song RecyclerView and a bottom ProgressBar. Both
 * inflate overloads delegate to bind. bind resolves every required id under the root and builds
 * the binding only when all six are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

public final class ActivityChannelBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to RelativeLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar channelActBottomProgressBar;

  @NonNull
  public final CornerImageView channelActChannelAvatar;

  @NonNull
  public final AppCompatTextView channelActChannelNameLabel;

  @NonNull
  public final RelativeLayout channelActDetailsContainer;

  @NonNull
  public final AppCompatTextView channelActFollowButton;

  @NonNull
  public final RecyclerView songListView;

  public ActivityChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar channelActBottomProgressBar,
      @NonNull CornerImageView channelActChannelAvatar,
      @NonNull AppCompatTextView channelActChannelNameLabel,
      @NonNull RelativeLayout channelActDetailsContainer,
      @NonNull AppCompatTextView channelActFollowButton, @NonNull RecyclerView songListView) {
    this.rootView = rootView;
    this.channelActBottomProgressBar = channelActBottomProgressBar;
    this.channelActChannelAvatar = channelActChannelAvatar;
    this.channelActChannelNameLabel = channelActChannelNameLabel;
    this.channelActDetailsContainer = channelActDetailsContainer;
    this.channelActFollowButton = channelActFollowButton;
    this.songListView = songListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. Attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each one assigns id first, so a break leaves id set to the
    // first absent view. If only songListView is missing, the five earlier lookups succeed and the
    // message names songListView.
    missingId: {
      id = R.id.channelActBottomProgressBar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.channelActChannelAvatar;
      CornerImageView channelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (channelAvatar == null) {
        break missingId;
      }

      id = R.id.channelActChannelNameLabel;
      AppCompatTextView channelNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelNameLabel == null) {
        break missingId;
      }

      id = R.id.channelActDetailsContainer;
      RelativeLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.channelActFollowButton;
      AppCompatTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.songListView;
      RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
      if (songListView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityChannelBinding((RelativeLayout) rootView, bottomProgressBar, channelAvatar,
          channelNameLabel, detailsContainer, followButton, songListView);
    }
    // getResourceName converts the numeric id to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
