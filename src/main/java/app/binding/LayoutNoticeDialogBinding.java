/*
 * Binds a dialog layout with a FrameLayout root. inflate builds the tree, and bind finds six
 * required child views by id in a fixed order. It either returns them together with the root, or
 * throws a NullPointerException naming the first id it could not find. Callers then reach the
 * dialog's views through the public fields instead of searching for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class LayoutNoticeDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as plain View, so whatever view class sits under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View blackView;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonOk;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatTextView contentString;

  @NonNull
  public final AppCompatTextView title;

  public LayoutNoticeDialogBinding(@NonNull FrameLayout rootView, @NonNull View blackView,
      @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView buttonOk,
      @NonNull LinearLayout contentContainer, @NonNull AppCompatTextView contentString,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.contentContainer = contentContainer;
    this.contentString = contentString;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static LayoutNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blackView;
      // Because blackView is declared as View, this lookup can fail only by returning null, never
      // by a class mismatch.
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      AppCompatTextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentString;
      AppCompatTextView contentString = ViewBindings.findChildViewById(rootView, id);
      if (contentString == null) {
        break missingId;
      }

      // Checked last, so if title and buttonOk are both absent, the message names buttonOk.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; any other root class throws
      // ClassCastException here, even after every lookup has passed.
      return new LayoutNoticeDialogBinding((FrameLayout) rootView, blackView, buttonCancel,
          buttonOk, contentContainer, contentString, title);
    }
    // id still holds the value set just before the failing lookup, for example R.id.contentString
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
