/*
 * Binds a FrameLayout root to sixteen view fields: a page indicator, a pager, a selection view, a
 * scroll view, layout containers and eight ViewStub placeholders. Fifteen of them are found by id,
 * and the sixteenth is the root itself. inflate builds the tree from a layout resource and passes
 * its root to bind, which checks each id in a fixed order and throws a NullPointerException naming
 * the first one missing. The returned object only holds the references, and the root appears
 * twice, as rootView and as frameContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.MultiSportSelectionView;
import fi.velvotro.polarflow.view.PageIndicatorLayout;
import fi.velvotro.polarflow.view.TouchDisableLinearLayout;
import fi.velvotro.polarflow.view.WrapContentViewPager;

import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind or inflate, and every field is non-null once bind returns.
 */
public final class PagerLayoutBinding {

    private final FrameLayout rootView;

    /**
     * The ViewStub fields keep the stub objects found at bind time. A ViewStub leaves the
     * hierarchy once it is inflated, but these fields still refer to the stub, not to the view
     * that replaced it.
     */
    public final ViewStub stubEight;
    public final LinearLayout contentLayout;
    public final PageIndicatorLayout pageIndicator;
    public final WrapContentViewPager pager;
    public final LinearLayout bottomLayout;
    public final MultiSportSelectionView selectionView;
    public final TouchDisableLinearLayout touchLayout;
    public final ViewStub stubFive;
    public final ViewStub stubFour;
    /**
     * Not looked up by id: bind fills it with the root FrameLayout, so frameContainer and getRoot
     * return the same object.
     */
    public final FrameLayout frameContainer;
    public final CustomScrollView scrollView;
    public final ViewStub stubOne;
    public final ViewStub stubSeven;
    public final ViewStub stubSix;
    public final ViewStub stubThree;
    public final ViewStub stubTwo;

    /**
     * The parameter order follows bind's lookup order, with the root-derived frameContainer placed
     * after contentLayout. The fifteen looked-up views plus the root twice make seventeen
     * arguments.
     */
    private PagerLayoutBinding(final FrameLayout rootView, final PageIndicatorLayout pageIndicator, final WrapContentViewPager pager, final MultiSportSelectionView selectionView, final CustomScrollView scrollView, final ViewStub stubOne, final ViewStub stubTwo, final ViewStub stubThree, final ViewStub stubFour, final LinearLayout contentLayout, final FrameLayout frameContainer, final LinearLayout bottomLayout, final TouchDisableLinearLayout touchLayout, final ViewStub stubFive, final ViewStub stubSix, final ViewStub stubSeven, final ViewStub stubEight) {
        this.rootView = rootView;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.selectionView = selectionView;
        this.scrollView = scrollView;
        this.stubOne = stubOne;
        this.stubTwo = stubTwo;
        this.stubThree = stubThree;
        this.stubFour = stubFour;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.bottomLayout = bottomLayout;
        this.touchLayout = touchLayout;
        this.stubFive = stubFive;
        this.stubSix = stubSix;
        this.stubSeven = stubSeven;
        this.stubEight = stubEight;
    }

