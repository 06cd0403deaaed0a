/*
 * A ViewPagerInfoDialog subclass that supplies the training load title, a help web page address
 * and five page layouts given as raw resource ids.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;

import fi.velvotro.polarflow.R;

public class TrainingLoadInfoDialog extends ViewPagerInfoDialog {
    public TrainingLoadInfoDialog(Context context) {
        super(context);
    }

    @Override
    int getTitleResId() {
        return R.string.training_load;
    }

    @Override
    public String getInfoUrl() {
        return "https://help.vendor.example/en/training-load-pro?blredir&utm_source=App_InApp_Link&utm_medium=app";
    }

    @Override
    public int[] getPageLayouts() {
        // Pages appear in array order. The last two ids are the same two that
        // TrainingLoadShortInfoDialog shows.
        return new int[] { 2131558732, 2131558739, 2131558741, 2131558749, 2131558751 };
    }
}
