/*
 * Shows a four-page swipeable explainer for the nightly ANS rating inside the BaseInfoDialog
 * panel. BaseInfoDialog.onStart inflates info_item_recovery_pager into the panel and then calls
 * setupContent. setupContent finds the pager and page indicator in that inflated layout, builds
 * the page data list and hands it to a private adapter that creates one AnsChargeView per page.
 * The panel's help button reaches openHelpPage, which opens a help web page through
 * BrowserLauncher.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

import ui.recharge.AnsChargeView;

import java.util.ArrayList;
import java.util.List;

public class AnsChargeInfoDialog extends BaseInfoDialog {

    /**
     * Graph variant stored on each page's data. The second page pairs ANS_GRAPH_NONE with
     * showIndicator true, and the other three pages each set their own value with no indicator.
     */
    public enum AnsGraphValue {
        ANS_GRAPH_NONE,
        ANS_GRAPH_MUCH_ABOVE,
        ANS_GRAPH_ABOVE,
        ANS_GRAPH_BELOW
    }

    private ChargePagerAdapter adapter;
    private ViewPager pager;

    public AnsChargeInfoDialog(Context context) {
        super(context);
    }

    @Override
    void setupContent() {
        // These lookups depend on onStart having already inflated getLayoutResId's layout, which
        // must contain view_pager and page_indicator.
        pager = findViewById(R.id.view_pager);
        PageIndicatorLayout pageIndicatorLayout = findViewById(R.id.page_indicator);
        // Pages appear in list order: much above, the indicator page, above, below. The pager
        // starts at index 0.
        List<AnsChargeView.AnsChargeData> items = new ArrayList<>();

        AnsChargeView.AnsChargeData aboveData = new AnsChargeView.AnsChargeData();
        aboveData.titleRes = fi.velvotro.polarflow.R.string.nightly_recharge_much_above_average_title;
        aboveData.valueRes = fi.velvotro.polarflow.R.string.nightly_recharge_much_above_average_value;
        aboveData.messageRes = fi.velvotro.polarflow.R.string.nightly_recharge_much_above_average_description;
        aboveData.graphValue = AnsGraphValue.ANS_GRAPH_MUCH_ABOVE;
        aboveData.showIndicator = false;
        items.add(aboveData);

        AnsChargeView.AnsChargeData averageData = new AnsChargeView.AnsChargeData();
        // This page uses 0 for all three text resources, so only its graph value and indicator
        // flag set it apart.
        averageData.titleRes = 0;
        averageData.valueRes = 0;
        averageData.messageRes = 0;
        averageData.graphValue = AnsGraphValue.ANS_GRAPH_NONE;
        averageData.showIndicator = true;
        items.add(averageData);

        AnsChargeView.AnsChargeData goodData = new AnsChargeView.AnsChargeData();
        goodData.titleRes = fi.velvotro.polarflow.R.string.nightly_recharge_above_average_title;
        goodData.valueRes = fi.velvotro.polarflow.R.string.nightly_recharge_above_average_value;
        goodData.messageRes = fi.velvotro.polarflow.R.string.nightly_recharge_above_average;
        goodData.graphValue = AnsGraphValue.ANS_GRAPH_ABOVE;
        goodData.showIndicator = false;
        items.add(goodData);

        AnsChargeView.AnsChargeData belowData = new AnsChargeView.AnsChargeData();
        belowData.titleRes = fi.velvotro.polarflow.R.string.nightly_recharge_below_average_title;
        belowData.valueRes = fi.velvotro.polarflow.R.string.nightly_recharge_below_average_value;
        belowData.messageRes = fi.velvotro.polarflow.R.string.nightly_recharge_below_average_description;
        belowData.graphValue = AnsGraphValue.ANS_GRAPH_BELOW;
        belowData.showIndicator = false;
        items.add(belowData);

        // Because onStart calls setupContent on every start, each reopening builds a new adapter
        // and page list.
        adapter = new ChargePagerAdapter();
        adapter.setItems(items);
        pager.setAdapter(adapter);
        // Passes the page count (4 here) and starting page 0 so the indicator matches the pager.
        pageIndicatorLayout.setupWithPager(adapter.getCount(), 0, pager);
        // Makes the pager query getCount and the pages again now that the items are set.
        adapter.notifyDataSetChanged();
    }

    @Override
    int getTitleResId() {
        return R.string.nightly_recharge_ans_rating;
    }

    @Override
    int getLayoutResId() {
        return R.layout.info_item_recovery_pager;
    }

    @Override
    void openHelpPage() {
        // Builds an ACTION_VIEW intent for the help web page. BrowserLauncher receives the root
        // view and a callback that starts it. The callback returns null to satisfy its return
        // type.
        final Intent openHelpPageIntent =
            new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://help.vendor.example/en/nightly-recharge-recovery-measurement?blredir&utm_source=App_InApp_Link&utm_medium=app")
            );
        BrowserLauncher.launchBrowser(
            binding.getRoot(),
            () -> {
                getContext().startActivity(openHelpPageIntent);
                return null;
            }
        );
    }

    /**
     * Creates pages on demand. instantiateItem returns the new view itself as the page key, so
     * isViewFromObject compares by identity and destroyItem can remove that same object.
     */
    private static class ChargePagerAdapter extends PagerAdapter {

        private List<AnsChargeView.AnsChargeData> items;

        ChargePagerAdapter() {
            items = new ArrayList<>();
        }

        /**
         * Keeps the caller's list reference, so later edits to that list become visible after
         * notifyDataSetChanged.
         */
        public void setItems(List<AnsChargeView.AnsChargeData> items) {
            this.items = items;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            AnsChargeView ansChargeView = new AnsChargeView(context);
            // Position must be below getCount, or items.get throws IndexOutOfBoundsException.
            ansChargeView.setData(items.get(position));
            container.addView(ansChargeView, 0);
            return ansChargeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // A null list from setItems gives an empty pager instead of a NullPointerException.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
