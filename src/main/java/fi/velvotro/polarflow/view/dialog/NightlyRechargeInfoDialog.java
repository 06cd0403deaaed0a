/*
 * Presents the nightly recharge info as four swipeable tip pages. setupContent builds
 * RechargeTipsData entries, gives them to a private PagerAdapter, attaches that adapter to the
 * layout's ViewPager and links a PageIndicatorLayout to it. The adapter creates one
 * RechargeTipsView per page when the pager asks and removes it when the pager drops it.
 * openHelpPage opens a support page through BrowserLauncher.
 */
package fi.velvotro.polarflow.view.dialog;

import ui.recharge.RechargeTipsView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class NightlyRechargeInfoDialog extends BaseInfoDialog {
    /**
     * Both fields stay null until setupContent assigns them.
     */
    private NightlyRechargePagerAdapter adapter;
    private ViewPager pager;

    private static class NightlyRechargePagerAdapter extends PagerAdapter {
        /**
         * Starts as an empty list, so getCount returns 0 until setItems supplies pages.
         */
        private List<RechargeTipsView.RechargeTipsData> items = new ArrayList();

        NightlyRechargePagerAdapter() {
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            List<RechargeTipsView.RechargeTipsData> list = this.items;
            // A null list, which setItems(null) would allow, counts as zero pages instead of
            // throwing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(View view, Object object) {
            // Comparing by identity works because instantiateItem returns the page view itself as
            // the page key.
            return view == object;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public View instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            RechargeTipsView page = new RechargeTipsView(context);
            // position must lie in 0 to getCount()-1, or get throws IndexOutOfBoundsException.
            page.setData(this.items.get(position));
            // The returned view serves as the key that is passed back to isViewFromObject and
            // destroyItem.
            container.addView(page, 0);
            return page;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so the cast to View holds.
            container.removeView((View) object);
        }

        public void setItems(List<RechargeTipsView.RechargeTipsData> items) {
            // Stores the caller's list reference without a copy. Later edits to that list show
            // through, and the pager must then be told with notifyDataSetChanged.
            this.items = items;
        }
    }

    public NightlyRechargeInfoDialog(Context context) {
        super(context);
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getLayoutResId() {
        // Shares its layout id with TrainingLoadProInfoDialog, so both rely on the same pager and
        // indicator view ids.
        return 2131559251;
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void openHelpPage() {
        // The VIEW intent is only built here; it starts when BrowserLauncher runs the callback.
        final Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://support.vendor.example/en/nightly-recharge-recovery-measurement?blredir&utm_source=Flow_InApp_Link&utm_medium=app"));
        BrowserLauncher.launchBrowser(binding.getRoot(), () -> startIntent(i));
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void setupContent() {
        // This id and the indicator id must both exist in the shared layout.
        this.pager = (ViewPager) findViewById(2131363368);
        PageIndicatorLayout indicator = (PageIndicatorLayout) findViewById(2131363366);
        List<RechargeTipsView.RechargeTipsData> pages = new ArrayList<>();
        RechargeTipsView.RechargeTipsData tips = new RechargeTipsView.RechargeTipsData();
        // A 0 field names no resource, because Android never gives a resource the id 0. This first
        // page sets only valueRes and a divider.
        tips.glyphRes = 0;
        tips.summaryRes = 0;
        tips.valueRes = 2131955198;
        tips.bulletOneRes = 0;
        tips.bulletTwoRes = 0;
        tips.bulletThreeRes = 0;
        tips.bulletFourRes = 0;
        tips.captionRes = 0;
        tips.showDivider = true;
        pages.add(tips);
        RechargeTipsView.RechargeTipsData tips2 = new RechargeTipsView.RechargeTipsData();
        // The second page is the only one that fills all four bullets and the caption.
        tips2.glyphRes = 2131953127;
        tips2.summaryRes = 2131955197;
        tips2.valueRes = 2131955195;
        tips2.bulletOneRes = 2131954048;
        tips2.bulletTwoRes = 2131951775;
        tips2.bulletThreeRes = 2131954397;
        tips2.bulletFourRes = 2131952181;
        tips2.captionRes = 2131955196;
        tips2.showDivider = false;
        pages.add(tips2);
        RechargeTipsView.RechargeTipsData tips3 = new RechargeTipsView.RechargeTipsData();
        tips3.glyphRes = 2131953162;
        tips3.summaryRes = 2131955203;
        tips3.valueRes = 2131955202;
        tips3.bulletOneRes = 2131955199;
        // Reuses the string id of the previous page's fourth bullet, so both pages show the same
        // text there.
        tips3.bulletTwoRes = 2131952181;
        tips3.bulletThreeRes = 2131955201;
        // With bulletFourRes and captionRes at 0, this page has three bullets and no caption.
        tips3.bulletFourRes = 0;
        tips3.captionRes = 0;
        tips3.showDivider = false;
        pages.add(tips3);
        RechargeTipsView.RechargeTipsData tips4 = new RechargeTipsView.RechargeTipsData();
        tips4.glyphRes = 2131953208;
        tips4.summaryRes = 2131955206;
        tips4.valueRes = 2131955204;
        // The last page has a glyph, summary, value and caption but no bullets.
        tips4.bulletOneRes = 0;
        tips4.bulletTwoRes = 0;
        tips4.bulletThreeRes = 0;
        tips4.bulletFourRes = 0;
        tips4.captionRes = 2131955205;
        tips4.showDivider = false;
        pages.add(tips4);
        NightlyRechargePagerAdapter nightlyRechargePagerAdapter = new NightlyRechargePagerAdapter();
        this.adapter = nightlyRechargePagerAdapter;
        // Items are set before setAdapter so the pager reads the full count of four when it
        // attaches.
        nightlyRechargePagerAdapter.setItems(pages);
        this.pager.setAdapter(this.adapter);
        // The indicator gets the count (4 here) and start position 0, which matches the pager's
        // first page.
        indicator.setupWithPager(this.adapter.getCount(), 0, this.pager);
        this.adapter.notifyDataSetChanged();
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getTitleResId() {
        return 2131955187;
    }

    private Unit startIntent(Intent i) {
        getContext().startActivity(i);
        return null;
    }
}
