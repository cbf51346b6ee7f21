/*
 * Binds the item_draw_menu layout, a RelativeLayout holding an icon and a name label, to typed
 * fields. inflate creates the tree and hands its root to bind. bind looks up iconImage and then
 * nameLabel and throws at the first one missing, so a binding it returns holds both views.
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

public final class ItemDrawMenuBinding implements ViewBinding {
  /**
   * Top view of the item, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView nameLabel;

  public ItemDrawMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView nameLabel) {
    this.root = rootView;
    this.iconImage = iconImage;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDrawMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the item detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the item's own root for bind, and any parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.item_draw_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, which the code after the
    // block turns into the message. Only the first missing view is reported.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new ItemDrawMenuBinding((RelativeLayout) rootView, iconImage, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id by resource name, such as <package>:id/nameLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
