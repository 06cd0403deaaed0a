package fi.velvotro.polarflow.activity.main.settings;

import android.view.View;

import java.util.Stack;

/**
 * Root views of destroyed device settings pages. A page pushes its root view here in
 * onDestroyView and the next page takes one through DeviceSettingsViewPagerActivity.getRecycledView
 * instead of inflating the large settings layout again; the activity empties the pool when it is
 * destroyed. Used from the UI thread only.
 */
final class ViewPool {
    static final Stack<View> views = new Stack<>();

    private ViewPool() {
    }
}
