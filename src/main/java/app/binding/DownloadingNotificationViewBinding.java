/*
 * Binds layout_downloading_notification_view, a LinearLayout root with a ProgressBar and two
 * TextViews. The ids carry a downloadingNotificationView prefix while the fields drop it, so
 * progressBar, progressLabel and title come from R.id.downloadingNotificationViewProgressBar,
 * downloadingNotificationViewProgressLabel and downloadingNotificationViewTitle. inflate creates
 * the view and passes it to bind. bind resolves the three ids in that order and returns the holder
 * only if all resolve, else it throws for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class DownloadingNotificationViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView title;

  /**
   * Constructor parameters use the id names. Each is stored in the matching shorter field and
   * never reassigned, since all fields are final.
   */
  public DownloadingNotificationViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar downloadingNotificationViewProgressBar,
      @NonNull TextView downloadingNotificationViewProgressLabel,
      @NonNull TextView downloadingNotificationViewTitle) {
    this.rootView = rootView;
    this.progressBar = downloadingNotificationViewProgressBar;
    this.progressLabel = downloadingNotificationViewProgressLabel;
    this.title = downloadingNotificationViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is only consulted for layout params. The root is added to it afterwards only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_downloading_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingNotificationViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.downloadingNotificationViewProgressBar;
      ProgressBar downloadingNotificationViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadingNotificationViewProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadingNotificationViewProgressLabel;
      TextView downloadingNotificationViewProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadingNotificationViewProgressLabel == null) {
        break missingId;
      }

      id = R.id.downloadingNotificationViewTitle;
      TextView downloadingNotificationViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadingNotificationViewTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root must be a LinearLayout or
      // the cast throws.
      return new DownloadingNotificationViewBinding((LinearLayout) rootView,
          downloadingNotificationViewProgressBar, downloadingNotificationViewProgressLabel,
          downloadingNotificationViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
