/*
 * Binds a LinearLayout sleep details screen made of seven included sections plus a content layout,
 * two texts and a toolbar. bind walks the children in a fixed order, and each section root it
 * finds goes straight to that section binding's own bind. A section's bind can throw for a missing
 * inner view before the outer lookups finish. The first missing outer child ends the walk with a
 * NullPointerException that names its resource. inflate creates the layout detached, attaches it
 * if asked and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class SleepDetailsBinding2 {
    public final LinearLayout contentLayout;

    /**
     * This and the other section fields hold bindings for included sections, each built from the
     * section's root view during bind.
     */
    public final GlyphTextRowBinding3 durationSection;

    public final IndicatorRowBinding qualitySection;

    public final InfoRowBinding2 footerSection;

    public final TwoLabelBinding2 headerSection;

    public final ListLayoutBinding scoreSection;

    private final LinearLayout root;

    public final SwitchRowBinding5 summarySection;

    public final GlyphStatusItemBinding stagesSection;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView valueText;

    private SleepDetailsBinding2(LinearLayout rootView, TwoLabelBinding2 headerSection,
            SwitchRowBinding5 summarySection, LinearLayout contentLayout, GlyphTextRowBinding3 durationSection,
            ListLayoutBinding scoreSection, IndicatorRowBinding qualitySection, GlyphStatusItemBinding stagesSection,
            TextView titleText, InfoRowBinding2 footerSection, Toolbar toolbar, TextView valueText) {
        this.root = rootView;
        this.headerSection = headerSection;
        this.summarySection = summarySection;
        this.contentLayout = contentLayout;
        this.durationSection = durationSection;
        this.scoreSection = scoreSection;
        this.qualitySection = qualitySection;
        this.stagesSection = stagesSection;
        this.titleText = titleText;
        this.footerSection = footerSection;
        this.toolbar = toolbar;
        this.valueText = valueText;
    }

    public static SleepDetailsBinding2 bind(View rootView) {
        // i is preset to the header's ID, the first lookup, so a missing header reaches the throw
        // with the right name.
        int i = 2131364249;
        View headerView = ViewBindings.findChildViewById(rootView, 2131364249);
        if (headerView != null) {
            // The nested binding is created before the next lookup. Its own bind may throw and
            // name an inner ID, even if later outer views are also missing.
            TwoLabelBinding2 twoLabelBinding2 = TwoLabelBinding2.bind(headerView);
            View summaryView = ViewBindings.findChildViewById(rootView, 2131365410);
            if (summaryView != null) {
                SwitchRowBinding5 switchRowBinding5 = SwitchRowBinding5.bind(summaryView);
                // Looked up directly, not wrapped in an included binding.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131365420);
                if (linearLayout != null) {
                    View durationView = ViewBindings.findChildViewById(rootView, 2131365422);
                    if (durationView != null) {
                        GlyphTextRowBinding3 glyphTextRowBinding3 = GlyphTextRowBinding3.bind(durationView);
                        View scoreView = ViewBindings.findChildViewById(rootView, 2131365424);
                        if (scoreView != null) {
                            ListLayoutBinding listLayoutBinding = ListLayoutBinding.bind(scoreView);
                            View qualityView = ViewBindings.findChildViewById(rootView, 2131365425);
                            if (qualityView != null) {
                                IndicatorRowBinding indicatorRowBinding = IndicatorRowBinding.bind(qualityView);
                                View stagesView = ViewBindings.findChildViewById(rootView, 2131365426);
                                if (stagesView != null) {
                                    GlyphStatusItemBinding glyphStatusItemBinding = GlyphStatusItemBinding.bind(stagesView);
                                    // From here on the ID is assigned before each lookup instead
                                    // of in an else branch. These nested ifs have no else, so a
                                    // failing lookup falls out with i already naming that view.
                                    // For example, if the toolbar is absent, i was set to the
                                    // toolbar's ID just before its lookup and the message names
                                    // it.
                                    i = 2131365428;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131365428);
                                    if (textView != null) {
                                        i = 2131365429;
                                        View footerView = ViewBindings.findChildViewById(rootView, 2131365429);
                                        if (footerView != null) {
                                            InfoRowBinding2 infoRowBinding2 = InfoRowBinding2.bind(footerView);
                                            i = 2131365432;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131365432);
                                            if (toolbar != null) {
                                                i = 2131365433;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131365433);
                                                if (textView2 != null) {
                                                    // The root cast runs only after every child has been
                                                    // found and every section bound.
                                                    return new SleepDetailsBinding2((LinearLayout) rootView, twoLabelBinding2, switchRowBinding5,
                                                            linearLayout, glyphTextRowBinding3, listLayoutBinding, indicatorRowBinding,
                                                            glyphStatusItemBinding, textView, infoRowBinding2, toolbar, textView2);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    i = 2131365426;
                                }
                            } else {
                                i = 2131365425;
                            }
                        } else {
                            i = 2131365424;
                        }
                    } else {
                        i = 2131365422;
                    }
                } else {
                    i = 2131365420;
                }
            } else {
                i = 2131365410;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static SleepDetailsBinding2 inflate(LayoutInflater layoutInflater) {
        // This overload gives no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    public static SleepDetailsBinding2 inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // A detached inflate keeps the returned view as the layout root for bind; a true
        // attachToRoot needs a non-null root.
        View view = layoutInflater.inflate(2131560253, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
