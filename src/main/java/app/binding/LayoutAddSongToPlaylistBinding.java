/*
 * Gives typed access to the layout_add_song_to_playlist layout, whose root is a FrameLayout rather
 * than a RelativeLayout. It holds a plain View named blackView, an image view and a text view for
 * adding a playlist, a done text view, two LinearLayouts and the playlist RecyclerView. Both
 * inflate overloads lead into bind. bind resolves the seven ids under the root in field order and
 * builds the binding only if every one is found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class LayoutAddSongToPlaylistBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the supplied view to FrameLayout, so a RelativeLayout
   * root would throw ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so a view of any class with the blackView id satisfies the lookup.
   */
  @NonNull
  public final View blackView;

  @NonNull
  public final AppCompatImageView buttonAddNewCircle;

  @NonNull
  public final AppCompatTextView buttonAddNewPlaylist;

  @NonNull
  public final AppCompatTextView buttonDone;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout emptyImageContainer;

  @NonNull
  public final RecyclerView playlistListView;

  public LayoutAddSongToPlaylistBinding(@NonNull FrameLayout rootView, @NonNull View blackView,
      @NonNull AppCompatImageView buttonAddNewCircle,
      @NonNull AppCompatTextView buttonAddNewPlaylist, @NonNull AppCompatTextView buttonDone,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout emptyImageContainer,
      @NonNull RecyclerView playlistListView) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.buttonAddNewCircle = buttonAddNewCircle;
    this.buttonAddNewPlaylist = buttonAddNewPlaylist;
    this.buttonDone = buttonDone;
    this.contentContainer = contentContainer;
    this.emptyImageContainer = emptyImageContainer;
    this.playlistListView = playlistListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddSongToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddSongToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching happens below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_add_song_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddSongToPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so a break leaves id on the missing view. If
    // only playlistListView is absent, six lookups succeed and the message names playlistListView.
    missingId: {
      id = R.id.blackView;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.buttonAddNewCircle;
      AppCompatImageView buttonAddNewCircle = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewCircle == null) {
        break missingId;
      }

      id = R.id.buttonAddNewPlaylist;
      AppCompatTextView buttonAddNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewPlaylist == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      AppCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.emptyImageContainer;
      LinearLayout emptyImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageContainer == null) {
        break missingId;
      }

      id = R.id.playlistListView;
      RecyclerView playlistListView = ViewBindings.findChildViewById(rootView, id);
      if (playlistListView == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root cast happens here, after the children were resolved.
      return new LayoutAddSongToPlaylistBinding((FrameLayout) rootView, blackView,
          buttonAddNewCircle, buttonAddNewPlaylist, buttonDone, contentContainer,
          emptyImageContainer, playlistListView);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
