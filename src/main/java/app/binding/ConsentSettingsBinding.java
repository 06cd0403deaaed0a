/*
 * Binds the consent settings screen, inflated from R.layout.activity_consent_settings, whose root
 * is a ScrollView. inflate builds the view hierarchy and hands its root to bind, which looks up
 * seventeen required children by id one after another. These are nine ConsentLayout items, three
 * section LinearLayouts, a glyph view, three text views and a divider. A binding is created only
 * when every lookup succeeds; the first null ends the chain and throws, naming that id. getRoot
 * returns the root ScrollView, which is also exposed as the public scrollView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ConsentSettingsBinding {
    /**
     * The nine ConsentLayout fields come from ids consent_item_one through consent_item_nine. They
     * are declared here in alphabetical order of their names, which does not match the order of
     * lookup or of the constructor parameters.
     */
    @NonNull
    public final ConsentLayout consentItemEight;

    @NonNull
    public final ConsentLayout consentItemFive;

    @NonNull
    public final ConsentLayout consentItemFour;

    @NonNull
    public final ConsentLayout consentItemNine;

    @NonNull
    public final ConsentLayout consentItemOne;

    @NonNull
    public final ConsentLayout consentItemSeven;

    @NonNull
    public final ConsentLayout consentItemSix;

    @NonNull
    public final ConsentLayout consentItemThree;

    @NonNull
    public final ConsentLayout consentItemTwo;

    @NonNull
    public final TextView descriptionText;

    /**
     * Typed as a plain View, so bind stores whatever view carries R.id.divider without casting it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final PolarGlyphView glyphView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    /**
     * This is the same instance as rootScrollView, because bind passes the root to both
     * constructor parameters. It is not a separate inner ScrollView found by id.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * Backs getRoot. It is set from the view handed to bind, not from an id lookup.
     */
    private final ScrollView rootScrollView;

    /**
     * Arguments are positional, and several share a type (nine ConsentLayouts, three TextViews,
     * three LinearLayouts), so a swapped argument still compiles. When adding or reordering a
     * view, keep this parameter list and the call in bind aligned. For example, the fourth
     * argument must stay the consent_item_one view and the seventh the consent_item_two view.
     */
    private ConsentSettingsBinding(ScrollView scrollView, PolarGlyphView polarGlyphView, TextView textView, ConsentLayout consentLayout, ScrollView scrollView2, LinearLayout linearLayout, ConsentLayout consentLayout2, TextView textView2, View view, LinearLayout linearLayout2, ConsentLayout consentLayout3, ConsentLayout consentLayout4, ConsentLayout consentLayout5, LinearLayout linearLayout3, ConsentLayout consentLayout6, ConsentLayout consentLayout7, TextView textView3, ConsentLayout consentLayout8, ConsentLayout consentLayout9) {
        this.rootScrollView = scrollView;
        this.glyphView = polarGlyphView;
        this.titleText = textView;
        this.consentItemOne = consentLayout;
        this.scrollView = scrollView2;
        this.sectionOne = linearLayout;
        this.consentItemTwo = consentLayout2;
        this.descriptionText = textView2;
        this.divider = view;
        this.sectionTwo = linearLayout2;
        this.consentItemThree = consentLayout3;
        this.consentItemFour = consentLayout4;
        this.consentItemFive = consentLayout5;
        this.sectionThree = linearLayout3;
        this.consentItemSix = consentLayout6;
        this.consentItemSeven = consentLayout7;
        this.footerText = textView3;
        this.consentItemEight = consentLayout8;
        this.consentItemNine = consentLayout9;
    }

    @NonNull
    public static ConsentSettingsBinding bind(@NonNull View view) {
        // Each step overwrites i with the id it is about to search for, so on the first null the
        // throw at the end names exactly that id. If consent_item_three is absent, i equals
        // R.id.consent_item_three and no later lookup runs.
        int i = R.id.glyph_view;
        PolarGlyphView polarGlyphView = (PolarGlyphView) ViewBindings.findChildViewById(view, R.id.glyph_view);
        if (polarGlyphView != null) {
            i = R.id.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
            if (textView != null) {
                i = R.id.consent_item_one;
                ConsentLayout consentLayout = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_one);
                if (consentLayout != null) {
                    // The root is cast only after three lookups have succeeded. If glyph_view,
                    // title_text or consent_item_one is missing, the missing-view exception is
                    // thrown before this cast is reached. A non-ScrollView root that does contain
                    // those three children fails here with ClassCastException instead.
                    ScrollView scrollView = (ScrollView) view;
                    i = R.id.section_one;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.section_one);
                    if (linearLayout != null) {
                        i = R.id.consent_item_two;
                        ConsentLayout consentLayout2 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_two);
                        if (consentLayout2 != null) {
                            i = R.id.description_text;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.description_text);
                            if (textView2 != null) {
                                i = R.id.divider;
                                // No cast is applied, so the divider may be any View subclass.
                                View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
                                if (findChildViewById != null) {
                                    i = R.id.section_two;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.section_two);
                                    if (linearLayout2 != null) {
                                        i = R.id.consent_item_three;
                                        ConsentLayout consentLayout3 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_three);
                                        if (consentLayout3 != null) {
                                            i = R.id.consent_item_four;
                                            ConsentLayout consentLayout4 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_four);
                                            if (consentLayout4 != null) {
                                                i = R.id.consent_item_five;
                                                ConsentLayout consentLayout5 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_five);
                                                if (consentLayout5 != null) {
                                                    i = R.id.section_three;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.section_three);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.consent_item_six;
                                                        ConsentLayout consentLayout6 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_six);
                                                        if (consentLayout6 != null) {
                                                            i = R.id.consent_item_seven;
                                                            ConsentLayout consentLayout7 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_seven);
                                                            if (consentLayout7 != null) {
                                                                i = R.id.footer_text;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.footer_text);
                                                                if (textView3 != null) {
                                                                    i = R.id.consent_item_eight;
                                                                    ConsentLayout consentLayout8 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_eight);
                                                                    if (consentLayout8 != null) {
                                                                        i = R.id.consent_item_nine;
                                                                        ConsentLayout consentLayout9 = (ConsentLayout) ViewBindings.findChildViewById(view, R.id.consent_item_nine);
                                                                        if (consentLayout9 != null) {
                                                                            // The root ScrollView appears twice in this call:
                                                                            // first as the value getRoot returns, and fifth as
                                                                            // the public scrollView field.
                                                                            return new ConsentSettingsBinding(scrollView, polarGlyphView, textView, consentLayout, scrollView, linearLayout, consentLayout2, textView2, findChildViewById, linearLayout2, consentLayout3, consentLayout4, consentLayout5, linearLayout3, consentLayout6, consentLayout7, textView3, consentLayout8, consentLayout9);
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
        // Reached only from a failed lookup, so i always holds one of the ids from the chain
        // above. getResourceName turns that int id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ConsentSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent and no attachment. With a null parent, the inflater does
        // not apply layout parameters to the root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ConsentSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false even when z is true. That way the inflater returns the
        // layout's own root, which bind requires, rather than the parent. The parent, when given,
        // only supplies layout parameters here; attaching is done separately by addView below.
        View inflate = layoutInflater.inflate(R.layout.activity_consent_settings, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        // The view is added before bind runs, so if bind throws, the inflated view stays attached
        // to the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootScrollView;
    }
}
