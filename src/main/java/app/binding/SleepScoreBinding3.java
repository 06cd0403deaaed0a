/*
 * Binds a sleep score summary. inflate adds the layout's views straight into a required parent and
 * then binds that parent. bind finds four glyph views, a sleep circle, a title, a score flower and
 * a value-unit view below any root. Lookups run in a fixed order and stop at the first missing
 * view with a NullPointerException naming it. The binding keeps the root it was given, which after
 * inflate is the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepCircleView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreFlowerView;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the sleep score summary layout.
 */
public final class SleepScoreBinding3 {

    /**
     * After inflate this is the caller's parent, so it holds whatever else that parent contains.
     */
    private final View rootView;

    @NonNull
    public final PolarGlyphView glyphStart;

    @NonNull
    public final SleepCircleView sleepCircle;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final PolarGlyphView glyphEnd;

    @NonNull
    public final SleepScoreFlowerView scoreFlower;

    @NonNull
    public final PolarGlyphView glyphHeart;

    @NonNull
    public final PolarGlyphView glyphMoon;

    @NonNull
    public final ValueUnitView valueUnit;

    private SleepScoreBinding3(View rootView, PolarGlyphView glyphStart, SleepCircleView sleepCircle,
            TextView titleText, PolarGlyphView glyphEnd, SleepScoreFlowerView scoreFlower,
            PolarGlyphView glyphHeart, PolarGlyphView glyphMoon, ValueUnitView valueUnit) {
        this.rootView = rootView;
        this.glyphStart = glyphStart;
        this.sleepCircle = sleepCircle;
        this.titleText = titleText;
        this.glyphEnd = glyphEnd;
        this.scoreFlower = scoreFlower;
        this.glyphHeart = glyphHeart;
        this.glyphMoon = glyphMoon;
        this.valueUnit = valueUnit;
    }

    @NonNull
    public static SleepScoreBinding3 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked here because the two-argument inflate attaches only to a non-null root, and bind
        // is then called on this same parent.
        Objects.requireNonNull(parent, "parent");
        // The layout is inflated straight into the parent, so the parent is bound.
        inflater.inflate(2131560128, parent);
        // Lookups then search every child of the parent, not only the newly inflated views.
        return bind(parent);
    }

    @NonNull
    public static SleepScoreBinding3 bind(@NonNull View rootView) {
        int id;
        // The first lookup is the start glyph; if it is missing, the error names this id.
        id = 2131364736;
        PolarGlyphView glyphStart = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
        if (glyphStart != null) {
            id = R.id.sleepCircle;
            SleepCircleView sleepCircle = (SleepCircleView) ViewBindings.findChildViewById(rootView, id);
            if (sleepCircle != null) {
                id = R.id.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.glyphEnd;
                    PolarGlyphView glyphEnd = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
                    if (glyphEnd != null) {
                        id = R.id.scoreFlower;
                        SleepScoreFlowerView scoreFlower = (SleepScoreFlowerView) ViewBindings.findChildViewById(rootView, id);
                        if (scoreFlower != null) {
                            id = R.id.glyphHeart;
                            PolarGlyphView glyphHeart = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
                            if (glyphHeart != null) {
                                id = R.id.glyphMoon;
                                PolarGlyphView glyphMoon = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
                                if (glyphMoon != null) {
                                    id = R.id.valueUnit;
                                    ValueUnitView valueUnit = (ValueUnitView) ViewBindings.findChildViewById(rootView, id);
                                    if (valueUnit != null) {
                                        // All eight children are found before construction, so
                                        // every public field is non-null whenever bind returns.
                                        return new SleepScoreBinding3(rootView, glyphStart, sleepCircle, titleText, glyphEnd, scoreFlower, glyphHeart, glyphMoon, valueUnit);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the first four views present and scoreFlower absent, id holds
        // R.id.scoreFlower here, so the message names that resource and the later views are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
