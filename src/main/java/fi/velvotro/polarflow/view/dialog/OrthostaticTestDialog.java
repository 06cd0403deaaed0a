package fi.velvotro.polarflow.view.dialog;

import android.content.Context;

import fi.velvotro.polarflow.R;

/**
 * Legacy info dialog for the orthostatic test that gives a title, a support link and two
 * onboarding images.
 */
public class OrthostaticTestDialog extends BaseInfoDialog2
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
    public String getSupportUrl()
    {
        return "https://support.fitness-vendor.example/en/orthostatic-test?blredir&utm_source=Flow_InApp_Link&utm_medium=app";
    }

    @Override
    public int[] getImageResIds()
    {
        // The images are shown in array order, so the first onboarding image comes first.
        return new int[] { R.drawable.ortostatic_onboarding1_email, R.drawable.ortostatic_onboarding2_email };
    }


}
