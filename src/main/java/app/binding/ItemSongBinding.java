/*
 * Binds the item_song layout, giving final references to moreButton, thumbImageView, titleLabel
 * and subtitleLabel under a RelativeLayout root. The single-argument inflate forwards with no
 * parent. The three-argument form inflates, optionally attaches, then calls bind, which also works
 * on a view inflated elsewhere. bind searches the four IDs in turn and throws on the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

public final class ItemSongBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final CornerImageView thumbImageView;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ItemSongBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView moreButton,
      @NonNull AppCompatTextView subtitleLabel, @NonNull CornerImageView thumbImageView,
      @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.subtitleLabel = subtitleLabel;
    this.thumbImageView = thumbImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root has no layout params until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song, parent, false);
    // When this flag is true, parent may not be null. When it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moreButton;
      // findChildViewById searches the root's children for this ID and returns null when none
      // matches. The next check turns that null into the error path.
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.thumbImageView;
      CornerImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ItemSongBinding((RelativeLayout) rootView, moreButton, subtitleLabel,
          thumbImageView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
