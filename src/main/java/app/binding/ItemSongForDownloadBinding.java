/*
 * Binds the item_song_for_download layout: checkBox, imageThumb, titleLabel and subtitleLabel
 * under a RelativeLayout root. bind resolves the four children in that order and constructs the
 * binding only once all are found; otherwise it throws, naming the missing ID. inflate only
 * creates the view tree and forwards its root to bind.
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

public final class ItemSongForDownloadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed only as View, so whatever widget the layout puts under this ID is accepted. Callers need
   * a cast for anything beyond View methods.
   */
  @NonNull
  public final View checkBox;

  @NonNull
  public final CornerImageView imageThumb;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ItemSongForDownloadBinding(@NonNull RelativeLayout rootView, @NonNull View checkBox,
      @NonNull CornerImageView imageThumb, @NonNull AppCompatTextView subtitleLabel,
      @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageThumb = imageThumb;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongForDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongForDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_for_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongForDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      // Because the target type is View, this lookup can fail only when the ID is absent, never
      // because of the widget's class.
      View checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageThumb;
      CornerImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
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

      // The RelativeLayout cast is the only type check on the root; a different root type fails
      // here with ClassCastException.
      return new ItemSongForDownloadBinding((RelativeLayout) rootView, checkBox, imageThumb,
          subtitleLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
