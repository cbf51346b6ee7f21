/*
 * Gives typed access to the item_vertical_playlist layout: a title, a subtitle and a
 * CornerImageView thumbnail under a RelativeLayout root. inflate creates the layout and passes the
 * root to bind. bind checks the three ids in order and returns a binding only when all are
 * present; otherwise a NullPointerException names the first missing one.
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

public final class ItemVerticalPlaylistBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the supplied view to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView subTitleLabel;

  @NonNull
  public final CornerImageView thumbImageView;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ItemVerticalPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView subTitleLabel, @NonNull CornerImageView thumbImageView,
      @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.subTitleLabel = subTitleLabel;
    this.thumbImageView = thumbImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attaching is done below, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.item_vertical_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    // The order is subTitleLabel, thumbImageView, titleLabel. id tracks the current lookup, so the
    // throw below reports exactly the one that returned null.
    missingId: {
      id = R.id.subTitleLabel;
      AppCompatTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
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

      return new ItemVerticalPlaylistBinding((RelativeLayout) rootView, subTitleLabel,
          thumbImageView, titleLabel);
    }
    // getResourceName renders the id as its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
