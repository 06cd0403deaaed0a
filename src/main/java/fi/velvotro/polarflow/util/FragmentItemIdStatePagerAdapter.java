/*
 * Creates each page's fragment on demand, adds and removes fragments in one transaction per pager
 * update, and keeps a removed page's saved state in savedStates under its item id. The pager calls
 * startUpdate, then instantiateItem and destroyItem for pages coming and going, setPrimaryItem for
 * the shown page, and finishUpdate, which commits the batch. Live fragments sit in fragments under
 * the same ids; saveState writes both maps into one Bundle and restoreState rebuilds them.
 */
package fi.velvotro.polarflow.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A fragment state pager adapter whose pages are known by getItemId instead of by position: the
 * saved state of a page that leaves the pager is kept under its id, so it comes back with the
 * same page even after pages were added before it (the activity and training diary pagers grow
 * to the past). By default the id is the position.
 */
public abstract class FragmentItemIdStatePagerAdapter extends PagerAdapter {

    /**
     * Bundle layout written by saveState: ids with saved states under itemIds, each state under
     * state: plus its id, each live fragment under f: plus its id; ids 3 and 5 saved and 7 live
     * give itemIds [3, 5], state:3, state:5 and f:7.
     */
    private static final String KEY_STATE_IDS = "itemIds";
    private static final String KEY_STATE_PREFIX = "state:";
    private static final String KEY_FRAGMENT_PREFIX = "f:";

    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem and committed and reset by finishUpdate, so
     * all changes of one update go in together.
     */
    private FragmentTransaction currentTransaction = null;
    private final LongSparseArray<Fragment.SavedState> savedStates = new LongSparseArray<>();
    private final LongSparseArray<Fragment> fragments = new LongSparseArray<>();
    private Fragment currentPrimaryItem = null;

    public FragmentItemIdStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * The fragment shown at the given position.
     */
    public abstract Fragment getItem(int position);

    /**
     * The stable id of the page at the given position.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added to the container by its id, so a container without one cannot take
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        long itemId = getItemId(position);
        Fragment fragment = fragments.get(itemId);
        // A page still live, or restored by restoreState and already in the fragment manager, is
        // returned as is and not added again.
        if (fragment != null) {
            return fragment;
        }
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        fragment = getItem(position);
        Fragment.SavedState savedState = savedStates.get(itemId);
        if (savedState != null) {
            fragment.setInitialSavedState(savedState);
        }
        // Hidden until setPrimaryItem marks it as the shown page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.put(itemId, fragment);
        currentTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // The page may have moved since it was made, so its id is looked up from the fragment.
        int index = fragments.indexOfValue(fragment);
        if (index >= 0) {
            long itemId = fragments.keyAt(index);
            fragments.removeAt(index);
            // A fragment not yet added stores null, replacing any earlier state for that id, so
            // the page comes back fresh.
            savedStates.put(itemId, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        }
        currentTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Nothing changes when the same fragment is set again.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (currentTransaction != null) {
            // Committing now makes the fragments' views exist when the pager next calls
            // isViewFromObject; allowing state loss keeps a commit after the activity saved its
            // state from throwing.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        long[] ids = new long[savedStates.size()];
        for (int i = 0; i < savedStates.size(); i++) {
            ids[i] = savedStates.keyAt(i);
            state.putParcelable(KEY_STATE_PREFIX + ids[i], savedStates.valueAt(i));
        }
        state.putLongArray(KEY_STATE_IDS, ids);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.valueAt(i);
            if (fragment != null && fragment.isAdded()) {
                fragmentManager.putFragment(state, KEY_FRAGMENT_PREFIX + fragments.keyAt(i), fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        // Lets the Fragment.SavedState parcels be read with the app's classes.
        bundle.setClassLoader(loader);
        savedStates.clear();
        fragments.clear();
        long[] ids = bundle.getLongArray(KEY_STATE_IDS);
        if (ids != null) {
            for (long id : ids) {
                savedStates.put(id, bundle.getParcelable(KEY_STATE_PREFIX + id));
            }
        }
        for (String key : bundle.keySet()) {
            // Only live fragment keys start with f:; the id is the rest of the key, so f:7 gives
            // 7.
            if (key.startsWith(KEY_FRAGMENT_PREFIX)) {
                Fragment fragment = fragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    fragment.setMenuVisibility(false);
                    fragments.put(Long.parseLong(key.substring(KEY_FRAGMENT_PREFIX.length())), fragment);
                }
            }
        }
    }
}
