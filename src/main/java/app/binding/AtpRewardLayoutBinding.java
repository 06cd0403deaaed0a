/*
 * Binds a layout whose root is a ScrollView to typed references for its twenty-one child views, so
 * callers reach each view through a public final field instead of searching by id. inflate builds
 * the view tree from a fixed layout resource and hands the root to bind. bind looks up every child
 * by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id's resource. Otherwise it passes all the views to the
 * private constructor, and the object holds nothing but these references, which never change
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.activity.main.myday.view.AtpWeekProgressAnimationComponent;
import fi.velvotro.polarflow.activity.main.myday.view.AtpWeekRewardAnimationComponent;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpRewardChevronBackground;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpStatisticsLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private. Every
 * field is assigned once there and is non-null, because bind returns only after all twenty-one
 * lookups succeed.
 */
public final class AtpRewardLayoutBinding {

    /**
     * Kept private and exposed through getRoot; it is the same View that was passed to bind, cast
     * to ScrollView.
     */
    private final ScrollView rootView;

    /**
     * The public fields are listed in a different order from the constructor parameters. It is the
     * constructor's order, which follows bind's lookup order, that ties each found view to its
     * field.
     */
    public final Barrier barrier;
    public final AtpWeekProgressAnimationComponent progressAnimation;
    public final AtpPeriodRewardView periodReward;
    public final LinearLayout headerLayout;
    public final TextView subtitleText;
    public final AtpRewardChevronBackground rewardBackground;
    public final TextView rewardText;
    public final PolarGlyphView glyphView;
    public final ImageView badgeIcon;
    public final AtpWeekRewardAnimationComponent rewardAnimation;
    public final TextView dateText;
    public final ImageView iconView;
    public final ConstraintLayout cardLayout;
    public final ConstraintLayout progressLayout;
    public final LinearLayout footerLayout;
    public final AtpStatisticsLayout statisticsLayout;
    public final TextView titleText;
    public final TextView labelText;
    public final TextView captionText;
    public final LinearLayout statsLayout;
    public final TextView valueText;

