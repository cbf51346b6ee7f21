/*
 * Holds typed references to the views of the activity_search_online layout, whose root is a
 * RelativeLayout. Both inflate overloads produce the root and delegate to bind. bind looks up nine
 * required children in a fixed order: the back and clear buttons, banner container, try-again
 * button, empty-state container, notify label, input field, result list and top bar. It constructs
 * the binding only when all are found, and otherwise throws a NullPointerException that names the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrelix.mus.bbb.R;

public final class SearchOnlineBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final AppCompatTextView buttonTryAgain;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final LinearLayout emptyImageContainer;

  @NonNull
  public final AppCompatTextView notifyLabel;

  /**
   * Text input view; this binding only exposes it, and listeners or watchers are attached by
   * whatever code holds the binding.
   */
  @NonNull
  public final AppCompatEditText searchInputEditText;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final RelativeLayout topBar;

  public SearchOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout bannerAdContainer,
      @NonNull AppCompatTextView buttonTryAgain, @NonNull AppCompatImageView clearButton,
      @NonNull LinearLayout emptyImageContainer, @NonNull AppCompatTextView notifyLabel,
      @NonNull AppCompatEditText searchInputEditText, @NonNull RecyclerView searchListView,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAdContainer = bannerAdContainer;
    this.buttonTryAgain = buttonTryAgain;
    this.clearButton = clearButton;
    this.emptyImageContainer = emptyImageContainer;
    this.notifyLabel = notifyLabel;
    this.searchInputEditText = searchInputEditText;
    this.searchListView = searchListView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root is detached and its layout_ attributes
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind needs. The optional
    // addView below attaches it afterwards, and requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_search_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOnlineBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id left at that view's id, so lookup order decides which id
    // is reported. For example, with clearButton and searchListView both missing, the message
    // names clearButton.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.buttonTryAgain;
      AppCompatTextView buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.emptyImageContainer;
      LinearLayout emptyImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageContainer == null) {
        break missingId;
      }

      id = R.id.notifyLabel;
      AppCompatTextView notifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyLabel == null) {
        break missingId;
      }

      id = R.id.searchInputEditText;
      // Searches rootView's descendants; null means no view has the id. A view with the id but a
      // different class fails the cast to AppCompatEditText.
      AppCompatEditText searchInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEditText == null) {
        break missingId;
      }

      id = R.id.searchListView;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws ClassCastException
      // unless the root is a RelativeLayout.
      return new SearchOnlineBinding((RelativeLayout) rootView, backButton, bannerAdContainer,
          buttonTryAgain, clearButton, emptyImageContainer, notifyLabel, searchInputEditText,
          searchListView, topBar);
    }
    // getResourceName resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
