/*
 * Holds typed references to the views of one inflated layout, so callers need no lookups of their
 * own. inflate builds the view tree from a fixed layout resource and hands its root to bind. bind
 * resolves each required child by id, wraps four included layouts in their own binding classes,
 * and passes everything to the private constructor, which only stores the references. A child that
 * cannot be found ends bind with a NullPointerException naming the absent resource. Several
 * getters expose fields under different names, and getRoot returns the view that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.trainingrecording.view.TrainingRecordingWorkoutMetricsItem;
import fi.velvotro.polarflow.activity.main.trainingrecording.view.TrainingRecordingWorkoutZonesLayout;
import fi.velvotro.polarflow.activity.main.trainingrecording.view.TrainingRecordingWorkoutZonesPercentLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class TrainingRecordingBinding {
    /**
     * Exposed only through getRoot; bind fills it with the very view it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * Holds the same object as rootView, because bind passes the root in this slot as well.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ComposeView headerCompose;
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * Fields typed as another binding (this one, summaryCardBinding, zonesPage and
     * zonesPercentPage) wrap included layouts. bind creates each with that class's own bind, so
     * their inner views are reached through them rather than through fields here.
     */
    @NonNull
    public final SimpleFrameBinding metricsBinding;
    @NonNull
    public final TrainingRecordingWorkoutMetricsItem metricsItem;
    @NonNull
    public final View middleDivider;
    @NonNull
    public final PolarGlyphView popupGlyph;
    @NonNull
    public final ViewPager2 sportsPager;
    @NonNull
    public final ProgressBinding summaryCardBinding;
    @NonNull
    public final ComposeView summaryCompose;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TrainingRecordingWorkoutZonesLayout zonesComposeItem;
    @NonNull
    public final TabPagerBinding zonesPage;
    @NonNull
    public final ProgressButtonBinding zonesPercentPage;
    @NonNull
    public final TrainingRecordingWorkoutZonesPercentLayout zonesPercentPageComposeItem;
    /**
     * These six are found through requireView with named R.id constants, and only after every
     * inline check in bind has passed.
     */
    @NonNull
    public final LinearLayout currentTemperatureLayout;
    @NonNull
    public final FrameLayout bottomSheet;
    @NonNull
    public final View sheetHeader;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final LinearLayout bottomControls;
    @NonNull
    public final FrameLayout overlayContainer;

    /**
     * Only stores its arguments, so order is the whole contract. Several share a type: three bare
     * Views go to topDivider, middleDivider and bottomDivider, and three ConstraintLayouts go to
     * rootView, contentLayout and bottomLayout, in that order. A swap between two same-typed
     * arguments still compiles.
     */
    private TrainingRecordingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull ComposeView composeView, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout2, @NonNull View view2, @NonNull View view3, @NonNull CoordinatorLayout coordinatorLayout, @NonNull PolarGlyphView polarGlyphView, @NonNull TrainingRecordingWorkoutMetricsItem trainingRecordingWorkoutMetricsItem, @NonNull ConstraintLayout constraintLayout3, @NonNull SimpleFrameBinding simpleFrameBinding, @NonNull TabPagerBinding tabPagerBinding, @NonNull ProgressButtonBinding progressButtonBinding, @NonNull ViewPager2 viewPager2, @NonNull ProgressBinding progressBinding, @NonNull ComposeView composeView2, @NonNull TrainingRecordingWorkoutZonesLayout trainingRecordingWorkoutZonesLayout, @NonNull TrainingRecordingWorkoutZonesPercentLayout trainingRecordingWorkoutZonesPercentLayout, @NonNull LinearLayout currentTemperatureLayout, @NonNull FrameLayout bottomSheet, @NonNull View sheetHeader, @NonNull LinearLayout bottomPanel, @NonNull LinearLayout bottomControls, @NonNull FrameLayout overlayContainer) {
        this.rootView = constraintLayout;
        this.topDivider = view;
        this.headerLayout = linearLayout;
        this.headerCompose = composeView;
        this.contentLayout = constraintLayout2;
        this.footerLayout = linearLayout2;
        this.middleDivider = view2;
        this.bottomLayout = constraintLayout3;
        this.coordinatorLayout = coordinatorLayout;
        this.popupGlyph = polarGlyphView;
        this.metricsItem = trainingRecordingWorkoutMetricsItem;
        this.bottomDivider = view3;
        this.metricsBinding = simpleFrameBinding;
        this.zonesComposeItem = trainingRecordingWorkoutZonesLayout;
        this.summaryCardBinding = progressBinding;
        this.sportsPager = viewPager2;
        this.summaryCompose = composeView2;
        this.zonesPercentPageComposeItem = trainingRecordingWorkoutZonesPercentLayout;
        this.zonesPage = tabPagerBinding;
        this.zonesPercentPage = progressButtonBinding;
        this.currentTemperatureLayout = currentTemperatureLayout;
        this.bottomSheet = bottomSheet;
        this.sheetHeader = sheetHeader;
        this.bottomPanel = bottomPanel;
        this.bottomControls = bottomControls;
        this.overlayContainer = overlayContainer;
    }

    /**
     * The workout screen's names for the views above: the pause/resume/stop controls, the metrics
     * pager with its tabs, the saving progress, the controls group, the zone views, the zones
     * pager, the two training target overlays, the temperature glyph and the content container.
     */
    @NonNull
    public ProgressButtonBinding getControls() {
        // Returns zonesPercentPage, the third included layout bound in bind.
        return zonesPercentPage;
    }

    @NonNull
    public TabPagerBinding getMetricsPagerLayout() {
        // Returns zonesPage, the second included layout bound in bind.
        return zonesPage;
    }

    @NonNull
    public ProgressBinding getSavingLayout() {
        // Returns summaryCardBinding, the last included layout bound in bind.
        return summaryCardBinding;
    }

    @NonNull
    public SimpleFrameBinding getControlsGroup() {
        // Returns metricsBinding, the first included layout bound in bind.
        return metricsBinding;
    }

    @NonNull
    public TrainingRecordingWorkoutZonesLayout getZonesLayout() {
        return zonesComposeItem;
    }

    @NonNull
    public TrainingRecordingWorkoutZonesPercentLayout getZonesPercentLayout() {
        return zonesPercentPageComposeItem;
    }

    @NonNull
    public ViewPager2 getRecordingAdapterView() {
        return sportsPager;
    }

    @NonNull
    public ComposeView getTargetComposeView() {
        return headerCompose;
    }

    @NonNull
    public ComposeView getTargetComposeViewHr() {
        return summaryCompose;
    }

    @NonNull
    public PolarGlyphView getCurrentTemperatureIcon() {
        return popupGlyph;
    }

    @NonNull
    public ConstraintLayout getContentContainer() {
        // Returns contentLayout, which bind sets to the root itself, so this is the same object
        // getRoot returns.
        return contentLayout;
    }

    /**
     * T is inferred from the type the caller expects, so a view of another class fails with
     * ClassCastException at the call in bind rather than here. A null result raises the same
     * message format bind uses, with the id turned into its resource name.
     */
    private static <T extends View> T requireView(@NonNull View root, int id) {
        T child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @NonNull
    public static TrainingRecordingBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up. When any lookup returns null, control
        // drops out of the nesting to the throw at the end, which names that id. For example, if
        // the first two lookups succeed and the third returns null, i still holds the third id.
        int i = 2131365374;
        View findRequiredView = ViewBindings.findChildViewById(view, 2131365374);
        if (findRequiredView != null) {
            i = 2131365375;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131365375);
            if (linearLayout != null) {
                i = 2131365434;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, 2131365434);
                if (composeView != null) {
                    // The root is cast rather than looked up, so bind requires the view it
                    // receives to be a ConstraintLayout itself. The same object is later passed as
                    // both rootView and contentLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = 2131365436;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131365436);
                    if (linearLayout2 != null) {
                        i = 2131365437;
                        View findRequiredView2 = ViewBindings.findChildViewById(view, 2131365437);
                        if (findRequiredView2 != null) {
                            i = 2131365438;
                            View findRequiredView3 = ViewBindings.findChildViewById(view, 2131365438);
                            if (findRequiredView3 != null) {
                                i = 2131365439;
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, 2131365439);
                                if (coordinatorLayout != null) {
                                    i = 2131365440;
                                    PolarGlyphView polarGlyphView = (PolarGlyphView) ViewBindings.findChildViewById(view, 2131365440);
                                    if (polarGlyphView != null) {
                                        i = 2131365441;
                                        TrainingRecordingWorkoutMetricsItem trainingRecordingWorkoutMetricsItem = (TrainingRecordingWorkoutMetricsItem) ViewBindings.findChildViewById(view, 2131365441);
                                        if (trainingRecordingWorkoutMetricsItem != null) {
                                            i = 2131365442;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131365442);
                                            if (constraintLayout2 != null) {
                                                i = 2131365446;
                                                View findRequiredView4 = ViewBindings.findChildViewById(view, 2131365446);
                                                if (findRequiredView4 != null) {
                                                    // An included layout's root is handed to its own
                                                    // binding class, whose bind resolves that layout's
                                                    // children before this method continues.
                                                    SimpleFrameBinding bind = SimpleFrameBinding.bind(findRequiredView4);
                                                    i = 2131365451;
                                                    View findRequiredView5 = ViewBindings.findChildViewById(view, 2131365451);
                                                    if (findRequiredView5 != null) {
                                                        TabPagerBinding bind2 = TabPagerBinding.bind(findRequiredView5);
                                                        i = 2131365454;
                                                        View findRequiredView6 = ViewBindings.findChildViewById(view, 2131365454);
                                                        if (findRequiredView6 != null) {
                                                            ProgressButtonBinding bind3 = ProgressButtonBinding.bind(findRequiredView6);
                                                            i = 2131365457;
                                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131365457);
                                                            if (viewPager2 != null) {
                                                                i = 2131365459;
                                                                View findRequiredView7 = ViewBindings.findChildViewById(view, 2131365459);
                                                                if (findRequiredView7 != null) {
                                                                    ProgressBinding bind4 = ProgressBinding.bind(findRequiredView7);
                                                                    i = 2131365461;
                                                                    ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, 2131365461);
                                                                    if (composeView2 != null) {
                                                                        i = 2131365462;
                                                                        TrainingRecordingWorkoutZonesLayout trainingRecordingWorkoutZonesLayout = (TrainingRecordingWorkoutZonesLayout) ViewBindings.findChildViewById(view, 2131365462);
                                                                        if (trainingRecordingWorkoutZonesLayout != null) {
                                                                            i = 2131365463;
                                                                            TrainingRecordingWorkoutZonesPercentLayout trainingRecordingWorkoutZonesPercentLayout = (TrainingRecordingWorkoutZonesPercentLayout) ViewBindings.findChildViewById(view, 2131365463);
                                                                            if (trainingRecordingWorkoutZonesPercentLayout != null) {
                                                                                // Argument order must match the constructor, with
                                                                                // the root appearing twice. The six trailing
                                                                                // requireView calls run only after every nested
                                                                                // check has passed, and each throws its own
                                                                                // exception, so an absence among them never reaches
                                                                                // the throw below.
                                                                                return new TrainingRecordingBinding(constraintLayout, findRequiredView, linearLayout, composeView, constraintLayout, linearLayout2, findRequiredView2, findRequiredView3, coordinatorLayout, polarGlyphView, trainingRecordingWorkoutMetricsItem, constraintLayout2, bind, bind2, bind3, viewPager2, bind4, composeView2, trainingRecordingWorkoutZonesLayout, trainingRecordingWorkoutZonesPercentLayout, requireView(view, R.id.currentTemperatureLayout), requireView(view, R.id.bottomSheet), requireView(view, R.id.sheetHeader), requireView(view, R.id.bottomPanel), requireView(view, R.id.bottomControls), requireView(view, R.id.overlayContainer));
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
        // Reached only when a nested lookup returned null; i names the first id that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TrainingRecordingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the result gets no parent layout params and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TrainingRecordingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so that the returned view is the layout's own root,
        // which bind needs. viewGroup is still used to build layout params, and attaching happens
        // by hand. When z is true, viewGroup must be non-null or addView throws a
        // NullPointerException.
        View inflate = layoutInflater.inflate(2131560259, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
