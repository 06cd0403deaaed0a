/*
 * Binds a grid of six ValueUnitView cells, each paired with a divider View. inflate requires a
 * parent, merges the layout's children into it, and binds against that parent, so the stored
 * rootView is the parent itself. bind checks twelve consecutive IDs that alternate divider then
 * value, and it stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.ValueUnitView;

public final class ValueUnitGridBinding {
    public final View firstDivider;
    public final ValueUnitView firstValue;
    public final View fifthDivider;
    public final ValueUnitView fifthValue;
    public final View fourthDivider;
    public final ValueUnitView fourthValue;
    public final View secondDivider;
    public final ValueUnitView secondValue;
    public final View sixthDivider;
    public final ValueUnitView sixthValue;
    public final View thirdDivider;
    public final ValueUnitView thirdValue;
    private final View rootView;

    /**
     * Arguments arrive in divider-then-value pairs for cells one to six. Fields are declared in
     * another order but are assigned by name, so each pair reaches its matching fields.
     */
    private ValueUnitGridBinding(View rootView, View firstDivider, ValueUnitView firstValue,
            View secondDivider, ValueUnitView secondValue, View thirdDivider,
            ValueUnitView thirdValue, View fourthDivider,
            ValueUnitView fourthValue, View fifthDivider,
            ValueUnitView fifthValue, View sixthDivider,
            ValueUnitView sixthValue) {
        this.rootView = rootView;
        this.firstDivider = firstDivider;
        this.firstValue = firstValue;
        this.fifthDivider = fifthDivider;
        this.fifthValue = fifthValue;
        this.fourthDivider = fourthDivider;
        this.fourthValue = fourthValue;
        this.secondDivider = secondDivider;
        this.secondValue = secondValue;
        this.sixthDivider = sixthDivider;
        this.sixthValue = sixthValue;
        this.thirdDivider = thirdDivider;
        this.thirdValue = thirdValue;
    }

    public static ValueUnitGridBinding bind(View rootView) {
        // IDs run consecutively from 2131361872 to 2131361883, so pair n uses 2131361872 + 2(n-1)
        // for the divider and the next value for the cell. The third pair, for example, is
        // 2131361876 and 2131361877, and id names whichever was being looked up when a view was
        // absent.
        int id;
        missingId: {
            id = 2131361872;
            // Dividers are kept as plain View with no cast, so any view type under those IDs is
            // accepted.
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = 2131361873;
            // The cast is applied before the null check; casting null yields null, so an absent
            // view still reaches the break. A view of the wrong type throws ClassCastException
            // instead.
            ValueUnitView firstValue = (ValueUnitView) ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = 2131361874;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = 2131361875;
            ValueUnitView secondValue = (ValueUnitView) ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = 2131361876;
            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
            if (thirdDivider == null) {
                break missingId;
            }

            id = 2131361877;
            ValueUnitView thirdValue = (ValueUnitView) ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            id = 2131361878;
            View fourthDivider = ViewBindings.findChildViewById(rootView, id);
            if (fourthDivider == null) {
                break missingId;
            }

            id = 2131361879;
            ValueUnitView fourthValue = (ValueUnitView) ViewBindings.findChildViewById(rootView, id);
            if (fourthValue == null) {
                break missingId;
            }

            id = 2131361880;
            View fifthDivider = ViewBindings.findChildViewById(rootView, id);
            if (fifthDivider == null) {
                break missingId;
            }

            id = 2131361881;
            ValueUnitView fifthValue = (ValueUnitView) ViewBindings.findChildViewById(rootView, id);
            if (fifthValue == null) {
                break missingId;
            }

            id = 2131361882;
            View sixthDivider = ViewBindings.findChildViewById(rootView, id);
            if (sixthDivider == null) {
                break missingId;
            }

            id = 2131361883;
            ValueUnitView sixthValue = (ValueUnitView) ViewBindings.findChildViewById(rootView, id);
            if (sixthValue == null) {
                break missingId;
            }

            // rootView is whatever view bind received, which after inflate is the caller's parent.
            return new ValueUnitGridBinding(rootView, firstDivider, firstValue, secondDivider, secondValue,
                    thirdDivider, thirdValue, fourthDivider, fourthValue, fifthDivider,
                    fifthValue, sixthDivider, sixthValue);
        }
        // getResourceName supplies the package:type/entry name of the absent ID for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ValueUnitGridBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the children are added straight into it. A null parent
        // fails here, with "parent" as the message, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is merged into parent, so parent serves as the root.
        inflater.inflate(2131558431, parent);
        // bind searches parent's children, where the merged views now live, so every lookup runs
        // against the whole parent.
        return bind(parent);
    }
}
