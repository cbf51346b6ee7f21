/*
 * Binds the activity_history_song layout: a RelativeLayout root with a FrameLayout
 * bannerContainer, an AppCompatImageView emptyImageView and a RecyclerView songListView under it.
 * The short inflate delegates to the three-argument one, which hands the new root to bind. bind
 * checks bannerContainer, emptyImageView and songListView in that order. It either returns a
 * holder whose public final fields point at them or throws for the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class ActivityHistorySongBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final AppCompatImageView emptyImageView;

  @NonNull
  public final RecyclerView songListView;

  public ActivityHistorySongBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull AppCompatImageView emptyImageView,
      @NonNull RecyclerView songListView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.emptyImageView = emptyImageView;
    this.songListView = songListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorySongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes have no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorySongBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      AppCompatImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.songListView;
      RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
      if (songListView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding a view of another type
      // throws ClassCastException here, after all three children were found.
      return new ActivityHistorySongBinding((RelativeLayout) rootView, bannerContainer,
          emptyImageView, songListView);
    }
    // Example: if only songListView is absent, id still holds R.id.songListView, so the message
    // ends with its resource name in package:id/songListView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
