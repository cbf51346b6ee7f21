/*
 * Binds the views of the dialog_play_or_add_to_queue layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate builds the tree detached from any parent, adds it to a parent by
 * hand if asked, and passes the root to bind. bind can also be called directly on an existing
 * tree. It checks six required children in a fixed order, and a missing one ends the search with
 * an exception, so a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;
import com.lorrelix.mus.bbb.custom_view.CornerImageView;

public final class DialogPlayOrAddToQueueBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView addToQueueButton;

  @NonNull
  public final View blackView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final AppCompatImageView playButton;

  /**
   * Typed as the app's CornerImageView, so the view under id thumbImage must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CornerImageView thumbImage;

  @NonNull
  public final LinearLayout titleContainer;

  public DialogPlayOrAddToQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addToQueueButton, @NonNull View blackView,
      @NonNull RelativeLayout buttonContainer, @NonNull AppCompatImageView playButton,
      @NonNull CornerImageView thumbImage, @NonNull LinearLayout titleContainer) {
    this.root = rootView;
    this.addToQueueButton = addToQueueButton;
    this.blackView = blackView;
    this.buttonContainer = buttonContainer;
    this.playButton = playButton;
    this.thumbImage = thumbImage;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPlayOrAddToQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayOrAddToQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind casts.
    // Attaching happens afterwards, so the value passed on stays that root.
    View root = inflater.inflate(R.layout.dialog_play_or_add_to_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayOrAddToQueueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed. Lookups run in the order written, so if
    // addToQueueButton is missing, no later view is searched.
    missingId: {
      id = R.id.addToQueueButton;
      AppCompatImageView addToQueueButton = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueButton == null) {
        break missingId;
      }

      id = R.id.blackView;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      CornerImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast requires rootView to be a
      // ConstraintLayout.
      return new DialogPlayOrAddToQueueBinding((ConstraintLayout) rootView, addToQueueButton,
          blackView, buttonContainer, playButton, thumbImage, titleContainer);
    }
    // Reached only by a break. The id is shown by resource name, e.g.
    // com.lorrelix.mus.bbb:id/playButton.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause. A
    // layout that lacks a required view fails when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
