/*
 * Shows a three-page swipeable explainer for nightly recharge inside the BaseInfoDialog panel: an
 * intro, the ANS rating and the ANS recharge status. BaseInfoDialog.onStart inflates
 * info_item_recovery_pager, then calls setupContent, which builds the page data and gives it to a
 * private adapter that creates one RechargeInfoView per page. scrollToPage lets callers jump to a
 * page once that has happened. The help button reaches openHelpPage, which opens a help web page
 * through BrowserLauncher.
 */
package fi.velvotro.polarflow.view.dialog;

import ui.recharge.RechargeInfoView;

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

import java.util.ArrayList;
import java.util.List;

public class RecoveryInfoDialog extends BaseInfoDialog
{
    private RecoveryPagerAdapter pagerAdapter;
    private ViewPager pager;

    public RecoveryInfoDialog(Context context)
    {
        super(context);
    }

    @Override
    void setupContent()
    {
        // These lookups require the layout from getLayoutResId to already be inflated, so
        // setupContent only works when called from onStart.
        pager = findViewById(R.id.view_pager);
        PageIndicatorLayout pageIndicatorLayout = findViewById(R.id.page_indicator);
        List<RechargeInfoView.RechargeInfoData> items = new ArrayList<>();

        RechargeInfoView.RechargeInfoData introData = new RechargeInfoView.RechargeInfoData();
        // The intro page uses 0 for its title, footer and badge resources. Only its body text is
        // set, and it alone is highlighted.
        introData.titleRes = 0;
        introData.bodyRes = R.string.nightly_recharge_info_intro_text;
        introData.footerRes = 0;
        introData.badgeRes = 0;
        introData.hasGraph = false;
        introData.showFooter = false;
        introData.isHighlighted = true;
        items.add(introData);

        // Second page: ANS rating, with a footer and badge but no graph.
        RechargeInfoView.RechargeInfoData ansRatingData = new RechargeInfoView.RechargeInfoData();
        ansRatingData.titleRes = R.string.nightly_recharge_ans_rating;
        ansRatingData.bodyRes = R.string.nightly_recharge_info_ans_rating_text;
        ansRatingData.footerRes = R.string.nightly_recharge_ans_recharge_status_info_short;
        ansRatingData.badgeRes = R.string.nightly_recharge_above_average;
        ansRatingData.hasGraph = false;
        ansRatingData.showFooter = true;
        ansRatingData.isHighlighted = false;
        items.add(ansRatingData);

        // Third page: recharge status. It is the only page with a graph, and it shows a footer
        // with resource 0.
        RechargeInfoView.RechargeInfoData ansRechargeStatusData = new RechargeInfoView.RechargeInfoData();
        ansRechargeStatusData.titleRes = R.string.nightly_recharge_ans_recharge;
        ansRechargeStatusData.bodyRes = R.string.nightly_recharge_info_status_text;
        ansRechargeStatusData.footerRes = 0;
        ansRechargeStatusData.badgeRes = R.string.nightly_recharge_ans_status_charging;
        ansRechargeStatusData.hasGraph = true;
        ansRechargeStatusData.showFooter = true;
        ansRechargeStatusData.isHighlighted = false;
        items.add(ansRechargeStatusData);

        // A new adapter is made on every start, so any page chosen earlier with scrollToPage is
        // reset to 0.
        pagerAdapter = new RecoveryInfoDialog.RecoveryPagerAdapter();
        pagerAdapter.setItems(items);
        pager.setAdapter(pagerAdapter);
        // The indicator receives 3 pages and starting page 0, matching the pager.
        pageIndicatorLayout.setupWithPager(pagerAdapter.getCount(), 0, pager);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    int getTitleResId()
    {
        return R.string.nightly_recharge_info_title;
    }

    @Override
    int getLayoutResId()
    {
        return R.layout.info_item_recovery_pager;
    }

    @Override
    void openHelpPage() {
        // Opens the help web page through BrowserLauncher, which receives the root view and a
        // callback that starts the ACTION_VIEW intent. The callback returns null to satisfy its
        // return type.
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

    public void scrollToPage(int pageNumber)
    {
        // Both fields are null until setupContent runs, so calls made before the dialog starts do
        // nothing.
        if (pagerAdapter != null && pager != null)
        {
            // Only indices below the page count are used. With 3 pages, scrollToPage(2) jumps
            // straight to the last page without animation, while scrollToPage(3) is ignored.
            if (pagerAdapter.getCount() > pageNumber)
            {
                pager.setCurrentItem(pageNumber, false);
            }
        }
    }

    /**
     * Builds a page view for each position on demand and uses the view itself as the page key, so
     * isViewFromObject compares by identity.
     */
    private static class RecoveryPagerAdapter extends PagerAdapter
    {
        private List<RechargeInfoView.RechargeInfoData> items;

        RecoveryPagerAdapter()
        {
            items = new ArrayList<>();
        }

        public void setItems(List<RechargeInfoView.RechargeInfoData> items)
        {
            // Keeps the caller's list reference, so later edits to it show up after
            // notifyDataSetChanged.
            this.items = items;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position)
        {
            Context context = collection.getContext();
            RechargeInfoView autoSamplingView = new RechargeInfoView(context);
            // Position must be below getCount, or items.get throws IndexOutOfBoundsException.
            autoSamplingView.setData(items.get(position));
            collection.addView(autoSamplingView, 0);
            return autoSamplingView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the same view that instantiateItem returned as the key.
            container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
            // A null list yields zero pages instead of a NullPointerException.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o)
        {
            return v == o;
        }
    }
}
