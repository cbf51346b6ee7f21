/*
 * Binds the item_playlist_in_main layout: a RelativeLayout root holding playButton, thumbImageView
 * and the title and subtitle labels. Callers either go through inflate, with or without a parent,
 * or call bind on an existing view. Either way, bind checks the four children in field order and
 * the constructor stores them in final fields, so a binding is never created with a missing view.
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

public final class ItemPlaylistInMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final CornerImageView thumbImageView;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ItemPlaylistInMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView playButton, @NonNull AppCompatTextView subtitleLabel,
      @NonNull CornerImageView thumbImageView, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.playButton = playButton;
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
  public static ItemPlaylistInMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistInMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent without adding it. Adding happens only on the next line.
    View root = inflater.inflate(R.layout.item_playlist_in_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistInMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a jump target: any null lookup breaks out to the error path
    // below and skips the constructor. With playButton present but subtitleLabel missing, id is
    // R.id.subtitleLabel when the break happens.
    missingId: {
      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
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

      return new ItemPlaylistInMainBinding((RelativeLayout) rootView, playButton, subtitleLabel,
          thumbImageView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name, so it points at the exact missing view
    // rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