    /**
     * Receives the views in the order bind finds them and only stores them. It does no checks of
     * its own, so the guarantee that every field is non-null rests entirely on bind.
     */
    private AtpRewardLayoutBinding(final ScrollView rootView, final Barrier barrier, final AtpRewardChevronBackground rewardBackground, final LinearLayout headerLayout, final ImageView iconView, final LinearLayout statsLayout, final ConstraintLayout progressLayout, final TextView titleText, final TextView subtitleText, final ConstraintLayout cardLayout, final PolarGlyphView glyphView, final TextView valueText, final TextView labelText, final LinearLayout footerLayout, final ImageView badgeIcon, final TextView dateText, final AtpPeriodRewardView periodReward, final TextView rewardText, final AtpStatisticsLayout statisticsLayout, final TextView captionText, final AtpWeekProgressAnimationComponent progressAnimation, final AtpWeekRewardAnimationComponent rewardAnimation) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.rewardBackground = rewardBackground;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.statsLayout = statsLayout;
        this.progressLayout = progressLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardLayout = cardLayout;
        this.glyphView = glyphView;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
        this.badgeIcon = badgeIcon;
        this.dateText = dateText;
        this.periodReward = periodReward;
        this.rewardText = rewardText;
        this.statisticsLayout = statisticsLayout;
        this.captionText = captionText;
        this.progressAnimation = progressAnimation;
        this.rewardAnimation = rewardAnimation;
    }

    /**
     * The ids are looked up one after another, each inside the check of the previous one, and they
     * climb by one from the first lookup to the last. The method returns only when all twenty-one
     * are present; the first absent id ends the search and later ids are never queried. A root
     * that is not a ScrollView passes every lookup and then fails with ClassCastException at the
     * final cast.
     */
    public static AtpRewardLayoutBinding bind(final View view) {
        // findChildViewById searches below view, so the root itself is never a candidate. A null
        // result means the inflated tree has no view with this id.
        final Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, 2131362180);
        if (barrier != null) {
            final AtpRewardChevronBackground atpRewardChevronBackground = (AtpRewardChevronBackground)ViewBindings.findChildViewById(view, 2131362181);
            if (atpRewardChevronBackground != null) {
                final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362182);
                if (linearLayout != null) {
                    final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362183);
                    if (imageView != null) {
                        final LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362184);
                        if (linearLayout2 != null) {
                            final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362185);
                            if (constraintLayout != null) {
                                final TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362186);
                                if (textView != null) {
                                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362187);
                                    if (textView2 != null) {
                                        final ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362188);
                                        if (constraintLayout2 != null) {
                                            final PolarGlyphView polarGlyphView = (PolarGlyphView)ViewBindings.findChildViewById(view, 2131362189);
                                            if (polarGlyphView != null) {
                                                final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131362190);
                                                if (textView3 != null) {
                                                    final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2131362191);
                                                    if (textView4 != null) {
                                                        final LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362192);
                                                        if (linearLayout3 != null) {
                                                            final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131362193);
                                                            if (imageView2 != null) {
                                                                final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2131362194);
                                                                if (textView5 != null) {
                                                                    final AtpPeriodRewardView atpPeriodRewardView = (AtpPeriodRewardView)ViewBindings.findChildViewById(view, 2131362195);
                                                                    if (atpPeriodRewardView != null) {
                                                                        final TextView textView6 = (TextView)ViewBindings.findChildViewById(view, 2131362196);
                                                                        if (textView6 != null) {
                                                                            final AtpStatisticsLayout atpStatisticsLayout = (AtpStatisticsLayout)ViewBindings.findChildViewById(view, 2131362197);
                                                                            if (atpStatisticsLayout != null) {
                                                                                final TextView textView7 = (TextView)ViewBindings.findChildViewById(view, 2131362198);
                                                                                if (textView7 != null) {
                                                                                    final AtpWeekProgressAnimationComponent atpWeekProgressAnimationComponent = (AtpWeekProgressAnimationComponent)ViewBindings.findChildViewById(view, 2131362199);
                                                                                    if (atpWeekProgressAnimationComponent != null) {
                                                                                        // This is the last of the twenty-one lookups, so
                                                                                        // reaching it means the twenty before it all
                                                                                        // succeeded.
                                                                                        final AtpWeekRewardAnimationComponent atpWeekRewardAnimationComponent = (AtpWeekRewardAnimationComponent)ViewBindings.findChildViewById(view, 2131362200);
                                                                                        if (atpWeekRewardAnimationComponent != null) {
                                                                                            // The arguments follow the lookup order above.
                                                                                            // Swapping two views of the same type here would
                                                                                            // still compile, but it would bind them to the wrong
                                                                                            // fields.
                                                                                            return new AtpRewardLayoutBinding((ScrollView)view, barrier, atpRewardChevronBackground, linearLayout, imageView, linearLayout2, constraintLayout, textView, textView2, constraintLayout2, polarGlyphView, textView3, textView4, linearLayout3, imageView2, textView5, atpPeriodRewardView, textView6, atpStatisticsLayout, textView7, atpWeekProgressAnimationComponent, atpWeekRewardAnimationComponent);
                                                                                        }
                                                                                        // Only the last lookup failed. The message comes
                                                                                        // from getResourceName, so it shows the id as
                                                                                        // package:type/entry rather than as a bare number.
                                                                                        final int n = 2131362200;
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                                                    }
                                                                                    else {
                                                                                        // Nineteen views were found and the twentieth was
                                                                                        // not, so the twenty-first is never checked.
                                                                                        final int n = 2131362199;
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                                                    }
                                                                                }
                                                                                else {
                                                                                    // Eighteen views were found and the nineteenth
                                                                                    // lookup returned null.
                                                                                    final int n = 2131362198;
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                                                }
                                                                            }
                                                                            else {
                                                                                final int n = 2131362197;
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                                            }
                                                                        }
                                                                        else {
                                                                            final int n = 2131362196;
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                                        }
                                                                    }
                                                                    else {
                                                                        // Fifteen views were found and the sixteenth is
                                                                        // missing; the five ids after it are never looked
                                                                        // up.
                                                                        final int n = 2131362195;
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                                    }
                                                                }
                                                                else {
                                                                    final int n = 2131362194;
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                                }
                                                            }
                                                            else {
                                                                final int n = 2131362193;
                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                            }
                                                        }
                                                        else {
                                                            final int n = 2131362192;
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                        }
                                                    }
                                                    else {
                                                        final int n = 2131362191;
                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                    }
                                                }
                                                else {
                                                    final int n = 2131362190;
                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                }
                                            }
                                            else {
                                                // Nine views were found and the tenth lookup failed,
                                                // which leaves eleven ids unchecked.
                                                final int n = 2131362189;
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                            }
                                        }
                                        else {
                                            final int n = 2131362188;
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                        }
                                    }
                                    else {
                                        final int n = 2131362187;
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                    }
                                }
                                else {
                                    final int n = 2131362186;
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                }
                            }
                            else {
                                final int n = 2131362185;
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                            }
                        }
                        else {
                            // Four views were found and the fifth returned null.
                            final int n = 2131362184;
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                        }
                    }
                    else {
                        final int n = 2131362183;
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                    }
                }
                else {
                    final int n = 2131362182;
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                }
            }
            else {
                final int n = 2131362181;
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            }
        }
        else {
            // The very first lookup failed, so no other id is queried and no view reference is
            // kept.
            final int n = 2131362180;
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }

    /**
     * Overload with no parent. With a null parent, LayoutInflater creates no layout params for the
     * root, so the root's own layout attributes are not applied until it is added to a container.
     * Nothing is attached here.
     */
    public static AtpRewardLayoutBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates a fixed layout resource, optionally adds the root to viewGroup, and binds it.
     * viewGroup may be null only when attachToParent is false; with null and true, addView is
     * called on null and throws NullPointerException.
     */
    public static AtpRewardLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // viewGroup. viewGroup is still passed so that the root gets layout params suited to that
        // parent.
        final View root = layoutInflater.inflate(2131558493, viewGroup, false);
        // Adding the view by hand after inflating gives the same tree as attachToRoot true, while
        // root keeps pointing at the inflated view that bind needs.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after the attach, so if a required view is missing, the root has already been
        // added to viewGroup when the exception is thrown.
        return bind(root);
    }

    /**
     * Returns the ScrollView that was passed to bind, which is the inflated root when the binding
     * was built through inflate.
     */
    public ScrollView getRoot() {
        return this.rootView;
    }
}
