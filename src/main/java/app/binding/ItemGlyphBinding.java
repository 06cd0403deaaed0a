/*
 * Binds a three-child layout of a glyph view and two text views. bind finds the children by id, in
 * order, under a root that can be any View. inflate inflates a merge layout directly into a parent
 * and then binds that parent, so the parent becomes the binding's root. Any missing child ends in
 * a NullPointerException that names the child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ItemGlyphBinding {
    public final PolarGlyphView glyphView;

    public final TextView valueText;

    public final TextView labelText;

    /**
     * The root is stored as a plain View with no cast. This lets inflate pass in whatever
     * ViewGroup the caller supplied.
     */
    private final View rootView;

    private ItemGlyphBinding(View rootView, PolarGlyphView glyphView, TextView valueText,
            TextView labelText) {
        this.rootView = rootView;
        this.glyphView = glyphView;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public static ItemGlyphBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so the failure path can report the
        // first child that returned null.
        id = 2131363813;
        PolarGlyphView glyphView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363813);
        if (glyphView != null) {
            id = 2131363814;
            TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363814);
            if (valueText != null) {
                id = 2131363815;
                TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363815);
                if (labelText != null) {
                    return new ItemGlyphBinding(rootView, glyphView, valueText, labelText);
                }
            }
        }
        // Reached only if the glyph, value or label lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Merge layout: inflated straight into the parent, which then serves as the root
    public static ItemGlyphBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own, so a non-null parent is required. A null parent
        // is rejected here, before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated children to
        // parent. That is why the next line searches under parent rather than under a returned
        // view.
        inflater.inflate(2131559386, parent);
        return bind(parent);
    }
}
