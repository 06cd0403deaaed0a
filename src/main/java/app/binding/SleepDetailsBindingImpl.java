/*
 * Concrete sleep details binding. A static table maps child view ids to slots 1 to 31, mapBindings
 * fills a 32-slot array from the view tree, and the private constructor casts the slots into the
 * parent's fields. A single dirtyFlags value tracks pending work under the instance lock:
 * construction calls invalidateAll, which marks the binding dirty and requests a rebind, and
 * executeBindings clears the value without setting any view content.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SleepDetailsBindingImpl extends SleepDetailsBinding3 {

    // Maps child view ids to their slot in the mapped views array.
    private static final android.util.SparseIntArray viewIdIndices;

    /**
     * Starts with all bits set and is overwritten by invalidateAll during construction. Any
     * non-zero value makes hasPendingBindings report true.
     */
    private long dirtyFlags = -1L;
    static {
        viewIdIndices = new android.util.SparseIntArray();
        viewIdIndices.put(2131363445, 1);
        viewIdIndices.put(2131363449, 2);
        viewIdIndices.put(2131363446, 3);
        viewIdIndices.put(2131363442, 4);
        viewIdIndices.put(2131363443, 5);
        viewIdIndices.put(2131363444, 6);
        viewIdIndices.put(2131363441, 7);
        viewIdIndices.put(2131362511, 8);
        viewIdIndices.put(2131365695, 9);
        viewIdIndices.put(2131365696, 10);
        viewIdIndices.put(2131365692, 11);
        viewIdIndices.put(2131365693, 12);
        viewIdIndices.put(2131365694, 13);
        viewIdIndices.put(2131365700, 14);
        viewIdIndices.put(2131365701, 15);
        viewIdIndices.put(2131365697, 16);
        viewIdIndices.put(2131365698, 17);
        viewIdIndices.put(2131365699, 18);
        viewIdIndices.put(2131365705, 19);
        viewIdIndices.put(2131365706, 20);
        viewIdIndices.put(2131365702, 21);
        viewIdIndices.put(2131365703, 22);
        viewIdIndices.put(2131365704, 23);
        viewIdIndices.put(2131365709, 24);
        viewIdIndices.put(2131365710, 25);
        viewIdIndices.put(2131365707, 26);
        viewIdIndices.put(2131365708, 27);
        viewIdIndices.put(2131365034, 28);
        viewIdIndices.put(2131365035, 29);
        viewIdIndices.put(2131363614, 30);
        viewIdIndices.put(2131363615, 31);
    }

    public SleepDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 32 is the slot count: the 31 ids from the table plus slot 0. The table never fills slot
        // 0, and the other constructor reads it as the info card.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 32, null, viewIdIndices));
    }
    private SleepDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots are not in field order. For example, the id mapped to 8 in the table fills
        // objects[8], which becomes sleepTitle, while objects[30] becomes deepSleepText.
        super(bindingComponent, view, 0, (TextView) objects[8], (ConstraintLayout) objects[7], (ConstraintLayout) objects[4], (PolarGlyphView) objects[5], (TextView) objects[6], (ConstraintLayout) objects[1], (TextView) objects[3], (CardView) objects[0], (ImageView) objects[2], (TextView) objects[30], (TextView) objects[31], (TextView) objects[28], (TextView) objects[29], (TextView) objects[11], (TextView) objects[12], (View) objects[13], (ConstraintLayout) objects[9], (TextView) objects[10], (TextView) objects[16], (TextView) objects[17], (View) objects[18], (ConstraintLayout) objects[14], (TextView) objects[15], (TextView) objects[21], (TextView) objects[22], (View) objects[23], (ConstraintLayout) objects[19], (TextView) objects[20], (TextView) objects[26], (TextView) objects[27], (ConstraintLayout) objects[24], (TextView) objects[25]);
        // Clears the card's plain view tag, after which setRootTag records this binding on the
        // root view.
        this.infoCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus non-zero matters to the methods shown, so 2 simply marks the
            // binding as pending.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int changedVariableId, Object callback, int id) {
        // No observable fields are registered, because localFieldCount is 0, so no change is ever
        // handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }
}
