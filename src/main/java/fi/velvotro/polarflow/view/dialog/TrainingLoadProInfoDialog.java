/*
 * Presents the training load info as four swipeable pages of TrainingInfoView. setupContent fills
 * a private PagerAdapter with InfoData entries, attaches it to the layout's ViewPager and links a
 * PageIndicatorLayout. selectPage can then jump to a page, but it has an effect only after
 * setupContent has run. The help action opens a support page through BrowserLauncher.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingInfoView;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class TrainingLoadProInfoDialog extends BaseInfoDialog {
    /**
     * Null until setupContent assigns them; selectPage checks both before use.
     */
    private TrainingLoadPagerAdapter adapter;
    private ViewPager pager;

    private static class TrainingLoadPagerAdapter extends PagerAdapter {
        /**
         * Empty until setItems is called, so the count starts at 0.
         */
        private List<TrainingInfoView.InfoData> items = new ArrayList();

        TrainingLoadPagerAdapter() {
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            List<TrainingInfoView.InfoData> list = this.items;
            // A null list counts as zero pages rather than throwing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison holds because instantiateItem returns the page view itself as
            // its key.
            return view == obj;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public View instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            TrainingInfoView page = new TrainingInfoView(context);
            // position must be in 0 to getCount()-1, or get throws IndexOutOfBoundsException.
            page.setData(this.items.get(position));
            container.addView(page, 0);
            return page;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view created in instantiateItem, so the cast is valid.
            container.removeView((View) object);
        }

        public void setItems(List<TrainingInfoView.InfoData> items) {
            // Keeps the caller's list reference without a copy; later edits need
            // notifyDataSetChanged to reach the pager.
            this.items = items;
        }
    }

    public TrainingLoadProInfoDialog(Context context) {
        super(context);
    }

    /**
     * Jumps to page index without smooth scrolling. It does nothing before setupContent has set
     * the adapter and pager, or when index is at least the page count. With four pages,
     * selectPage(3) shows the last page and selectPage(4) is ignored.
     */
    public void selectPage(int index) {
        TrainingLoadPagerAdapter trainingLoadPagerAdapter = this.adapter;
        if (trainingLoadPagerAdapter == null || this.pager == null || trainingLoadPagerAdapter.getCount() <= index) {
            return;
        }
        this.pager.setCurrentItem(index, false);
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getLayoutResId() {
        // Same layout id as NightlyRechargeInfoDialog, so the pager and indicator ids below must
        // exist in it.
        return 2131559251;
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void openHelpPage() {
        // The intent is only prepared here; it starts when BrowserLauncher runs the callback.
        final Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://support.vendor.example/en/training-load-pro?blredir&utm_source=Flow_InApp_Link&utm_medium=app"));
        BrowserLauncher.launchBrowser(binding.getRoot(), () -> startIntent(i));
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void setupContent() {
        this.pager = (ViewPager) findViewById(2131363368);
        PageIndicatorLayout indicator = (PageIndicatorLayout) findViewById(2131363366);
        List<TrainingInfoView.InfoData> pages = new ArrayList<>();
        TrainingInfoView.InfoData infoData = new TrainingInfoView.InfoData();
        // ballsColor holds a color resource id; 0 in other fields means no resource, since Android
        // never assigns id 0.
        infoData.ballsColor = 2131099757;
        infoData.glyphRes = 0;
        infoData.title = 2131952148;
        infoData.subtitle = 2131952136;
        infoData.firstTextRes = 0;
        infoData.secondTextRes = 0;
        pages.add(infoData);
        TrainingInfoView.InfoData infoData2 = new TrainingInfoView.InfoData();
        infoData2.ballsColor = 2131100668;
        infoData2.glyphRes = 0;
        infoData2.title = 2131955421;
        infoData2.subtitle = 2131952421;
        infoData2.firstTextRes = 0;
        infoData2.secondTextRes = 0;
        pages.add(infoData2);
        TrainingInfoView.InfoData infoData3 = new TrainingInfoView.InfoData();
        // The third page sets ballsColor to 0 and sets a glyph instead, the reverse of the other
        // three pages.
        infoData3.ballsColor = 0;
        infoData3.glyphRes = 2131953146;
        infoData3.title = 2131955422;
        infoData3.subtitle = 2131955423;
        infoData3.firstTextRes = 0;
        infoData3.secondTextRes = 0;
        pages.add(infoData3);
        TrainingInfoView.InfoData infoData4 = new TrainingInfoView.InfoData();
        infoData4.ballsColor = 2131100927;
        infoData4.glyphRes = 0;
        infoData4.title = 2131955424;
        infoData4.subtitle = 2131955427;
        // Only this fourth page fills both text fields.
        infoData4.firstTextRes = 2131955426;
        infoData4.secondTextRes = 2131955425;
        pages.add(infoData4);
        TrainingLoadPagerAdapter trainingLoadPagerAdapter = new TrainingLoadPagerAdapter();
        this.adapter = trainingLoadPagerAdapter;
        // Items go in before setAdapter so the pager sees all four pages when it attaches.
        trainingLoadPagerAdapter.setItems(pages);
        this.pager.setAdapter(this.adapter);
        // The indicator is told there are 4 pages and starts at position 0, in step with the
        // pager.
        indicator.setupWithPager(this.adapter.getCount(), 0, this.pager);
        this.adapter.notifyDataSetChanged();
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getTitleResId() {
        return 2131955419;
    }

    private Unit startIntent(Intent i) {
        getContext().startActivity(i);
        return null;
    }
}
