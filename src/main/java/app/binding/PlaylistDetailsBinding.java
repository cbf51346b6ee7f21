/*
 * Holds typed references to the views of the activity_playlist_details layout, with a
 * RelativeLayout root. inflate creates the view tree and always routes the root through bind. bind
 * resolves eleven children by id in the same order as the constructor's parameters. The
 * constructor runs only after every lookup succeeds, so no field of a built binding is null. If a
 * child is absent, the labeled block is left early and a NullPointerException names the first
 * missing id.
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

public final class PlaylistDetailsBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RelativeLayout detailsContainer;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup and cannot fail
   * a cast.
   */
  @NonNull
  public final View halfView;

  @NonNull
  public final AppCompatTextView labelCount;

  @NonNull
  public final AppCompatTextView labelPlaylistName;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final LinearLayout playAll;

  /**
   * List view for the playlist's songs; this binding only locates it, and any adapter or layout
   * manager is set elsewhere.
   */
  @NonNull
  public final RecyclerView songListView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final RelativeLayout topBar;

  public PlaylistDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RelativeLayout detailsContainer,
      @NonNull View halfView, @NonNull AppCompatTextView labelCount,
      @NonNull AppCompatTextView labelPlaylistName, @NonNull AppCompatImageView moreButton,
      @NonNull LinearLayout playAll, @NonNull RecyclerView songListView,
      @NonNull LinearLayout titleContainer, @NonNull AppCompatTextView titleLabel,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.detailsContainer = detailsContainer;
    this.halfView = halfView;
    this.labelCount = labelCount;
    this.labelPlaylistName = labelPlaylistName;
    this.moreButton = moreButton;
    this.playAll = playAll;
    this.songListView = songListView;
    this.titleContainer = titleContainer;
    this.titleLabel = titleLabel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes have no container to be resolved against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is deferred to
    // addView so that bind receives the inflated root rather than the parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_playlist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup overwrites id before searching, so when a lookup fails and breaks out, id holds
    // exactly that view's id. With halfView and moreButton both missing, only halfView is reported
    // because it is checked first.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      RelativeLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.halfView;
      // Returns null if no descendant of rootView carries this id, which triggers the break below.
      View halfView = ViewBindings.findChildViewById(rootView, id);
      if (halfView == null) {
        break missingId;
      }

      id = R.id.labelCount;
      AppCompatTextView labelCount = ViewBindings.findChildViewById(rootView, id);
      if (labelCount == null) {
        break missingId;
      }

      id = R.id.labelPlaylistName;
      AppCompatTextView labelPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaylistName == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.playAll;
      LinearLayout playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.songListView;
      RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
      if (songListView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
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

      // The root cast throws ClassCastException unless the layout root is a RelativeLayout. All
      // other arguments are already non-null at this point.
      return new PlaylistDetailsBinding((RelativeLayout) rootView, backButton, detailsContainer,
          halfView, labelCount, labelPlaylistName, moreButton, playAll, songListView, titleContainer,
          titleLabel, topBar);
    }
    // getResourceName maps the int id to its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
