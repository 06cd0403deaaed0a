/*
 * Binds three groups of glyph, label and value views, plus a unit text in the first group, from a
 * layout whose views are inflated straight into a caller's parent rather than under a root of
 * their own. inflate adds the layout's children to that parent and then binds against the parent
 * itself, so getRoot returns the parent. bind looks up the ten children by ID in field order and
 * stops with an exception at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphGridBinding {
    /**
     * The view that owns the bound children: the parent given to inflate, or whatever view was
     * passed to bind; it is never cast, so any view type is accepted.
     */
    private final View rootView;
    @NonNull
    public final PolarGlyphView glyphFirst;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView valueFirst;
    @NonNull
    public final TextView unitFirst;
    @NonNull
    public final PolarGlyphView glyphSecond;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final TextView valueSecond;
    @NonNull
    public final PolarGlyphView glyphThird;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView valueThird;

    private GlyphGridBinding(@NonNull View rootView, @NonNull PolarGlyphView glyphFirst,
            @NonNull TextView labelFirst, @NonNull TextView valueFirst, @NonNull TextView unitFirst,
            @NonNull PolarGlyphView glyphSecond, @NonNull TextView labelSecond,
            @NonNull TextView valueSecond, @NonNull PolarGlyphView glyphThird,
            @NonNull TextView labelThird, @NonNull TextView valueThird) {
        this.rootView = rootView;
        this.glyphFirst = glyphFirst;
        this.labelFirst = labelFirst;
        this.valueFirst = valueFirst;
        this.unitFirst = unitFirst;
        this.glyphSecond = glyphSecond;
        this.labelSecond = labelSecond;
        this.valueSecond = valueSecond;
        this.glyphThird = glyphThird;
        this.labelThird = labelThird;
        this.valueThird = valueThird;
    }

    @NonNull
    public View getRoot() {
        // Returns the parent the views were merged into, not a layout root of this binding's own.
        return rootView;
    }

    @NonNull
    public static GlyphGridBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout has no root of its own to return; this check fails
        // fast with the message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches whenever the root is non-null, so the layout's views
        // become children of parent and the call returns parent itself, which is why its result is
        // ignored.
        inflater.inflate(2131558444, parent);
        // Binding against parent works because findChildViewById walks parent's children in index
        // order; newly inflated views are appended last, so an existing child of parent carrying
        // one of these IDs would be found first.
        return bind(parent);
    }

    @NonNull
    public static GlyphGridBinding bind(@NonNull View rootView) {
        // The root view is the parent that this layout was merged into.

        int id;
        // Lookups run in field order, so with several views absent the message names the earliest
        // one, for example the first glyph before any label or value.
        missingId: {
            id = 2131365176;
            PolarGlyphView glyphFirst = ViewBindings.findChildViewById(rootView, id);
            if (glyphFirst == null) {
                break missingId;
            }

            id = 2131365177;
            TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = 2131365178;
            TextView valueFirst = ViewBindings.findChildViewById(rootView, id);
            if (valueFirst == null) {
                break missingId;
            }

            id = 2131365179;
            TextView unitFirst = ViewBindings.findChildViewById(rootView, id);
            if (unitFirst == null) {
                break missingId;
            }

            id = 2131365180;
            PolarGlyphView glyphSecond = ViewBindings.findChildViewById(rootView, id);
            if (glyphSecond == null) {
                break missingId;
            }

            id = 2131365181;
            TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = 2131365182;
            TextView valueSecond = ViewBindings.findChildViewById(rootView, id);
            if (valueSecond == null) {
                break missingId;
            }

            id = 2131365183;
            PolarGlyphView glyphThird = ViewBindings.findChildViewById(rootView, id);
            if (glyphThird == null) {
                break missingId;
            }

            id = 2131365184;
            TextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = 2131365185;
            TextView valueThird = ViewBindings.findChildViewById(rootView, id);
            if (valueThird == null) {
                break missingId;
            }

            // rootView is passed through uncast, unlike the bindings whose layouts own a root,
            // since these views sit in whatever parent they were merged into.
            return new GlyphGridBinding(rootView, glyphFirst, labelFirst, valueFirst, unitFirst,
                glyphSecond, labelSecond, valueSecond, glyphThird, labelThird, valueThird);
        }
        // The stored id is the one assigned just before the failing lookup, rendered by
        // getResourceName as its package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
