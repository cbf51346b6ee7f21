/*
 * Binds the item_mini_song layout, exposing the CornerImageView imageView and the titleLabel and
 * subtitleLabel text views on a RelativeLayout root. inflate delegates to bind, which looks up
 * imageView, subtitleLabel and titleLabel in that order and builds the binding only when all three
 * are found. The first absent one ends the search with an exception.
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
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

public final class ItemMiniSongBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CornerImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ItemMiniSongBinding(@NonNull RelativeLayout rootView, @NonNull CornerImageView imageView,
      @NonNull AppCompatTextView subtitleLabel, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. When attachment is requested, addView appends it as parent's
    // last child.
    View root = inflater.inflate(R.layout.item_mini_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniSongBinding bind(@NonNull View rootView) {
    // Holds the ID under test. It is declared outside the labeled block so that it still names the
    // failing lookup after the block exits.
    int id;
    missingId: {
      id = R.id.imageView;
      CornerImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast, so this layout must keep a RelativeLayout at its top.
      return new ItemMiniSongBinding((RelativeLayout) rootView, imageView, subtitleLabel,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
