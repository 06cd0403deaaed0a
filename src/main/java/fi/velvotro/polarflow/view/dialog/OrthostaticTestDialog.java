package fi.velvotro.polarflow.view.dialog;

import android.content.Context;

import fi.velvotro.polarflow.R;

/**
 * Legacy info dialog for the orthostatic test that gives a title, a support link and two
 * onboarding images.
 */
public class OrthostaticTestDialog extends ViewPagerInfoDialog
{

    public OrthostaticTestDialog(Context context)
    {
        super(context);
    }

    @Override
    int getTitleResId()
    {
        return R.string.orthostatic_rate_info_dialog_title;
    }

    @Override
    public String getInfoUrl()
    {
        return "https://support.fitness-vendor.example/en/orthostatic-test?blredir&utm_source=Flow_InApp_Link&utm_medium=app";
    }

    @Override
    public int[] getPageLayouts()
    {
        // The pages are shown in array order, so the page with the first onboarding image comes first.
        return new int[] { R.layout.orthostatic_test_info_dialog_page1, R.layout.orthostatic_test_info_dialog_page2 };
    }


}
