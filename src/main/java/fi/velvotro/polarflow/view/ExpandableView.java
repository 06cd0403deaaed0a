/*
 * A collapsible section: a clickable header row with an arrow glyph, an optional info icon and a
 * more/less text sits above a ViewGroup of content. In the default mode, the content's full height
 * and a collapsed height are measured after layout. The collapsed height is the bottom of one
 * chosen child plus a bottom padding. Toggling animates the content's layout height between the
 * two. If the content does not exceed the collapsed height, the arrow is blanked and the header
 * stops reacting to clicks. In group mode only the chosen child fades in or out.
 * setContentWithOffset or setGroupContent builds the header before attaching content, and the
 * arrow and toggle views it creates are used throughout.
 */
package fi.velvotro.polarflow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class ExpandableView extends MoreLessToggleView
{
  /**
   * -1 until measured. A measurement overwrites it only when the chosen child exists.
   */
  private int collapsedHeight = -1;
  private int contentHeight = -1;
  private int contentChildIndex = 0;
  private int contentPaddingBottom = 0;
  /**
   * Starts true, so height animation stays allowed until a measurement shows the content fits.
   */
  private boolean overflowing = true;
  /**
   * Set only by setGroupContent and never cleared.
   */
  private boolean groupContent = false;

  public ExpandableView(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    initLayout();
  }

  /**
   * @param infoVisible Whether info icon should be displayed or not
   */
  private void buildLayout(final boolean infoVisible)
  {
    // Clears all children, because the header is re-added on every rebuild.
    removeAllViews();
    // Keeps a layout resource set earlier, otherwise uses the default one.
    toggleLayoutResource = (toggleLayoutResource > 0) ? toggleLayoutResource : 2131559338;

    // Inflated without attaching and added explicitly below, so the header becomes the first
    // child.
    toggleView = LayoutInflater.from(getContext()).inflate(toggleLayoutResource, this, false);
    arrowGlyph = (PolarGlyphView) toggleView.findViewById(2131363609);
    moreLessText = (TextView) toggleView.findViewById(2131363612);

    // The info view is looked up again on every rebuild that shows it.
    if (infoVisible)
    {
      this.infoView = toggleView.findViewById(2131363610);

      if (this.infoView != null)
      {
        this.infoView.setOnClickListener(this::onInfoClick);
        this.infoView.setVisibility(VISIBLE);
      }
    }

    if (moreLessText != null && moreLessTextResourceId > 0)
    {
      moreLessText.setText(moreLessTextResourceId);
      // The custom text also gets the theme's text color; the default text keeps its layout color.
      moreLessText.setTextColor(ResourceUtils.resolveThemeAttribute(getContext(), 2130968911));
    }

    toggleView.setOnClickListener(this::onHeaderClick);

    addView(this.toggleView);

    if (toggleBackgroundColor != null)
    {
      this.toggleView.setBackgroundColor(this.toggleBackgroundColor);
    }

    dividerView.setBackgroundColor(footerBackgroundColor);
    dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
  }

  private void onInfoClick(final View view)
  {
    notifyInfoClick(infoView);
  }

  private void onHeaderClick(final View view)
  {
    toggleContent(true);
  }

  private void recalculateContentHeight()
  {
    final ViewGroup contentGroup = (ViewGroup) this.contentView;

    // Group mode animates alpha, not height, so nothing is measured.
    if (!groupContent)
    {
      Logger.info("ExpandableView", "recalculateContentHeight, old height: " + this.contentHeight + " new height: " + this.contentView.getHeight());
      contentHeight = this.contentView.getHeight();

      if (contentGroup.getChildAt(this.contentChildIndex) != null)
      {
        // The child's bottom is measured from the content's top; e.g. a child bottom of 120 plus
        // padding 16 gives a collapsed height of 136.
        collapsedHeight = contentGroup.getChildAt(contentChildIndex).getBottom() + contentPaddingBottom;
      }

      // Overflowing only when a collapsed height is known and the full height exceeds it; e.g. 300
      // against 136 overflows, while 130 against 136 does not.
      this.overflowing = collapsedHeight > 0 && contentHeight > collapsedHeight;

      if (!this.overflowing)
      {
        // Nothing is hidden, so the arrow is blanked and header clicks are dropped.
        arrowGlyph.setGlyph("");
        toggleView.setOnClickListener(null);
      }
    }
  }

  private void updateOverflowState(final View view)
  {
    final ViewGroup group = (ViewGroup) view;

    if (groupContent)
    {
      // In group mode the header is disabled when the child just before the chosen one is GONE.
      // Index 0 skips this check.
      if (this.contentChildIndex > 0 && group.getChildAt(this.contentChildIndex - 1).getVisibility() == View.GONE)
      {
        arrowGlyph.setGlyph("");
        toggleView.setOnClickListener(null);
      }
    }
    else
    {
      // Same measurement as recalculateContentHeight, run once the new content has laid out.
      contentHeight = view.getHeight();

      if (group.getChildAt(contentChildIndex) != null)
      {
        collapsedHeight = group.getChildAt(contentChildIndex).getBottom() + contentPaddingBottom;
      }

      this.overflowing = collapsedHeight > 0 && contentHeight > collapsedHeight;

      if (!this.overflowing)
      {
        arrowGlyph.setGlyph("");
        toggleView.setOnClickListener(null);
      }
    }
  }

  private static void fadeIn(final View view, final ValueAnimator update)
  {
    final float alpha = (float) update.getAnimatedValue();
    view.setAlpha(alpha);

    // Turns VISIBLE once alpha passes 0.01, so the child takes its space from the start of the
    // fade.
    if (alpha > 0.01F)
    {
      view.setVisibility(VISIBLE);
    }
  }

  private static void fadeOut(final View view, final ValueAnimator update)
  {
    final float alpha = (float) update.getAnimatedValue();
    view.setAlpha(alpha);

    // Goes GONE only near the end of the fade, releasing its space once it can no longer be seen.
    if (alpha < 0.01F)
    {
      view.setVisibility(GONE);
    }
  }

  private void applyHeightAnimation(final ValueAnimator update)
  {
    // ofInt values arrive boxed as Integer; each frame writes a new layout height.
    final int newHeight = (Integer) update.getAnimatedValue();
    final ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
    params.height = newHeight;
    this.contentView.setLayoutParams(params);
  }

  public void postRecalculate()
  {
    if (this.contentView == null)
    {
      return;
    }

    // Posted so the heights are read after the content's pending layout.
    this.contentView.post(this::recalculateContentHeight);
  }

  /**
   * Set content view to ViewGroup with contentChildIndex offset and padding bottom offset
   *
   * @param view               to set as content, must be ViewGroup
   * @param infoVisible        Whether info icon should be displayed or not
   * @param paddingBottomResId Resource id of padding bottom dimension to use
   * @param contentChildIndex  Index used for determining content visibility
   */
  public void setContentWithOffset(final ViewGroup view,
                                   final boolean infoVisible,
                                   final int paddingBottomResId,
                                   final int contentChildIndex)
  {
    this.contentChildIndex = contentChildIndex;

    // A non-positive id keeps the previous padding.
    if (paddingBottomResId > 0)
    {
      contentPaddingBottom = (int) getResources().getDimension(paddingBottomResId);
    }

    // The header must exist before setContentView, which uses the arrow glyph.
    buildLayout(infoVisible);
    setContentView(view);
  }

  /**
   * Set content view to ViewGroup, will target contentChildIndex child view for appear/disappear
   * animations.
   * <p>
   * In this mode overflow state is default (ignored) in animations.
   *
   * @param view              to set as content, must be ViewGroup
   * @param infoVisible       Whether info icon should be displayed or not
   * @param contentChildIndex Index used for determining content visibility
   */
  public void setGroupContent(final ViewGroup view, final boolean infoVisible, final int contentChildIndex)
  {
    // Unlike setContentWithOffset, the bottom padding is left unchanged.
    buildLayout(infoVisible);
    this.groupContent = true;
    this.contentChildIndex = contentChildIndex;
    setContentView(view);
  }

  @Override
  protected void initLayout()
  {
    setOrientation(LinearLayout.VERTICAL);

    arrowUpText = getContext().getString(2131953136);
    arrowDownText = getContext().getString(2131953100);

    dividerView = new View(getContext());

    // Elevations are read only when useElevation is set; otherwise they keep their prior values.
    if (useElevation)
    {
      toggleElevation = this.getContext().getResources().getDimension(2131166168);
      contentElevation = this.getContext().getResources().getDimension(2131166164);
    }
  }

  @Override
  protected void updateViews()
  {
    Logger.debug("ExpandableView", "setViews: " + contentVisible);
    if (arrowGlyph != null)
    {
      arrowGlyph.setGlyph(contentVisible ? arrowUpText : arrowDownText);
    }

    // The default more/less text is used only when no custom text resource was set.
    if (this.moreLessText != null && this.moreLessTextResourceId <= 0)
    {
      this.moreLessText.setText(contentVisible ? 2131955483 : 2131955484);
    }

    if (this.contentView == null)
    {
      return;
    }

    final ValueAnimator get;
    if (this.groupContent)
    {
      final ViewGroup contentGroup = (ViewGroup) this.contentView;

      if (contentGroup.getChildAt(this.contentChildIndex) != null)
      {
        final View child = contentGroup.getChildAt(contentChildIndex);

        //Animate child
        if (contentVisible)
        {
          // Fades the child from 0 to 1 over ValueAnimator's default duration.
          get = ValueAnimator.ofFloat(0, 1);
          get.addUpdateListener(update -> fadeIn(child, update));
          get.start();
        }
        else
        {
          get = ValueAnimator.ofFloat(1, 0);
          get.addUpdateListener(update -> fadeOut(child, update));
          get.start();
        }
      }
    }

    //Animate whole layout
    else
    {
      // Without overflow the content keeps its current height.
      if (this.overflowing)
      {
        final int contentHeight;
        final int collapsedHeight;

        // contentVisible already holds the new state. Collapsing runs from full to collapsed
        // height and expanding runs the other way, e.g. 300 to 136 and back. The two locals hold
        // the start and end values, swapped by direction.
        if (!contentVisible)
        {
          contentHeight = this.contentHeight;
          collapsedHeight = this.collapsedHeight;
        }
        else
        {
          contentHeight = this.collapsedHeight;
          collapsedHeight = this.contentHeight;
        }

        final ValueAnimator height = ValueAnimator.ofInt(contentHeight, collapsedHeight);
        height.addUpdateListener(update -> applyHeightAnimation(update));
        height.start();
      }
    }
  }

  /**
   * Collapses the content the same way a header click does, without notifying the toggle
   * listener. Does nothing when it is already collapsed or has no content yet.
   */
  public void collapse()
  {
    setContentVisibility(false);
  }

  /**
   * The ExpandableView form of attachContent: the view must be a ViewGroup, and collapsing keeps
   * the content down to the bottom of its child at contentChildIndex.
   */
  @Override
  public void attachContent(final View view,
                            final boolean infoVisible,
                            final int paddingBottomResId,
                            final int contentChildIndex)
  {
    // The cast throws ClassCastException for a view that is not a ViewGroup.
    setContentWithOffset((ViewGroup) view, infoVisible, paddingBottomResId, contentChildIndex);
  }

  public void setArrowVisibility(final boolean visible)
  {
    arrowGlyph.setVisibility(visible ? VISIBLE : INVISIBLE);
  }

  @Override
  protected void setContentView(final View view)
  {
    // Needs arrowGlyph from buildLayout, since this call does not check for null.
    setArrowVisibility(true);

    // A non-ViewGroup is not stored as content, but the header text and divider below are still
    // updated.
    if (view instanceof ViewGroup)
    {
      this.contentView = view;

      if (useElevation)
      {
        // A view can have only one parent, so it is detached before being added here.
        if (view.getParent() != null)
        {
          ((ViewGroup) view.getParent()).removeView(view);
        }

        addView(this.contentView);
      }

      // Overflow is measured after the content's next layout, when its heights are known.
      view.post(() -> updateOverflowState(view));

    }

    if (arrowGlyph != null)
    {
      arrowGlyph.setGlyph(contentVisible ? arrowUpText : arrowDownText);
      arrowGlyph.setGlyphTextColor(ResourceUtils.resolveThemeAttribute(getContext(), 2130968879));
    }

    if (this.moreLessText != null && this.moreLessTextResourceId <= 0)
    {
      this.moreLessText.setText(contentVisible ? 2131955483 : 2131955484);
    }

    // The divider shows only when the footer has been overridden.
    dividerView.setVisibility(footerOverridden ? VISIBLE : GONE);

    applyElevation(toggleElevation, contentElevation);
  }

  @Override
  public void setMoreLessTextResourceId(final int moreLessTextResourceId)
  {
    super.setMoreLessTextResourceId(moreLessTextResourceId);
    // Updates a header that already exists right away; otherwise buildLayout applies the text
    // later.
    if (this.moreLessText != null && this.moreLessTextResourceId > 0)
    {
      this.moreLessText.setText(this.moreLessTextResourceId);
    }
  }
}
