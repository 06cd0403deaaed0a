/*
 * Caches the views of the list screen layout for direct field access. inflate builds the view tree
 * from a fixed layout resource, optionally attaches it, and passes it to bind. bind looks up
 * twelve required children by id, throws if one is missing, and casts the root to LinearLayout.
 * That root then fills both the private root and the public footerContainer. The private
 * constructor only stores its arguments, so the binding does not change after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for the list screen layout.
 */
public final class ListScreenBinding {
  /**
   * getRoot returns this field. It refers to the same LinearLayout as footerContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  /**
   * Fields are filled by argument position, and several parameter names differ from the fields
   * they fill. For example, the RecyclerView arrives as docsButton and the switch as
   * contentContainer. Only the argument order in bind ties each view to its field.
   */
  private ListScreenBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button primaryButton, @NonNull final Button tertiaryButton,
      @NonNull final RecyclerView docsButton, @NonNull final LinearLayout listContainer,
      @NonNull final MaterialButton primaryCta, @NonNull final MaterialButton secondaryCta,
      @NonNull final LinearLayout screenContent, @NonNull final ConstraintLayout emptyContainer,
      @NonNull final SwitchMaterial contentContainer, @NonNull final TextView emptyAction,
      @NonNull final MaterialButtonToggleGroup bottomNavigation,
      @NonNull final Toolbar toolbar, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.button = primaryButton;
    this.buttonTwo = tertiaryButton;
    this.recyclerView = docsButton;
    this.headerContainer = listContainer;
    this.primaryButton = primaryCta;
    this.secondaryButton = secondaryCta;
    this.footerContainer = screenContent;
    this.constraintRoot = emptyContainer;
    this.toggleSwitch = contentContainer;
    this.statusText = emptyAction;
    this.toggleGroup = bottomNavigation;
    this.toolbar = toolbar;
    this.subtitleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Collects the twelve children by id in a fixed sequence. The first missing id stops bind with a
   * NullPointerException carrying its resource name. A view or root of the wrong class stops it
   * with ClassCastException, so a partly filled binding is never returned.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull final View rootView) {
    // These are compiled resource ids. Each one must be present somewhere below the root of the
    // inflated layout.
    final int id_button = 2131363685;
    final int id_button_two = 2131363686;
    final int id_recycler_view = 2131363687;
    final int id_header_container = 2131363688;
    final int id_primary_button = 2131363695;
    final int id_secondary_button = 2131363696;
    final int id_constraint_root = 2131363698;
    final int id_toggle_switch = 2131363699;
    final int id_status_text = 2131363700;
    final int id_toggle_group = 2131363701;
    final int id_toolbar = 2131363702;
    final int id_subtitle_text = 2131363706;

    // findChildViewById looks only below rootView, so the root's own id never satisfies a lookup.
    View view = ViewBindings.findChildViewById(rootView, id_button);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_button));
    }
    Button button = (Button) view;
    view = ViewBindings.findChildViewById(rootView, id_button_two);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_button_two));
    }
    Button button2 = (Button) view;
    view = ViewBindings.findChildViewById(rootView, id_recycler_view);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_recycler_view));
    }
    RecyclerView recyclerView = (RecyclerView) view;
    view = ViewBindings.findChildViewById(rootView, id_header_container);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_header_container));
    }
    LinearLayout headerContainer = (LinearLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_primary_button);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_primary_button));
    }
    MaterialButton primaryButton = (MaterialButton) view;
    view = ViewBindings.findChildViewById(rootView, id_secondary_button);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_secondary_button));
    }
    MaterialButton secondaryButton = (MaterialButton) view;
    // The root layout doubles as the footer container.
    LinearLayout footerContainer = (LinearLayout) rootView;
    // The root cast just above runs only after six lookups have succeeded. A root that is not a
    // LinearLayout therefore surfaces as ClassCastException at that point, not at the start.
    view = ViewBindings.findChildViewById(rootView, id_constraint_root);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_constraint_root));
    }
    ConstraintLayout constraintRoot = (ConstraintLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_toggle_switch);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_toggle_switch));
    }
    SwitchMaterial toggleSwitch = (SwitchMaterial) view;
    view = ViewBindings.findChildViewById(rootView, id_status_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_status_text));
    }
    TextView statusText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_toggle_group);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_toggle_group));
    }
    MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) view;
    view = ViewBindings.findChildViewById(rootView, id_toolbar);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_toolbar));
    }
    Toolbar toolbar = (Toolbar) view;
    view = ViewBindings.findChildViewById(rootView, id_subtitle_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_subtitle_text));
    }
    TextView subtitleText = (TextView) view;

    // footerContainer is passed twice: first as the private root, then as the footerContainer
    // field. The remaining arguments follow the constructor's parameter order.
    return new ListScreenBinding(
        footerContainer,
        button,
        button2,
        recyclerView,
        headerContainer,
        primaryButton,
        secondaryButton,
        footerContainer,
        constraintRoot,
        toggleSwitch,
        statusText,
        toggleGroup,
        toolbar,
        subtitleText);
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the inflater cannot create
   * layout params for the root, so the caller must supply them when adding getRoot() to a
   * container.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When a parent is given, inflating with attach set to false still lets the inflater derive
    // layout params from it. This method then controls the attachment.
    View view = inflater.inflate(2131559375, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
