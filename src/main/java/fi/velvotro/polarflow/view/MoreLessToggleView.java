/*
 * Vertical container with a clickable toggle header, one content view and an optional divider
 * below it. Tapping the header shows or hides the content and updates the arrow glyph, the label,
 * the divider and the elevation. Most setters only store values that buildToggle or updateViews
 * apply later, so they take effect at the next setContent or attachContent, which rebuild the
 * header and add the content. The header may also hold an info icon, reported through
 * InfoClickListener, and a container where showInfo places an info card.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.infodrawer.InfoCardSelector;
import fi.velvotro.polarflow.util.infodrawer.InfoDrawerController;
import fi.velvotro.polarflow.util.infodrawer.InfoDrawerItem;
import fi.velvotro.polarflow.view.custom.InfoDrawerCardView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class MoreLessToggleView extends LinearLayout {
  protected PolarGlyphView arrowGlyph;
  protected TextView moreLessText;
  protected View infoView;
  protected View toggleView;
  protected View contentView;
  protected View dividerView;
  protected ToggleClickListener toggleClickListener = null;
  protected InfoClickListener infoClickListener;
  protected Integer toggleBackgroundColor = null;
  /**
   * Field initialisers run after the LinearLayout constructor, so getContext is already available
   * here.
   */
  protected int footerBackgroundColor = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.viewSpacerColor);
  protected int toggleLayoutResource = -1;
  protected int moreLessTextResourceId = -1;
  /**
   * Starts expanded; setInitialSelection can change this before content is attached.
   */
  protected boolean contentVisible = true;
  protected int dividerHeight = 1;
  protected String arrowUpText;
  protected String arrowDownText;
  protected boolean useElevation = true;
  protected boolean footerOverridden = false; // Whether the footer has been explicitly set
  protected float toggleElevation = 0f;
  protected float contentElevation = 0f;
  /**
   * Looked up lazily in hideInfo and showInfo, and replaced whenever buildToggle inflates a new
   * header.
   */
  private LinearLayout infoContainer;

  public MoreLessToggleView(Context context) {
    super(context);
    initLayout();
  }

  public MoreLessToggleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayout();
  }

  private void onInfoViewClicked(View container) {
    notifyInfoClick(infoView);
  }

  public void hideInfo() {
    // Needs a header built by setContent or attachContent, because the container is searched
    // inside toggleView.
    if (infoContainer == null) {
      infoContainer = toggleView.findViewById(R.id.info_container);
    }

    infoContainer.setVisibility(GONE);
  }

  public void showInfo(Context context, InfoDrawerItem infoDrawerItem, int detailId) {
    if (infoContainer == null) {
      infoContainer = toggleView.findViewById(R.id.info_container);
    }
    infoContainer.removeAllViews();

    // A positive id means there is a card to show; zero or below hides the container, which was
    // already emptied above.
    int infoCardId = InfoCardSelector.pickNextInfo(detailId, infoDrawerItem);
    if (infoCardId > 0) {
      InfoDrawerCardView infoView = new InfoDrawerCardView(context);
      infoView.setContent(new InfoDrawerController(detailId, infoCardId));
      infoContainer.setVisibility(VISIBLE);
      infoContainer.addView(infoView);
      return;
    }

    infoContainer.setVisibility(GONE);
  }

  public boolean isContentVisible() {
    return contentVisible;
  }

  protected void notifyInfoClick(View v) {
    if (infoClickListener != null) {
      infoClickListener.onInfoClick(v);
    }
  }

  protected void toggleContent(boolean triggerCallback) {
    // Flips the state and redraws; the listener runs only when triggerCallback is true, as it is
    // for header taps, and not for setContentVisibility.
    contentVisible = !contentVisible;
    updateViews();
    if (toggleClickListener != null && triggerCallback) {
      toggleClickListener.onToggle(contentVisible);
    }
  }

  public View getContentView() {
    return contentView;
  }

  public View getInfoView() {
    return infoView;
  }

  public View getToggleView() {
    return toggleView;
  }

  protected void applyElevation(float toggleElevation, float contentElevation) {
    // When elevation is off nothing is changed; a toggle without a background may cast no shadow,
    // hence the warning.
    if (useElevation) {
      Logger.debug("MoreLessToggleView", "Use elevation to make shadows");
      if (toggleView != null) {
        if (toggleView.getBackground() == null) {
          Logger.warn("MoreLessToggleView", "Elevation might not work properly because there is no background for toggle");
        }
        toggleView.setElevation(toggleElevation);
      }
      dividerView.setElevation(contentElevation);
    }
  }

  /**
   * Sets the footer background color and divider height manually and marks the footer as
   * explicitly set, so that the divider is always shown.
   */
  public void setFooter(int color, int height) {
    footerBackgroundColor = color;
    dividerHeight = height;
    footerOverridden = true;
  }

  protected void initLayout() {
    setOrientation(VERTICAL);
    arrowUpText = getContext().getString(R.string.mon_more_less_arrow_up);
    arrowDownText = getContext().getString(R.string.mon_more_less_arrow_down);
    dividerView = new View(getContext());

    // The constructors call this before any setter can run, so useElevation still has its initial
    // true value and the elevation sizes are always loaded; setUseElevation only decides whether
    // they are applied.
    if (useElevation) {
      toggleElevation = getContext().getResources().getDimension(R.dimen.more_less_top_elevation);
      contentElevation = getContext().getResources().getDimension(R.dimen.more_less_content_elevation);
    }
  }

  protected void updateViews() {
    Logger.debug("MoreLessToggleView", "setViews: " + contentVisible);

    if (arrowGlyph != null) {
      arrowGlyph.setGlyph(contentVisible ? arrowUpText : arrowDownText);
      arrowGlyph.setGlyphTextColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.dbSecondaryGlyphColor));
    }

    // The default more/less label is used only when no custom text resource is set; a custom text
    // is set once in buildToggle and does not change on toggle.
    if (moreLessText != null && moreLessTextResourceId <= 0) {
      moreLessText.setText(contentVisible ? R.string.mon_fullview_toggle_less : R.string.mon_fullview_toggle_more);
    }

    if (contentView != null) {
      contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
      // A footer that was set explicitly stays visible while collapsed; otherwise the divider
      // follows the content.
      dividerView.setVisibility((footerOverridden || contentVisible) ? View.VISIBLE : View.GONE);
      // Collapsing removes both shadows by passing zero elevation.
      applyElevation(contentVisible ? toggleElevation : 0f, contentVisible ? contentElevation : 0f);
    }
  }

  public void setArrowDownGlyph(int arrowDownGlyph) {
    arrowDownText = getContext().getString(arrowDownGlyph);
  }

  public void setArrowUpGlyph(int arrowUpGlyph) {
    arrowUpText = getContext().getString(arrowUpGlyph);
  }

  public void setContent(int resource) {
    buildToggle();
    // Inflated with this view as parent for layout params but not attached, so setContentView can
    // add it after the header.
    setContentView(LayoutInflater.from(getContext()).inflate(resource, this, false));
  }

  /**
   * Like setContent, but shows a view that already exists (taken out of its current parent) as
   * the content. The info icon shows only when infoVisible; a positive paddingBottomResId adds that
   * dimension below the content. This toggle shows or hides its whole content, so
   * contentChildIndex only matters to ExpandableView, which collapses down to that child.
   */
  public void attachContent(View view, boolean infoVisible, int paddingBottomResId, int contentChildIndex) {
    buildToggle();
    if (infoView != null) {
      infoView.setVisibility(infoVisible ? VISIBLE : GONE);
    }
    if (paddingBottomResId > 0) {
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
          view.getPaddingBottom() + (int) getResources().getDimension(paddingBottomResId));
    }
    // A view can have only one parent, so it is detached before it is added here.
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    setContentView(view);
  }

  private void buildToggle() {
    // Drops any earlier header, content and divider so everything is rebuilt from scratch.
    removeAllViews();

    // Zero or a negative value means no custom header layout was set.
    if (this.toggleLayoutResource <= 0) {
      this.toggleLayoutResource = R.layout.more_less_toggle;
    }

    toggleView = LayoutInflater.from(getContext()).inflate(this.toggleLayoutResource, this, false);
    arrowGlyph = toggleView.findViewById(R.id.more_less_arrow);
    moreLessText = toggleView.findViewById(R.id.more_less_text);
    infoContainer = toggleView.findViewById(R.id.info_container);
    infoView = toggleView.findViewById(R.id.more_less_info);
    if (infoView != null) {
      infoView.setOnClickListener(this::onInfoViewClicked);
    }

    if (moreLessText != null && moreLessTextResourceId > 0) {
      moreLessText.setText(moreLessTextResourceId);
    }
    // Header taps always pass triggerCallback true, so the toggle listener hears about them.
    toggleView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleContent(true);
      }
    });

    addView(toggleView);

    if (toggleBackgroundColor != null) {
      toggleView.setBackgroundColor(toggleBackgroundColor);
    }

    dividerView.setBackgroundColor(footerBackgroundColor);
    // Height in pixels from setFooter or setBackgroundColorAndBorder, 1 by default.
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
    dividerView.setLayoutParams(lp);
  }

  protected void setContentView(View v) {
    if (getChildCount() > 1) {
      for (int i = 1; i < getChildCount(); i++) {
        removeViewAt(i);
      }
    }

    // Child 0 is the header; the content follows it.
    contentView = v;
    addView(v);
    // The divider is attached only when a footer is set or elevation is on; otherwise updateViews
    // still sets its visibility, but it is not in the layout.
    if (footerOverridden || useElevation) {
      addView(dividerView);
    }
    updateViews();
  }

  /**
   * Hide or show the content. This will happen even if you have set your own click listener
   */
  public void setContentVisibility(boolean visible) {
    // Does nothing before content is attached or when the content is already in the requested
    // state, and never calls the toggle listener.
    if (visible != contentVisible && contentView != null) {
      toggleContent(false);
    }
  }

  /**
   * Paints the whole view with the given colour and raises it by the given elevation in pixels.
   */
  public void setBackgroundAndElevation(int color, int elevation) {
    setBackgroundColor(color);
    setElevation(elevation);
  }

  /**
   * Paints the view with the given colour and keeps a divider of the given height in pixels under
   * it as its border, shown even while the content is collapsed.
   */
  public void setBackgroundColorAndBorder(int color, int borderHeight) {
    setBackgroundColor(color);
    dividerHeight = borderHeight;
    footerOverridden = true;
  }

  public void setFooterBackgroundColor(int color) {
    footerBackgroundColor = color;
  }

  public void setInfoClickListener(InfoClickListener infoClickListener) {
    this.infoClickListener = infoClickListener;
  }

  public void setInitialSelection(boolean visible) {
    // Only stores the state; it is shown once updateViews runs from setContent or attachContent.
    contentVisible = visible;
  }

  public void setMoreLessTextResourceId(int moreLessTextResourceId) {
    this.moreLessTextResourceId = moreLessTextResourceId;
  }

  public void setMoreLessToggleClickListener(ToggleClickListener moreLessToggleClickListener) {
    toggleClickListener = moreLessToggleClickListener;
  }

  public void setToggleBackgroundColor(int color) {
    toggleBackgroundColor = color;
  }

  public void setToggleLayoutResource(int res) {
    toggleLayoutResource = res;
  }

  public void setUseElevation(boolean value) {
    this.useElevation = value;
  }

  public interface ToggleClickListener {
    void onToggle(boolean visible);
  }

  public interface InfoClickListener {
    void onInfoClick(View v);
  }
}
