/*
 * Holds direct references to the views of one inflated glyph item so callers do not repeat
 * lookups. inflate builds the view tree from a fixed layout resource, optionally attaches it to
 * the parent, and hands it to bind. bind finds each of the thirteen child views by resource id,
 * stops with an exception if any is absent, and passes them in a fixed order to the private
 * constructor. The root must be a FrameLayout and is stored twice: as the private root that
 * getRoot returns and as the public rootFrame. Every field is final, so a binding never changes
 * after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * View binding for the glyph item layout.
 */
public final class GlyphItemBinding {
  /**
   * Root of the inflated tree. bind passes one reference for both this and rootFrame, so the two
   * fields hold the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RelativeLayout itemOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final RelativeLayout itemTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RelativeLayout itemThree;

  @NonNull
  public final PolarGlyphView glyphView;

  @NonNull
  public final TextView glyphLabel;

  @NonNull
  public final RelativeLayout itemFour;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  /**
   * The constructor stores its arguments by position, and its parameter names do not match the
   * field names. Only the argument order in bind decides which view each public field holds.
   * Swapping two arguments of the same type would still compile and would bind the wrong views
   * without any error.
   */
  private GlyphItemBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout glyphContainer, @NonNull final RelativeLayout primaryRow,
      @NonNull final ImageView primaryIcon, @NonNull final TextView primaryText,
      @NonNull final RelativeLayout secondaryRow, @NonNull final ImageView secondaryIcon,
      @NonNull final TextView secondaryText, @NonNull final RelativeLayout tertiaryRow,
      @NonNull final PolarGlyphView glyphView, @NonNull final TextView glyphLabel,
      @NonNull final RelativeLayout activityFailedView, @NonNull final ImageView errorIcon,
      @NonNull final TextView activityText, @NonNull final TextView errorDetails) {
    this.rootView = rootView;
    this.rootFrame = glyphContainer;
    this.itemOne = primaryRow;
    this.iconOne = primaryIcon;
    this.labelOne = primaryText;
    this.itemTwo = secondaryRow;
    this.iconTwo = secondaryIcon;
    this.labelTwo = secondaryText;
    this.itemThree = tertiaryRow;
    this.glyphView = glyphView;
    this.glyphLabel = glyphLabel;
    this.itemFour = activityFailedView;
    this.iconFour = errorIcon;
    this.valueText = activityText;
    this.unitText = errorDetails;
  }

  /**
   * Returns the FrameLayout that was passed to bind, which is the same object exposed as
   * rootFrame.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every required child under rootView and builds the binding. It throws
   * NullPointerException naming the resource when a lookup returns null, and ClassCastException
   * when the root or a found view has an unexpected class. Either all thirteen views are found or
   * no binding is returned.
   */
  @NonNull
  public static GlyphItemBinding bind(@NonNull final View rootView) {
    // These are compiled resource ids. They must equal the ids that the inflated layout carries,
    // or findChildViewById returns null for them.
    final int id_glyph_loading_layout = 2131364477;
    final int id_glyph_loading_icon = 2131364478;
    final int id_glyph_loading_text = 2131364479;
    final int id_glyph_unavailable_layout = 2131364493;
    final int id_glyph_unavailable_icon = 2131364494;
    final int id_glyph_unavailable_text = 2131364495;
    final int id_glyph_layout = 2131364499;
    final int id_polar_glyph_view = 2131364505;
    final int id_glyph_label = 2131364507;
    final int id_activity_failed_layout = 2131364510;
    final int id_activity_failed_icon = 2131364511;
    final int id_activity_failed_text = 2131364512;
    final int id_activity_failed_text_secondary = 2131364523;

    // The root is cast before any child lookup, so a root that is not a FrameLayout fails before
    // the first search.
    FrameLayout rootFrame = (FrameLayout) rootView;

    // findChildViewById searches the descendants of the root, not the root itself. A null result
    // means no descendant carries this id.
    View view = ViewBindings.findChildViewById(rootView, id_glyph_loading_layout);
    if (view == null) {
      // getResourceName turns the id back into its full resource name for the message. For an id
      // that these resources do not know, it throws Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_loading_layout));
    }
    // The cast relies on the element type the layout declares. A view of another class at this id
    // raises ClassCastException.
    RelativeLayout itemOne = (RelativeLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_glyph_loading_icon);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_loading_icon));
    }
    ImageView iconOne = (ImageView) view;
    view = ViewBindings.findChildViewById(rootView, id_glyph_loading_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_loading_text));
    }
    TextView labelOne = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_glyph_unavailable_layout);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_unavailable_layout));
    }
    RelativeLayout itemTwo = (RelativeLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_glyph_unavailable_icon);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_unavailable_icon));
    }
    ImageView iconTwo = (ImageView) view;
    view = ViewBindings.findChildViewById(rootView, id_glyph_unavailable_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_unavailable_text));
    }
    TextView labelTwo = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_glyph_layout);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_layout));
    }
    RelativeLayout itemThree = (RelativeLayout) view;
    // The custom glyph view is looked up like the stock widgets. The view found must be this class
    // or a subclass of it for the cast to succeed.
    view = ViewBindings.findChildViewById(rootView, id_polar_glyph_view);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_polar_glyph_view));
    }
    PolarGlyphView glyphView = (PolarGlyphView) view;
    view = ViewBindings.findChildViewById(rootView, id_glyph_label);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_glyph_label));
    }
    TextView glyphLabel = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_activity_failed_layout);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_activity_failed_layout));
    }
    RelativeLayout itemFour = (RelativeLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_activity_failed_icon);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_activity_failed_icon));
    }
    ImageView iconFour = (ImageView) view;
    view = ViewBindings.findChildViewById(rootView, id_activity_failed_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_activity_failed_text));
    }
    TextView valueText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_activity_failed_text_secondary);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_activity_failed_text_secondary));
    }
    TextView unitText = (TextView) view;

    // rootFrame is passed twice, filling both the private root and the public rootFrame parameter.
    // The other twelve views follow in the constructor's positional order.
    return new GlyphItemBinding(rootFrame, rootFrame, itemOne, iconOne, labelOne, itemTwo, iconTwo,
        labelTwo, itemThree, glyphView, glyphLabel, itemFour, iconFour, valueText, unitText);
  }

  /**
   * Inflates the fixed layout resource and binds the result. Passing parent with attach set to
   * false lets the inflater build layout params for the parent's type, while this method decides
   * whether to attach.
   */
  @SuppressWarnings("unused")
  @NonNull
  public static GlyphItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    View view = inflater.inflate(2131560083, parent, false);
    // When attachToParent is true, the view is added with addView before bind runs. When it is
    // false, the caller must add getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
