/*
 * Binds an existing ScrollView that contains a page title text and a page body text. bind finds
 * both by id and returns the binding, or throws, naming the missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class ScrollTextBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textViewPage;

  @NonNull
  public final TextView textViewPageTitle;

  private ScrollTextBinding(@NonNull ScrollView rootView, @NonNull TextView textViewPage,
      @NonNull TextView textViewPageTitle) {
    this.rootView = rootView;
    this.textViewPage = textViewPage;
    this.textViewPageTitle = textViewPageTitle;
  }

  /**
   * The title is looked up after the body, so if both are missing the error names the body's id.
   */
  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.textViewPage;
      TextView textViewPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPage == null) {
        break missingId;
      }

      id = R.id.textViewPageTitle;
      TextView textViewPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPageTitle == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after both texts are found.
      return new ScrollTextBinding((ScrollView) rootView, textViewPage, textViewPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
