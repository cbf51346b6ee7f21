/*
 * Gives typed access to the activity_download_song layout: a banner FrameLayout, two text views
 * named checkAllButton and downloadButton, and a details RecyclerView. Inflation and binding meet
 * in bind, which looks up the four child ids under the root in field order and builds the binding
 * only when every one is found. A missing id raises a NullPointerException carrying its resource
 * name, and a root that is not a RelativeLayout raises ClassCastException at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class ActivityDownloadSongBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final AppCompatTextView checkAllButton;

  @NonNull
  public final AppCompatTextView downloadButton;

  @NonNull
  public final RecyclerView downloadDetailsListView;

  public ActivityDownloadSongBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull AppCompatTextView checkAllButton,
      @NonNull AppCompatTextView downloadButton, @NonNull RecyclerView downloadDetailsListView) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.checkAllButton = checkAllButton;
    this.downloadButton = downloadButton;
    this.downloadDetailsListView = downloadDetailsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the inflater only reads
    // layout params from parent.
    View root = inflater.inflate(R.layout.activity_download_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSongBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it identifies the failing view. With
    // bannerAdContainer present and checkAllButton absent, the message names checkAllButton and
    // the last two views are never looked up.
    missingId: {
      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.checkAllButton;
      AppCompatTextView checkAllButton = ViewBindings.findChildViewById(rootView, id);
      if (checkAllButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      AppCompatTextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadDetailsListView;
      RecyclerView downloadDetailsListView = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsListView == null) {
        break missingId;
      }

      return new ActivityDownloadSongBinding((RelativeLayout) rootView, bannerAdContainer,
          checkAllButton, downloadButton, downloadDetailsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
