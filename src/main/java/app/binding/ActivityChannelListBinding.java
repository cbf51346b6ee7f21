/*
 * Gives typed access to the activity_channel_list layout: a RecyclerView named channelListView and
 * an image view named emptyChannelImageView under a RelativeLayout root. inflate creates the
 * layout and hands the root to bind. bind resolves both ids and throws a NullPointerException
 * naming whichever one is absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class ActivityChannelListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView channelListView;

  @NonNull
  public final AppCompatImageView emptyChannelImageView;

  public ActivityChannelListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView channelListView, @NonNull AppCompatImageView emptyChannelImageView) {
    this.rootView = rootView;
    this.channelListView = channelListView;
    this.emptyChannelImageView = emptyChannelImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the root is added to parent directly, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    // channelListView is checked before emptyChannelImageView, so if both are missing the message
    // names only channelListView.
    missingId: {
      id = R.id.channelListView;
      RecyclerView channelListView = ViewBindings.findChildViewById(rootView, id);
      if (channelListView == null) {
        break missingId;
      }

      id = R.id.emptyChannelImageView;
      AppCompatImageView emptyChannelImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelImageView == null) {
        break missingId;
      }

      return new ActivityChannelListBinding((RelativeLayout) rootView, channelListView,
          emptyChannelImageView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
