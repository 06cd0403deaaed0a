/*
 * Binds the sleep hypnogram layout, exposing two glyph views, a view stub, an info layout, a day
 * layout and three text views. inflate attaches the layout's views to a required parent and binds
 * that parent. bind can also be called directly on any view that holds the same children. It
 * checks eight IDs in a fixed order and throws, naming the first absent ID, unless every one is
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.HypnogramInfoLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramDayLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class SleepHypnogramBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PolarGlyphView primaryGlyph;

    @NonNull
    public final PolarGlyphView secondaryGlyph;

    /**
     * A ViewStub removes itself from the hierarchy when it is inflated, so this field refers to
     * the stub as found at bind time, not to what it later inflates.
     */
    @NonNull
    public final ViewStub infoStub;

    @NonNull
    public final HypnogramInfoLayout infoLayout;

    @NonNull
    public final SleepHypnogramDayLayout dayLayout;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView endText;

    @NonNull
    public final TextView durationText;

    private SleepHypnogramBinding(
            @NonNull View rootView,
            @NonNull PolarGlyphView primaryGlyph,
            @NonNull PolarGlyphView secondaryGlyph,
            @NonNull ViewStub infoStub,
            @NonNull HypnogramInfoLayout infoLayout,
            @NonNull SleepHypnogramDayLayout dayLayout,
            @NonNull TextView startText,
            @NonNull TextView endText,
            @NonNull TextView durationText
    ) {
        this.rootView = rootView;
        this.primaryGlyph = primaryGlyph;
        this.secondaryGlyph = secondaryGlyph;
        this.infoStub = infoStub;
        this.infoLayout = infoLayout;
        this.dayLayout = dayLayout;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
    }

    public static SleepHypnogramBinding bind(@NonNull View view) {
        // Set by each lookup before it runs. When a lookup returns null, the chain stops and this
        // value names the failed ID in the exception.
        int id;
        // Lookups go in a fixed order. For example, if hypnogram_dw_popup and indicatorDate are
        // found but sleep_day_summary_info_layout is missing, the exception names
        // sleep_day_summary_info_layout and the five IDs after it are not searched.
        PolarGlyphView primaryGlyph = (PolarGlyphView) ViewBindings.findChildViewById(
                view,
                id = R.id.hypnogram_dw_popup
        );
        if (primaryGlyph != null) {
            PolarGlyphView secondaryGlyph = (PolarGlyphView) ViewBindings.findChildViewById(
                    view,
                    id = R.id.indicatorDate
            );
            if (secondaryGlyph != null) {
                ViewStub infoStub = (ViewStub) ViewBindings.findChildViewById(
                        view,
                        id = R.id.sleep_day_summary_info_layout
                );
                if (infoStub != null) {
                    // The stub and the info layout are both required, under different IDs, so both
                    // must be present in the hierarchy at bind time.
                    HypnogramInfoLayout infoLayout = (HypnogramInfoLayout) ViewBindings.findChildViewById(
                            view,
                            id = R.id.sleep_day_info_layout
                    );
                    if (infoLayout != null) {
                        SleepHypnogramDayLayout dayLayout = (SleepHypnogramDayLayout) ViewBindings.findChildViewById(
                                view,
                                id = R.id.sleep_summary_day_layout
                        );
                        if (dayLayout != null) {
                            TextView startText = (TextView) ViewBindings.findChildViewById(
                                    view,
                                    id = R.id.sleep_summary_hypnogram_start
                            );
                            if (startText != null) {
                                TextView endText = (TextView) ViewBindings.findChildViewById(
                                        view,
                                        id = R.id.sleep_summary_hypnogram_end
                                );
                                if (endText != null) {
                                    TextView durationText = (TextView) ViewBindings.findChildViewById(
                                            view,
                                            id = R.id.split_datetime_message
                                    );
                                    if (durationText != null) {
                                        // The view passed in is stored uncast as a plain View, so
                                        // any view type that holds the eight children is accepted.
                                        return new SleepHypnogramBinding(
                                                view,
                                                primaryGlyph,
                                                secondaryGlyph,
                                                infoStub,
                                                infoLayout,
                                                dayLayout,
                                                startText,
                                                endText,
                                                durationText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static SleepHypnogramBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // Rejects a null parent up front, because the layout is attached to it and the binding is
        // built on it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attachToRoot argument, LayoutInflater attaches the
        // inflated views to parent. That is why parent, not the return value, is passed to bind.
        inflater.inflate(R.layout.fragment_sleep_hypnogram, parent);
        return bind(parent);
    }
}
