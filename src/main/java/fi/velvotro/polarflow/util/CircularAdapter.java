/*
 * Makes an ArrayAdapter look endless by reporting Integer.MAX_VALUE items and mapping each
 * position back onto the real list with modulo. Subclasses supply the real count and the middle.
 * Each add, addAll or remove recomputes middle, a position near half the range that maps to the
 * first item.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Collection;

public abstract class CircularAdapter<T> extends ArrayAdapter<T> {
    protected int middle;

    public abstract int getRealCount();

    public abstract int getMiddle();

    public CircularAdapter(Context context) {
        super(context, -1);
    }

    public static final int HALF_MAX_VALUE = Integer.MAX_VALUE / 2;

    /**
     * Sets middle to the largest multiple of count not above HALF_MAX_VALUE, so middle % count is
     * 0. Example: 1073741823 with count 10 gives 1073741823 - 3 = 1073741820. A count of 0 or less
     * leaves middle at HALF_MAX_VALUE.
     */
    protected void setMiddle(int count) {
        if (count > 0) {
            this.middle = (HALF_MAX_VALUE - (HALF_MAX_VALUE % count));
        } else {
            this.middle = HALF_MAX_VALUE;
        }

    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public T getItem(int position) {
        // Position 23 with 10 real items reads item 3.
        return super.getItem(position % getRealCount());
    }

    @Override
    public void add(T object) {
        super.add(object);
        setMiddle(getRealCount());
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        super.addAll(collection);
        setMiddle(getRealCount());
    }

    @Override
    public void remove(T object) {
        super.remove(object);
        setMiddle(getRealCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
