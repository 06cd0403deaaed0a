/*
 * Binds a screen layout rooted in a LinearLayout that holds a list view, a page indicator, a
 * ViewPager and a toolbar. The no-parent inflate delegates to the three-argument form, which
 * inflates detached, attaches when asked, and calls bind. bind resolves the four children in the
 * order list, indicator, pager, toolbar, and throws a NullPointerException that names the first id
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

public final class PagerToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * findChildViewById returns whatever view has this id, so a view of another type there fails the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final PageIndicatorLayout pageIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private PagerToolbarBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull PageIndicatorLayout pageIndicator, @NonNull ViewPager viewPager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params and stays unattached until the caller adds
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus a separate addView keeps root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.pager_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerToolbarBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    // If both page_indicator and tool_bar are missing, page_indicator is reported, since lookups
    // stop at the first null.
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails here with
      // ClassCastException.
      return new PagerToolbarBinding((LinearLayout) rootView, listView, pageIndicator, viewPager,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
