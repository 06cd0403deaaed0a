package fi.velvotro.polarflow.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * A view that displays a non-scrolling item on top of the toggle view (e.g. the header current training
 * graph view).
 */
public class FixedToggleView extends MoreLessToggleView {

    private View fixedView;

    private View divider;
    /**
     * Height in pixels of the divider placed between the fixed view and the content; separate from
     * the inherited dividerHeight used for the footer.
     */
    private int dividerHeight2 = 10;
    private int dividerColor;
    /**
     * Cleared by hideDivider and clearContent, set again only by setContentLayout, so content set
     * later through other paths gets no divider.
     */
    private boolean dividerVisible = true;

    /**
     * Constructor
     *
     * @param context the context
     */

    public FixedToggleView(Context context) {
        super(context);
        // Created once and reused; buildViews only restyles it, and setContentView adds it back
        // when dividerVisible is set.
        divider = new View(context);
        dividerColor = ResourceUtils.resolveThemeAttribute(context, R.attr.shade_8);
    }

    /**
     * Initialize custom toggle view.
     *
     * @param showInfoIcon set if info icon is shown in the toggle
     */
    private void buildViews(boolean showInfoIcon) {
        // Rebuilding starts from an empty layout, so the toggle inflated below always sits at
        // child index 0, which setFixedView and setContentView rely on.
        removeAllViews();
        // A zero or negative resource id falls back to the default toggle layout.
        toggleLayoutResource = (toggleLayoutResource <= 0) ? R.layout.fixed_toggle : toggleLayoutResource;
        toggleView = LayoutInflater.from(getContext()).inflate(toggleLayoutResource, this, false);
        arrowGlyph = toggleView.findViewById(R.id.more_less_arrow);
        moreLessText = toggleView.findViewById(R.id.more_less_text);

        // The info view is looked up again on every rebuild, so it always belongs to the current
        // toggle view.
        if(showInfoIcon) {
            infoView = toggleView.findViewById(R.id.more_less_info);
            if (infoView != null) {
                infoView.setOnClickListener(this::onToggleClick);
                infoView.setVisibility(VISIBLE);
            }
        }

        // A custom text resource set here is never overwritten, because updateViews only writes
        // the more/less text when no resource id is set.
        if (moreLessText != null && moreLessTextResourceId > 0) {
            moreLessText.setText(moreLessTextResourceId);
        }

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

        // Restyled on every rebuild, so color and height changes take effect on the next show
        // call.
        dividerView.setBackgroundColor(footerBackgroundColor);
        dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
        divider.setBackgroundColor(dividerColor);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight2));
    }

    private void onToggleClick(View ignoredView) {
        notifyInfoClick(infoView);
    }

    private void setFixedView(View view) {
        setArrowVisibility(false);
        // Keeps child 0, the toggle, and removes everything after it, so a fixed view always
        // directly follows the toggle.
        if (getChildCount() > 1) {
            for (int i = getChildCount() - 1; i >= 1; i--) {
                removeViewAt(i);
            }
        }
        fixedView = view;
        addView(view);
        updateViews();
    }

    public View getFixedView() {
        return fixedView;
    }

    /**
     * Runs from the superclass setup; elevation values are loaded only when useElevation is set,
     * otherwise they keep their defaults.
     */
    @Override
    protected void initLayout() {
        setOrientation(VERTICAL);
        arrowUpText = getContext().getString(R.string.icon_arrow_up);
        arrowDownText = getContext().getString(R.string.icon_arrow_down);
        dividerView = new View(getContext());
        if (useElevation) {
            toggleElevation = getContext().getResources().getDimension(R.dimen.toggle_elevation);
            contentElevation = getContext().getResources().getDimension(R.dimen.content_elevation);
        }
    }

    @Override
    protected void updateViews() {
        Logger.debug("FixedToggleView", "setViews: " + contentVisible);

        /* Update arrow direction */
        if (arrowGlyph != null) {
            arrowGlyph.setGlyph(contentVisible ? arrowUpText : arrowDownText);
        }

        /* Update text on toggle */
        if (moreLessText != null && moreLessTextResourceId <= 0) {
            moreLessText.setText(contentVisible ? R.string.toggle_less_text : R.string.toggle_more_text);
        }

        /* Update content view */
        if (contentView != null) {
            // The divider follows the content, so it is hidden whenever the content is collapsed
            // even if dividerVisible is set.
            divider.setVisibility((contentVisible && dividerVisible) ? View.VISIBLE : View.GONE);
            contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        }

        /* Show or hide footer */
        if (fixedView != null || contentView != null) {
            // With footerOverridden the footer stays visible while collapsed; without it the
            // footer shows only with the content.
            dividerView.setVisibility(footerOverridden || contentVisible ? View.VISIBLE : View.GONE);
            applyElevation(toggleElevation, contentElevation);
        }
    }

    public void setContentLayout(@LayoutRes int layout) {
        dividerVisible = true;
        setContentView(LayoutInflater.from(getContext()).inflate(layout, this, false));
    }

    public void clearContent() {
        if (contentView != null) {
            // Mirrors the condition under which setContentView added the footer, so only a view
            // that was added is removed.
            if (footerOverridden || useElevation) {
                removeView(dividerView);
            }
            removeView(contentView);
            contentView = null;
            setArrowVisibility(false);
            // Checked before hideDivider clears the flag; swapping these two lines would leave the
            // divider attached.
            if (dividerVisible) {
                removeView(divider);
            }
            // After clearing, later content gets no divider unless setContentLayout turns it back
            // on.
            hideDivider();
            updateViews();
        }
    }

    public void hideDivider() {
        this.dividerVisible = false;
    }

    /**
     * Show fixed item on top of the toggle view.
     *
     * @param fixedLayout   layout of fixed item
     * @param contentLayout layout of non fixed item (can be updated otherwise)
     * @param showInfoIcon set if info icon is shown in the toggle
     */
    public void showFixedAndContent(@LayoutRes int fixedLayout, @LayoutRes int contentLayout, boolean showInfoIcon) {
        // The rebuild removes all children first, so the fixed view and content are then added in
        // the order toggle, fixed, divider, content, footer.
        buildViews(showInfoIcon);
        setFixedView(LayoutInflater.from(getContext()).inflate(fixedLayout, this, false));
        setContentView(LayoutInflater.from(getContext()).inflate(contentLayout, this, false));
    }

    /**
     * Show fixed item on top of the toggle view.
     *
     * @param fixedLayout layout of fixed item
     * @param showInfoIcon set if info icon is shown in the toggle
     */
    public void showFixedContent(@LayoutRes int fixedLayout, boolean showInfoIcon) {
        buildViews(showInfoIcon);
        setFixedView(LayoutInflater.from(getContext()).inflate(fixedLayout, this, false));
        // Re-adds existing content after the rebuild removed it from the layout.
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    public void setArrowVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the arrow's space so the toggle layout does not shift.
        // Throws if the toggle layout has no arrow view.
        arrowGlyph.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void setContentView(final View view) {
        setArrowVisibility(true);
        // Old children after the toggle are pruned; with a fixed view the pruning starts after it,
        // so the fixed view is kept.
        int first = (fixedView == null) ? 1 : 2;
        if (getChildCount() > first) {
            for (int i = getChildCount() - 1; i >= first; i--) {
                removeViewAt(i);
            }
        }
        if (dividerVisible) {
            addView(divider);
        }
        contentView = view;
        addView(view);
        if (footerOverridden || useElevation) {
            addView(dividerView);
        }
        updateViews();
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public void setContentVisibility(boolean visibility) {
        // Only toggles on a real change; false means the change is not animated or reported as a
        // user click.
        if (visibility != contentVisible) {
            toggleContent(false);
        }
    }
}
