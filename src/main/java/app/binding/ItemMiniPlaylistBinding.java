/*
 * Binds the item_mini_playlist layout, a RelativeLayout with three required children, to typed
 * fields. inflate creates the tree and passes its root to bind. bind looks up checkBox,
 * playlistSubtitle and playlistTitle in that order, and throws at the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class ItemMiniPlaylistBinding implements ViewBinding {
  /**
   * Layout root, cast from the view passed to bind, so that view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as plain View, so any view class under the id checkBox passes bind. A caller that needs
   * behaviour of a narrower class has to cast it.
   */
  @NonNull
  public final View checkBox;

  @NonNull
  public final AppCompatTextView playlistSubtitle;

  @NonNull
  public final AppCompatTextView playlistTitle;

  public ItemMiniPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull View checkBox,
      @NonNull AppCompatTextView playlistSubtitle, @NonNull AppCompatTextView playlistTitle) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.playlistSubtitle = playlistSubtitle;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMiniPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the item's own root, which bind needs, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_mini_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id still holding that view's id. If checkBox and
    // playlistTitle are both absent, only checkBox is named.
    missingId: {
      id = R.id.checkBox;
      View checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.playlistSubtitle;
      AppCompatTextView playlistSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistSubtitle == null) {
        break missingId;
      }

      id = R.id.playlistTitle;
      AppCompatTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      // Runs only when all three views were found. A root that is not a RelativeLayout fails the
      // cast here.
      return new ItemMiniPlaylistBinding((RelativeLayout) rootView, checkBox, playlistSubtitle,
          playlistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with a resource name such as <package>:id/playlistTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