    /**
     * Fifteen ids are checked one after another, each only after the previous one was found. The
     * cast of view to FrameLayout happens midway, after the ninth lookup. A root of another type
     * therefore fails with ClassCastException before the last six ids are checked.
     */
    public static PagerLayoutBinding bind(final View view) {
        // The ids are not consecutive, so each failure branch below names its own id explicitly.
        final PageIndicatorLayout pageIndicatorLayout = (PageIndicatorLayout)ViewBindings.findChildViewById(view, 2131364859);
        if (pageIndicatorLayout != null) {
            final WrapContentViewPager wrapContentViewPager = (WrapContentViewPager)ViewBindings.findChildViewById(view, 2131364861);
            if (wrapContentViewPager != null) {
                final MultiSportSelectionView multiSportSelectionView = (MultiSportSelectionView)ViewBindings.findChildViewById(view, 2131364862);
                if (multiSportSelectionView != null) {
                    final CustomScrollView customScrollView = (CustomScrollView)ViewBindings.findChildViewById(view, 2131364863);
                    if (customScrollView != null) {
                        // Each ViewStub is required like any other view. The cast means a non-null
                        // view of another type under this id throws ClassCastException instead of
                        // being bound.
                        final ViewStub viewStub = (ViewStub)ViewBindings.findChildViewById(view, 2131364892);
                        if (viewStub != null) {
                            final ViewStub viewStub2 = (ViewStub)ViewBindings.findChildViewById(view, 2131364894);
                            if (viewStub2 != null) {
                                final ViewStub viewStub3 = (ViewStub)ViewBindings.findChildViewById(view, 2131364896);
                                if (viewStub3 != null) {
                                    final ViewStub viewStub4 = (ViewStub)ViewBindings.findChildViewById(view, 2131364902);
                                    if (viewStub4 != null) {
                                        final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131364903);
                                        if (linearLayout != null) {
                                            // The root is cast here, not at construction, and this
                                            // line runs only when the first nine lookups have
                                            // succeeded.
                                            final FrameLayout frameLayout = (FrameLayout)view;
                                            final LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131364905);
                                            if (linearLayout2 != null) {
                                                final TouchDisableLinearLayout touchDisableLinearLayout = (TouchDisableLinearLayout)ViewBindings.findChildViewById(view, 2131364907);
                                                if (touchDisableLinearLayout != null) {
                                                    final ViewStub viewStub5 = (ViewStub)ViewBindings.findChildViewById(view, 2131364937);
                                                    if (viewStub5 != null) {
                                                        final ViewStub viewStub6 = (ViewStub)ViewBindings.findChildViewById(view, 2131364943);
                                                        if (viewStub6 != null) {
                                                            final ViewStub viewStub7 = (ViewStub)ViewBindings.findChildViewById(view, 2131364947);
                                                            if (viewStub7 != null) {
                                                                final ViewStub viewStub8 = (ViewStub)ViewBindings.findChildViewById(view, 2131364959);
                                                                if (viewStub8 != null) {
                                                                    // frameLayout is passed twice: once as the root and
                                                                    // once as frameContainer.
                                                                    return new PagerLayoutBinding(frameLayout, pageIndicatorLayout, wrapContentViewPager, multiSportSelectionView, customScrollView, viewStub, viewStub2, viewStub3, viewStub4, linearLayout, frameLayout, linearLayout2, touchDisableLinearLayout, viewStub5, viewStub6, viewStub7, viewStub8);
                                                                }
                                                                // Fourteen views were found and only the last lookup
                                                                // failed.
                                                                final int n = 2131364959;
                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                            }
                                                            else {
                                                                // Thirteen views were found and the fourteenth, the
                                                                // third of the later stubs, is missing.
                                                                final int n = 2131364947;
                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                            }
                                                        }
                                                        else {
                                                            final int n = 2131364943;
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                        }
                                                    }
                                                    else {
                                                        // Eleven views were found, and the first stub
                                                        // checked after the cast is absent.
                                                        final int n = 2131364937;
                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                    }
                                                }
                                                else {
                                                    final int n = 2131364907;
                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                                }
                                            }
                                            else {
                                                // Nine views were found and the root has already
                                                // been cast, but the tenth lookup failed.
                                                final int n = 2131364905;
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                            }
                                        }
                                        else {
                                            // Eight views were found and the ninth is missing, so
                                            // the root is never cast on this path.
                                            final int n = 2131364903;
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                        }
                                    }
                                    else {
                                        final int n = 2131364902;
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                    }
                                }
                                else {
                                    final int n = 2131364896;
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                }
                            }
                            else {
                                final int n = 2131364894;
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                            }
                        }
                        else {
                            // The first stub is missing after four views were found, so no later
                            // id is checked.
                            final int n = 2131364892;
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                        }
                    }
                    else {
                        final int n = 2131364863;
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                    }
                }
                else {
                    final int n = 2131364862;
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                }
            }
            else {
                final int n = 2131364861;
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            }
        }
        else {
            // The very first lookup failed, and nothing else is queried.
            final int n = 2131364859;
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }

    /**
     * Overload with no parent: the root gets no layout params from a container and is left
     * unattached.
     */
    public static PagerLayoutBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; otherwise addView is called on null
     * and throws NullPointerException.
     */
    public static PagerLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated root, so it can be handed to
        // bind. Passing viewGroup still gives the root layout params for that parent.
        final View root = layoutInflater.inflate(2131560169, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding after the attach means a missing view throws only after the root is already in
        // viewGroup.
        return bind(root);
    }

    /**
     * The same object as frameContainer.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
