/*
 * Holds typed references to the views of the activity_settings layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes the root to bind. bind finds four required
 * children in order (the notification label, the daily-notification switch, the update button and
 * the version label). It returns a binding only if all exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind casts the root to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView notificationLabel;

  /**
   * Switch view located by id; this binding reads no state from it, and its checked state is
   * managed by callers.
   */
  @NonNull
  public final SwitchCompat showDailyNotificationToggle;

  @NonNull
  public final AppCompatTextView updateButton;

  @NonNull
  public final AppCompatTextView versionNameLabel;

  public SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView notificationLabel,
      @NonNull SwitchCompat showDailyNotificationToggle, @NonNull AppCompatTextView updateButton,
      @NonNull AppCompatTextView versionNameLabel) {
    this.rootView = rootView;
    this.notificationLabel = notificationLabel;
    this.showDailyNotificationToggle = showDailyNotificationToggle;
    this.updateButton = updateButton;
    this.versionNameLabel = versionNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root, not the parent, is returned for bind.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. So if
    // both updateButton and versionNameLabel were missing, only updateButton would appear in the
    // message.
    missingId: {
      id = R.id.notificationLabel;
      AppCompatTextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.showDailyNotificationToggle;
      SwitchCompat showDailyNotificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (showDailyNotificationToggle == null) {
        break missingId;
      }

      id = R.id.updateButton;
      AppCompatTextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.versionNameLabel;
      AppCompatTextView versionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionNameLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, notificationLabel,
          showDailyNotificationToggle, updateButton, versionNameLabel);
    }
    // Only a break reaches this line. getResourceName expands the id into package:type/entry form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
