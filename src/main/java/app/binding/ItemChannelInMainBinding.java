/*
 * Binds the item_channel_in_main layout, a LinearLayout with two required children, to typed
 * fields. inflate creates the tree and hands its root to bind, which finds channelNameLabel and
 * then thumbImageView and throws at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

public final class ItemChannelInMainBinding implements ViewBinding {
  /**
   * Layout root cast from the view passed to bind, so that view must be a LinearLayout; getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView channelNameLabel;

  @NonNull
  public final CornerImageView thumbImageView;

  public ItemChannelInMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView channelNameLabel, @NonNull CornerImageView thumbImageView) {
    this.root = rootView;
    this.channelNameLabel = channelNameLabel;
    this.thumbImageView = thumbImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChannelInMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelInMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still uses parent for layout params but returns the
    // item's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_channel_in_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelInMainBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor, and id keeps the value of the failing lookup for the
    // message. If both children are missing, only channelNameLabel is reported.
    missingId: {
      id = R.id.channelNameLabel;
      AppCompatTextView channelNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelNameLabel == null) {
        break missingId;
      }

      id = R.id.thumbImageView;
      CornerImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The cast fails if the root is not a LinearLayout.
      return new ItemChannelInMainBinding((LinearLayout) rootView, channelNameLabel, thumbImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id, such as
    // <package>:id/thumbImageView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
