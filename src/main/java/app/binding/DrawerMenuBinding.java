/*
 * Binds layout_drawer_menu, whose RelativeLayout root holds a LinearLayout bannerImage, an
 * AppCompatImageView logoImage, a RecyclerView menuListView and an AppCompatTextView nameLabel.
 * Callers either inflate the layout, optionally adding it to a parent, or pass an existing root to
 * bind. bind looks up the four ids in field order and returns a holder of final references. If any
 * is absent it throws a NullPointerException for the first one, so a partially filled holder is
 * never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class DrawerMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerImage;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final RecyclerView menuListView;

  @NonNull
  public final AppCompatTextView nameLabel;

  public DrawerMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bannerImage,
      @NonNull AppCompatImageView logoImage, @NonNull RecyclerView menuListView,
      @NonNull AppCompatTextView nameLabel) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.logoImage = logoImage;
    this.menuListView = menuListView;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bannerImage;
      // Each lookup's result is cast to the declared local type at assignment. A view that has the
      // right id but the wrong class, such as a non-LinearLayout under bannerImage, throws
      // ClassCastException rather than being reported as missing.
      LinearLayout bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.menuListView;
      RecyclerView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      return new DrawerMenuBinding((RelativeLayout) rootView, bannerImage, logoImage, menuListView,
          nameLabel);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so an absent
    // menuListView yields a message ending in id/menuListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
