/*
 * Binds one cardio load status row in a recycler list. The constructor looks up and caches every
 * child view and the three status colors once. bindInfo then maps a CardioLoadInfo onto those
 * views. The level picks the title text, the title color, the level text, and which of the glyphs,
 * level text and graph are shown. Validity and injury risk then separately toggle the estimate
 * layouts and the injury frame. The graph container, graph layout and content layout are exposed
 * through getters so that other code can fill them.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadStatusGraphLayout;
import fi.velvotro.polarflow.models.cardioload.CardioLoadInfo;
import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk;
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity;
import fi.velvotro.polarflow.view.FixedToggleView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Fields without a modifier are package-private, so other classes in this package reach them
 * directly. rootView and statusGlyph are public.
 */
public class CardioLoadViewHolder extends RecyclerView.ViewHolder {
    final LinearLayout estimateLabelLayout;
    final LinearLayout estimateInfoLayout;
    final ConstraintLayout contentLayout;
    final FrameLayout injuryFrame;
    final LinearLayout graphContainer;
    /**
     * Both day arrays are indexed 0 to 6 in the order the constructor fills them, starting from
     * the Monday cell id. dayLabels[i] always belongs to dayViews[i].
     */
    final View[] dayViews = new View[7];
    final TextView[] dayLabels = new TextView[7];
    public FixedToggleView rootView;
    final TextView titleView;
    final TextView levelText;
    final PolarGlyphView secondaryGlyph;
    public final PolarGlyphView statusGlyph;
    private final CardioLoadStatusGraphLayout graphLayout;
    /**
     * Colors are resolved once per holder instead of on every bind. colorNormal, colorWarning and
     * colorHigh are the only non-default title colors that bindInfo applies.
     */
    private final int colorWarning;
    private final int colorHigh;
    private final int colorNormal;
    private final int defaultTextColor;

    public CardioLoadViewHolder(View itemView) {
        super(itemView);

        // The item layout's root must be a FixedToggleView; otherwise this cast throws
        // ClassCastException when the holder is created.
        rootView = (FixedToggleView)itemView;
        titleView = itemView.findViewById(R.id.cardioload_title);
        estimateLabelLayout = itemView.findViewById(R.id.cardioload_estimate_label);
        levelText = itemView.findViewById(R.id.cardioload_level_text);
        estimateInfoLayout = itemView.findViewById(R.id.cardioload_info);
        injuryFrame = itemView.findViewById(R.id.cardioload_injury_risk_frame);
        graphLayout = itemView.findViewById(R.id.graph_layout);
        statusGlyph = itemView.findViewById(R.id.status_glyph);
        secondaryGlyph = itemView.findViewById(R.id.secondary_glyph);
        contentLayout = itemView.findViewById(R.id.recycler_cardioload_linear_layout_wrapper);
        graphContainer = itemView.findViewById(R.id.graph_layout_container);

        dayViews[0] = itemView.findViewById(R.id.recycler_cardioload_monday);
        dayViews[1] = itemView.findViewById(R.id.recycler_cardioload_tuesday);
        dayViews[2] = itemView.findViewById(R.id.recycler_cardioload_wednesday);
        dayViews[3] = itemView.findViewById(R.id.recycler_cardioload_thursday);
        dayViews[4] = itemView.findViewById(R.id.recycler_cardioload_friday);
        dayViews[5] = itemView.findViewById(R.id.recycler_cardioload_saturday);
        dayViews[6] = itemView.findViewById(R.id.recycler_cardioload_sunday);

        colorNormal = itemView.getContext().getResources().getColor(R.color.cardio_load_normal);
        colorWarning = itemView.getContext().getResources().getColor(R.color.cardio_load_warning);
        colorHigh = itemView.getContext().getResources().getColor(R.color.cardio_load_high_injury_risk);

        // Every day cell reuses the same label id, so the lookup is scoped to dayViews[i].
        // Searching itemView instead would return the first day's label for all seven days.
        for (int i = 0; i < 7; i++) {
            dayLabels[i] = dayViews[i].findViewById(R.id.recycler_cardioload_week_day);
        }
        // This is captured before any bind, so it holds the color the layout gave the title.
        // bindInfo restores it for levels that are not tinted, which undoes a warning or high
        // color left on this recycled holder by an earlier bind.
        defaultTextColor = titleView.getCurrentTextColor();

        // The status glyph starts visible. Only the INVALID branch of bindInfo hides it, and every
        // other handled level sets it visible again.
        statusGlyph.setVisibility(View.VISIBLE);
    }

    /**
     * bindInfo only changes graphLayout's visibility. Filling the graph is left to whoever takes
     * these views through the getters.
     */
    public LinearLayout getGraphContainer() {
        return graphContainer;
    }

    public CardioLoadStatusGraphLayout getGraphLayout() {
        return graphLayout;
    }

