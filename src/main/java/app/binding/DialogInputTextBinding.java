/*
 * Binds the views of the dialog_input_text layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout, which builds the tree and passes
 * its root to bind, or calls bind on a tree it already holds. bind searches for six required
 * children in a fixed order and throws at the first one absent, so a returned binding has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class DialogInputTextBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it is given to FrameLayout, so that view
   * must be this layout's root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View blackView;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonOk;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Filled from the child with id editText, not from an id named inputText. A rename on either
   * side must be matched in the lookup in bind.
   */
  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatTextView titleLabel;

  public DialogInputTextBinding(@NonNull FrameLayout rootView, @NonNull View blackView,
      @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView buttonOk,
      @NonNull LinearLayout contentContainer, @NonNull AppCompatEditText editText,
      @NonNull AppCompatTextView titleLabel) {
    this.root = rootView;
    this.blackView = blackView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.contentContainer = contentContainer;
    this.inputText = editText;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. A parent, if given, still supplies layout params, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before it searches, so a break leaves id on the first missing view. With
    // blackView and buttonOk both absent, the message names blackView, and the later views are
    // never checked.
    missingId: {
      id = R.id.blackView;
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

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new DialogInputTextBinding((FrameLayout) rootView, blackView, buttonCancel, buttonOk,
          contentContainer, editText, titleLabel);
    }
    // Turns the numeric id into its resource name, such as <package>:id/titleLabel, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
