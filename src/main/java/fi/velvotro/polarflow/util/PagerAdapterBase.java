package fi.velvotro.polarflow.util;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base of the app's fragment pager adapters: one fragment per page, kept by item id.
 */
public abstract class PagerAdapterBase extends FragmentPagerAdapter {

    protected PagerAdapterBase(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
