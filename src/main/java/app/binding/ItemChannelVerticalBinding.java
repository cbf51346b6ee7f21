/*
 * Binds the item_channel_vertical layout, whose root is a RelativeLayout, to typed fields for its
 * image and title views. inflate builds the tree and passes its root to bind. bind looks up
 * thumbImageView and then titleLabel, and throws with the resource name of the first one it cannot
 * find.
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

public final class ItemChannelVerticalBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so that view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The view under this id must be the app's CornerImageView or a subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CornerImageView thumbImageView;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ItemChannelVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerImageView thumbImageView, @NonNull AppCompatTextView titleLabel) {
    this.root = rootView;
    this.thumbImageView = thumbImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChannelVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root floats free until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the item's own root rather than the parent, and a parent,
    // if given, still sets the layout params.
    View root = inflater.inflate(R.layout.item_channel_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the view that was not found. If
    // thumbImageView is missing, titleLabel is never checked.
    missingId: {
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

      return new ItemChannelVerticalBinding((RelativeLayout) rootView, thumbImageView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception whose message ends in a name such as <package>:id/titleLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
