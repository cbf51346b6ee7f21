/*
 * Binds a layout whose root is itself a DrawerLayout. bind casts the root, finds two sections by
 * id and wraps each in its own binding class, MainContentBinding and DrawerMenuBinding, then finds
 * the NavigationView. The resulting object exposes the nested bindings rather than those sections'
 * raw views. inflate and getRoot follow the same pattern as the other bindings, and the root is
 * stored both as rootView and as drawerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.lorrelix.mus.bbb.R;

public final class ActivityNewHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainContentBinding mainContent;

  @NonNull
  public final DrawerMenuBinding mainDrawerMenuView;

  @NonNull
  public final NavigationView navigationView;

  public ActivityNewHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull MainContentBinding mainContent,
      @NonNull DrawerMenuBinding mainDrawerMenuView, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.mainDrawerMenuView = mainDrawerMenuView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before id is ever set, so a root that is not a DrawerLayout fails here with
      // ClassCastException, not with the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainContent;
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // The nested binding is built at once, so its bind runs before the drawer menu lookup below.
      // Its result, not the raw view, is what the constructor receives.
      MainContentBinding binding_mainContent = MainContentBinding.bind(mainContent);

      id = R.id.mainDrawerMenuView;
      View mainDrawerMenuView = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerMenuView == null) {
        break missingId;
      }
      DrawerMenuBinding binding_mainDrawerMenuView = DrawerMenuBinding.bind(mainDrawerMenuView);

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityNewHomeBinding((DrawerLayout) rootView, drawerLayout, binding_mainContent,
          binding_mainDrawerMenuView, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
