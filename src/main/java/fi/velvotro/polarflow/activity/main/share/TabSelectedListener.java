package fi.velvotro.polarflow.activity.main.share;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ShareImageEditorActivity activity;

    TabSelectedListener(ShareImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab change subscribes to the processor. The first emission applies the layout once
        // content is ready, or right away if it already is, and each subscription ends after that
        // emission.
        ShareImageEditorActivity.getResultProcessor(activity).filter(result -> alwaysAccept(result)).take(1)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> applyTabSelection(tab, result));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void applyTabSelection(TabLayout.Tab tab, Boolean result2) {
        ShareImageEditorActivity.getBinding(activity).touchImage.resetScale();
        // The layout is applied before layoutMode is stored, and updateLayout uses its argument,
        // so this order does not change the result.
        ShareImageEditorActivity.applyLayoutMode(activity, tab.getPosition());
        ShareImageEditorActivity.setLayoutMode(activity, tab.getPosition());
    }

    private static boolean alwaysAccept(Boolean result) {
        return true;
    }
}
