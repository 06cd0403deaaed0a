/*
 * Binds the training program screen, inflated from R.layout.atp_training_program, whose root is a
 * ConstraintLayout. inflate builds the hierarchy and passes its root to bind, which looks up
 * thirty-four required children by id in one fixed sequence. These include buttons, icons, text
 * views, nested layouts, a scroll view, a card and several Atp custom views. The constructor is
 * called only when every lookup returns non-null; the first null ends the chain and throws, naming
 * that id. getRoot returns the root layout, which has no public field of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.view.AtpWeekProgressAnimationComponent;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpRewardChevronBackground;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpStatisticsLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class TrainingProgramBinding {
    /**
     * Bound from R.id.atp_action_button. detailsButton and periodButton are the other two Buttons,
     * so keep the three in their positions when editing bind.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView infoCard;

    /**
     * Bound from R.id.atp_content_layout. Counting the root, six ConstraintLayouts pass through
     * the constructor, and they are distinguished only by argument position.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AtpRewardChevronBackground chevronBackground;

    /**
     * Bound from R.id.atp_divider, not R.id.divider. It is typed as a plain View, so no cast is
     * applied.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView statsTitle;

    /**
     * An AtpStatisticsLayout found under R.id.statistics_layout. Keep it distinct from statsLayout
     * (a ConstraintLayout under R.id.stats_layout) and statsRow (a LinearLayout under
     * R.id.stats_row).
     */
    @NonNull
    public final AtpStatisticsLayout statisticsLayout;

    @NonNull
    public final Button detailsButton;

    @NonNull
    public final ImageView dateIcon;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final PolarGlyphView weekGlyph;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView rewardTitle;

    @NonNull
    public final ConstraintLayout statsLayout;

    @NonNull
    public final TextView periodSubtitle;

    @NonNull
    public final Button periodButton;

    @NonNull
    public final ConstraintLayout rewardLayout;

    /**
     * Also an uncast View, looked up second, straight after the divider.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ConstraintLayout weekLayout;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView weekTitle;

    @NonNull
    public final LinearLayout statsRow;

    /**
     * One of five period_ views (text, icon, subtitle, reward and button) that bind looks up
     * consecutively.
     */
    @NonNull
    public final TextView periodText;

    @NonNull
    public final ImageView periodIcon;

    @NonNull
    public final AtpPeriodRewardView periodReward;

    /**
     * The last lookup in the chain. Its absence is reported as R.id.week_progress only after every
     * other child has been found.
     */
    @NonNull
    public final AtpWeekProgressAnimationComponent weekProgress;

    @NonNull
    public final TextView progressText;

    /**
     * A TextView under R.id.statistics_footer. Do not confuse it with footerLayout, which is a
     * LinearLayout under R.id.footer_layout.
     */
    @NonNull
    public final TextView statisticsFooter;

    /**
     * A descendant found under R.id.scroll_view, not the root. The root is the ConstraintLayout
     * held in rootLayout.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * This is the view passed to bind, cast to ConstraintLayout only in the final constructor
     * call, after every child lookup has succeeded. It is reachable only through getRoot.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Parameter names are numbered by type and are offset from the local names in bind, because
     * the root takes the first ConstraintLayout slot. The local constraintLayout (header_layout)
     * arrives as parameter constraintLayout2, and the local constraintLayout2 (atp_content_layout)
     * arrives as constraintLayout3. With this many same-typed arguments, a misordered call still
     * compiles, so a new view must be inserted at the same position in both lists.
     */
    private TrainingProgramBinding(ConstraintLayout constraintLayout, View view, View view2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ScrollView scrollView, AtpRewardChevronBackground atpRewardChevronBackground, Button button, LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, ConstraintLayout constraintLayout4, TextView textView, Button button2, TextView textView2, ConstraintLayout constraintLayout5, PolarGlyphView polarGlyphView, TextView textView3, ImageView imageView2, LinearLayout linearLayout3, ConstraintLayout constraintLayout6, TextView textView4, LinearLayout linearLayout4, CardView cardView, ImageView imageView3, TextView textView5, TextView textView6, ImageView imageView4, TextView textView7, AtpPeriodRewardView atpPeriodRewardView, Button button3, TextView textView8, AtpStatisticsLayout atpStatisticsLayout, TextView textView9, AtpWeekProgressAnimationComponent atpWeekProgressAnimationComponent) {
        this.rootLayout = constraintLayout;
        this.divider = view;
        this.separator = view2;
        this.headerLayout = constraintLayout2;
        this.contentLayout = constraintLayout3;
        this.scrollView = scrollView;
        this.chevronBackground = atpRewardChevronBackground;
        this.actionButton = button;
        this.summaryLayout = linearLayout;
        this.statusIcon = imageView;
        this.progressLayout = linearLayout2;
        this.weekLayout = constraintLayout4;
        this.weekTitle = textView;
        this.detailsButton = button2;
        this.rewardTitle = textView2;
        this.rewardLayout = constraintLayout5;
        this.weekGlyph = polarGlyphView;
        this.dateText = textView3;
        this.dateIcon = imageView2;
        this.statsRow = linearLayout3;
        this.statsLayout = constraintLayout6;
        this.statsTitle = textView4;
        this.footerLayout = linearLayout4;
        this.infoCard = cardView;
        this.infoIcon = imageView3;
        this.infoText = textView5;
        this.periodText = textView6;
        this.periodIcon = imageView4;
        this.periodSubtitle = textView7;
        this.periodReward = atpPeriodRewardView;
        this.periodButton = button3;
        this.progressText = textView8;
        this.statisticsLayout = atpStatisticsLayout;
        this.statisticsFooter = textView9;
        this.weekProgress = atpWeekProgressAnimationComponent;
    }

    @NonNull
    public static TrainingProgramBinding bind(@NonNull View view) {
        // Each step first sets i to the id it is about to look up, so when a lookup returns null
        // the throw at the end reports that id. For example, a missing week_title, the twelfth
        // lookup, leaves i at R.id.week_title and skips the remaining twenty-two lookups.
        int i = R.id.atp_divider;
        // The divider and separator are searched as plain Views, so neither of these first two
        // steps involves a cast.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.atp_divider);
        if (findChildViewById != null) {
            i = R.id.separator;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.separator);
            if (findChildViewById2 != null) {
                i = R.id.header_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.header_layout);
                if (constraintLayout != null) {
                    i = R.id.atp_content_layout;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.atp_content_layout);
                    if (constraintLayout2 != null) {
                        i = R.id.scroll_view;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                        if (scrollView != null) {
                            i = R.id.chevron_background;
                            // Every cast in this chain assumes the view under that id has the
                            // declared type. If it does not, ClassCastException is thrown instead
                            // of the missing-view message.
                            AtpRewardChevronBackground atpRewardChevronBackground = (AtpRewardChevronBackground) ViewBindings.findChildViewById(view, R.id.chevron_background);
                            if (atpRewardChevronBackground != null) {
                                i = R.id.atp_action_button;
                                Button button = (Button) ViewBindings.findChildViewById(view, R.id.atp_action_button);
                                if (button != null) {
                                    i = R.id.summary_layout;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.summary_layout);
                                    if (linearLayout != null) {
                                        i = R.id.status_icon;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.status_icon);
                                        if (imageView != null) {
                                            i = R.id.progress_layout;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.progress_layout);
                                            if (linearLayout2 != null) {
                                                i = R.id.week_layout;
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.week_layout);
                                                if (constraintLayout3 != null) {
                                                    i = R.id.week_title;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.week_title);
                                                    if (textView != null) {
                                                        i = R.id.details_button;
                                                        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.details_button);
                                                        if (button2 != null) {
                                                            i = R.id.reward_title;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.reward_title);
                                                            if (textView2 != null) {
                                                                i = R.id.reward_layout;
                                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.reward_layout);
                                                                if (constraintLayout4 != null) {
                                                                    i = R.id.week_glyph;
                                                                    PolarGlyphView polarGlyphView = (PolarGlyphView) ViewBindings.findChildViewById(view, R.id.week_glyph);
                                                                    if (polarGlyphView != null) {
                                                                        i = R.id.date_text;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.date_text);
                                                                        if (textView3 != null) {
                                                                            i = R.id.date_icon;
                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.date_icon);
                                                                            if (imageView2 != null) {
                                                                                i = R.id.stats_row;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stats_row);
                                                                                if (linearLayout3 != null) {
                                                                                    i = R.id.stats_layout;
                                                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.stats_layout);
                                                                                    if (constraintLayout5 != null) {
                                                                                        i = R.id.stats_title;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.stats_title);
                                                                                        if (textView4 != null) {
                                                                                            i = R.id.footer_layout;
                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footer_layout);
                                                                                            if (linearLayout4 != null) {
                                                                                                i = R.id.info_card;
                                                                                                // Binds through the androidx CardView type, so the
                                                                                                // view under R.id.info_card must be a CardView or a
                                                                                                // subclass of it.
                                                                                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.info_card);
                                                                                                if (cardView != null) {
                                                                                                    i = R.id.info_icon;
                                                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.info_icon);
                                                                                                    if (imageView3 != null) {
                                                                                                        i = R.id.info_text;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.info_text);
                                                                                                        if (textView5 != null) {
                                                                                                            i = R.id.period_text;
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.period_text);
                                                                                                            if (textView6 != null) {
                                                                                                                i = R.id.period_icon;
                                                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.period_icon);
                                                                                                                if (imageView4 != null) {
                                                                                                                    i = R.id.period_subtitle;
                                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.period_subtitle);
                                                                                                                    if (textView7 != null) {
                                                                                                                        i = R.id.period_reward;
                                                                                                                        AtpPeriodRewardView atpPeriodRewardView = (AtpPeriodRewardView) ViewBindings.findChildViewById(view, R.id.period_reward);
                                                                                                                        if (atpPeriodRewardView != null) {
                                                                                                                            i = R.id.period_button;
                                                                                                                            Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.period_button);
                                                                                                                            if (button3 != null) {
                                                                                                                                i = R.id.progress_text;
                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.progress_text);
                                                                                                                                if (textView8 != null) {
                                                                                                                                    i = R.id.statistics_layout;
                                                                                                                                    AtpStatisticsLayout atpStatisticsLayout = (AtpStatisticsLayout) ViewBindings.findChildViewById(view, R.id.statistics_layout);
                                                                                                                                    if (atpStatisticsLayout != null) {
                                                                                                                                        i = R.id.statistics_footer;
                                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.statistics_footer);
                                                                                                                                        if (textView9 != null) {
                                                                                                                                            i = R.id.week_progress;
                                                                                                                                            AtpWeekProgressAnimationComponent atpWeekProgressAnimationComponent = (AtpWeekProgressAnimationComponent) ViewBindings.findChildViewById(view, R.id.week_progress);
                                                                                                                                            if (atpWeekProgressAnimationComponent != null) {
                                                                                                                                                // The root is cast only here, after all thirty-four
                                                                                                                                                // lookups have succeeded. The argument order must
                                                                                                                                                // match the constructor parameter list position by
                                                                                                                                                // position.
                                                                                                                                                return new TrainingProgramBinding((ConstraintLayout) view, findChildViewById, findChildViewById2, constraintLayout, constraintLayout2, scrollView, atpRewardChevronBackground, button, linearLayout, imageView, linearLayout2, constraintLayout3, textView, button2, textView2, constraintLayout4, polarGlyphView, textView3, imageView2, linearLayout3, constraintLayout5, textView4, linearLayout4, cardView, imageView3, textView5, textView6, imageView4, textView7, atpPeriodRewardView, button3, textView8, atpStatisticsLayout, textView9, atpWeekProgressAnimationComponent);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands i into its full resource name for the message. i always holds
        // the id of the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TrainingProgramBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent: the inflated root receives no layout parameters from a
        // parent and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TrainingProgramBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // bind needs to find the children and cast the root. The parent, when given, only supplies
        // layout parameters; attaching is done by addView below.
        View inflate = layoutInflater.inflate(R.layout.atp_training_program, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        // The view is added before bind runs, so if a lookup fails, the inflated view remains
        // attached to the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
