/*
 * Gives typed access to a share screen whose root is a RelativeLayout. The screen holds a toolbar,
 * a tab layout, a horizontal scroll view, a progress bar, a linear container, top and bottom
 * frames, and custom share views for a data mask, heart-rate data, a map route and a touchable
 * image. Either inflate overload builds the tree from one fixed layout resource and hands the root
 * to bind. bind checks eleven children by ID and either returns a full binding or throws an
 * exception naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.activity.main.share.view.ShareDataMask;
import fi.velvotro.polarflow.activity.main.share.view.ShareHrDataView;
import fi.velvotro.polarflow.activity.main.share.view.ShareMapRouteView;
import fi.velvotro.polarflow.activity.main.share.view.ShareTouchImageView;

/**
 * Every field is assigned once in the private constructor and is reachable only through a binding
 * that bind has fully checked, so none of them is null.
 */
public final class ShareViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShareDataMask dataMask;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ShareHrDataView hrDataView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShareMapRouteView mapRouteView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShareTouchImageView touchImage;

  /**
   * The two FrameLayouts share a type. Swapping frameBottom and frameTop at the call in bind would
   * compile but reverse the two frames.
   */
  private ShareViewBinding(@NonNull RelativeLayout rootView, @NonNull ShareDataMask dataMask,
      @NonNull FrameLayout frameBottom, @NonNull FrameLayout frameTop,
      @NonNull ShareHrDataView hrDataView, @NonNull LinearLayout container,
      @NonNull ShareMapRouteView mapRouteView, @NonNull ProgressBar progressBar,
      @NonNull HorizontalScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ShareTouchImageView touchImage) {
    this.rootView = rootView;
    this.dataMask = dataMask;
    this.frameBottom = frameBottom;
    this.frameTop = frameTop;
    this.hrDataView = hrDataView;
    this.container = container;
    this.mapRouteView = mapRouteView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.touchImage = touchImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is not attached
    // anywhere. The caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, serves only to build layout params for the root, since attachToRoot
    // is fixed at false. Attaching is done explicitly below.
    View root = inflater.inflate(2131560053, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this block,
    // leaving id pointing at the missing view for the message after it.
    missingId: {
      // The order follows ascending IDs, not the field or constructor order. When several views
      // are missing, the one checked earliest here is the one reported.
      id = 2131363334;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363520;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364480;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = 2131364481;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = 2131364484;
      ShareDataMask dataMask = ViewBindings.findChildViewById(rootView, id);
      if (dataMask == null) {
        break missingId;
      }

      id = 2131364496;
      ShareHrDataView hrDataView = ViewBindings.findChildViewById(rootView, id);
      if (hrDataView == null) {
        break missingId;
      }

      id = 2131364497;
      ShareTouchImageView touchImage = ViewBindings.findChildViewById(rootView, id);
      if (touchImage == null) {
        break missingId;
      }

      id = 2131364498;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364509;
      ShareMapRouteView mapRouteView = ViewBindings.findChildViewById(rootView, id);
      if (mapRouteView == null) {
        break missingId;
      }

      id = 2131364518;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364522;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eleven lookups succeed. A root of
      // another type throws a ClassCastException here instead of the missing-view exception.
      return new ShareViewBinding((RelativeLayout) rootView, dataMask, frameBottom, frameTop,
          hrDataView, container, mapRouteView, progressBar, scrollView, tabLayout, toolbar,
          touchImage);
    }
    // getResourceName produces the readable resource name for the message. It throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