    public ConstraintLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Holders are recycled, so each branch must set every view it relies on. secondaryGlyph is
     * hidden before the switch, and only branches that show it set it visible again. A level with
     * no case leaves title, level text and status glyph as they were.
     */
    void bindInfo(CardioLoadInfo info) {
        secondaryGlyph.setVisibility(View.GONE);
        // A switch on a null enum throws NullPointerException, so info.getLevel() must be
        // non-null. For example, OVERREACHING with VERY_HIGH injury risk shows the very high
        // injury risk text in colorHigh, and the check further down shows the injury frame.
        switch (info.getLevel()) {
            case PRODUCTIVE:
            case PRODUCTIVE_DROPPED_FROM_OVERREACHING:
            case PRODUCTIVE_ALMOST_OVERREACHING: {
                titleView.setText(R.string.cardio_load_status_title);
                titleView.setTextColor(colorWarning);

                // The three productive levels share the title, the warning color and the
                // visibility settings. This inner switch only picks the level text.
                switch (info.getLevel()) {
                    case PRODUCTIVE:
                        levelText.setText(R.string.cardio_load_status_level_optimal);
                        break;
                    case PRODUCTIVE_DROPPED_FROM_OVERREACHING:
                        levelText.setText(R.string.cardio_load_status_level_too_high);
                        break;
                    case PRODUCTIVE_ALMOST_OVERREACHING:
                        levelText.setText(R.string.cardio_load_status_level_too_low);
                        break;
                    default:
                        break;
                }

                statusGlyph.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.VISIBLE);

                break;
            }

            // INVALID hides the status glyph, the level text and the graph, leaving only the
            // waiting title. A later bind with another handled level makes them visible again.
            case INVALID: {
                titleView.setText(R.string.cardio_load_status_title_waiting);
                titleView.setTextColor(defaultTextColor);

                statusGlyph.setVisibility(View.GONE);
                levelText.setVisibility(View.GONE);
                graphLayout.setVisibility(View.GONE);

                break;
            }

            // This uses the same waiting title as INVALID, but it keeps the graph and status glyph
            // visible and explains the missing history in the level text.
            case NOT_ENOUGH_DATA: {
                titleView.setText(R.string.cardio_load_status_title_waiting);
                titleView.setTextColor(defaultTextColor);
                levelText.setText(R.string.cardio_load_status_level_not_enough_history);
                secondaryGlyph.setVisibility(View.GONE);
                statusGlyph.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.VISIBLE);
                break;
            }

            case RECOVERY_AFTER_OVERREACHING: {
                titleView.setText(R.string.cardio_load_status_title_progressing);
                titleView.setTextColor(defaultTextColor);
                levelText.setText(R.string.cardio_load_status_level_progressing);
                // RECOVERY_AFTER_OVERREACHING is the only state that shows secondaryGlyph. NOT_ENOUGH_DATA
                // hides it again. Other states keep it hidden from the start of bindInfo.
                secondaryGlyph.setGlyph(secondaryGlyph.getContext().getString(R.string.glyph_aerobic_base_instant_icon));
                secondaryGlyph.setVisibility(View.VISIBLE);
                statusGlyph.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.VISIBLE);
                break;
            }

            case DETRAINING: {
                titleView.setText(R.string.cardio_load_status_title_frequency);
                titleView.setTextColor(defaultTextColor);
                levelText.setText(R.string.cardio_load_status_level_too_frequent);

                statusGlyph.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.VISIBLE);

                break;
            }

            case MAINTAINING: {
                titleView.setText(R.string.cardio_load_status_title_undertrained);
                titleView.setTextColor(colorNormal);
                levelText.setText(R.string.cardio_load_status_level_undertrained);
                statusGlyph.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.VISIBLE);
                break;
            }

            case OVERREACHING: {
                titleView.setText(R.string.cardio_load_status_title_overreaching);
                titleView.setTextColor(colorHigh);

                // Only this branch reads the injury risk to choose text. The injury frame below is
                // toggled from the same risk for every level.
                if (info.getInjuryRisk() == CardioLoadInjuryRisk.VERY_HIGH) {
                    levelText.setText(R.string.cardio_load_status_level_very_high_injury_risk);
                } else {
                    levelText.setText(R.string.cardio_load_status_level_overreaching);
                }

                statusGlyph.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.VISIBLE);

                break;
            }
        }

        // ESTIMATE shows both the estimate label and the info layout. Because equals is called on
        // the constant, any other value, including null, hides both instead of throwing.
        if (CardioLoadValidity.ESTIMATE.equals(info.getValidity())) {
            estimateLabelLayout.setVisibility(View.VISIBLE);
            estimateInfoLayout.setVisibility(View.VISIBLE);
        } else {
            estimateLabelLayout.setVisibility(View.GONE);
            estimateInfoLayout.setVisibility(View.GONE);
        }

        // The injury frame depends only on the risk, not on the level, so VERY_HIGH shows it even
        // when the level text says nothing about injury. A null risk hides it.
        if (CardioLoadInjuryRisk.VERY_HIGH.equals(info.getInjuryRisk())) {
            injuryFrame.setVisibility(View.VISIBLE);
        } else {
            injuryFrame.setVisibility(View.GONE);
        }
    }
}
