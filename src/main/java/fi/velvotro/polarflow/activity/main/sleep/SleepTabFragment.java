/*
 * Shows a Day/Week tab bar and, for the selected tab, swaps a new SleepPagerFragment into the
 * child container with a MODE argument equal to the tab's tag. The chosen tab is saved in UserData
 * when it is selected and restored when the view is recreated. SleepPagerCache items are cleared
 * before each page swap, so a new pager does not reuse entries from the previous mode.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.util.AppLog;

public class SleepTabFragment extends Fragment {
    private Bundle pageArguments;
    private Unbinder unbinder;

    @BindView(R.id.sleep_tab_fragment_tablayout) TabLayout tabLayout;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            // The sleep menu is added only when the host is MainActivity with its options menu not
            // hidden; any failure is logged and the menu is left without those items.
            if ((getActivity() instanceof MainActivity) && !((MainActivity)getActivity()).optionsMenuHidden) {
                inflater.inflate(R.menu.sleep_menu, menu);
            }
        } catch (Exception e) {
            AppLog.error("SleepTabFragment", "Cannot init sleep menu", e);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.sleep_tab_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        // The tags 0 and 1 are the MODE values passed to the pager and saved as the sleep tab.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.day)).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.week)).setTag(1));
        // The listener is attached after the tabs, so the automatic selection of the first added
        // tab does not fire it.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        tabLayout.setBackgroundColor(-1);
        // One bundle is reused for every page; showPage overwrites MODE on each call.
        pageArguments = new Bundle();

        int currentSavedTab = UserData.getUserData().getSleepTab();
        TabLayout.Tab currentTab = tabLayout.getTabAt(currentSavedTab);
        // Selecting a different tab fires the listener, which saves it and shows the page; if the
        // saved tab is already selected, select would not fire onTabSelected, so the cache is
        // cleared and the page is shown directly. If the saved index has no tab, no page is shown.
        if (currentSavedTab != tabLayout.getSelectedTabPosition()) {
            if (currentTab != null) {
                currentTab.select();
            }

        } else {
            SleepPagerCache.items.clear();
            showPage(currentSavedTab);
        }
        return view;
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            SleepPagerCache.items.clear();

            // A tab without a tag falls back to mode 0.
            int tag = 0;
            if (tab.getTag() != null) {
                tag = (Integer) tab.getTag();
            }

            UserData.getUserData().setSleepTab(tag);
            showPage(tag);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void showPage(int aMode) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SleepPagerFragment sleepPagerFragment = new SleepPagerFragment();
        pageArguments.putInt("MODE", aMode);
        sleepPagerFragment.setArguments(pageArguments);
        // replace removes the previous pager fragment from the container before adding the new
        // one.
        transaction.replace(R.id.sleep_tab_fragment_viewpager, sleepPagerFragment);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        // Clears the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
        super.onDestroyView();
    }
}
