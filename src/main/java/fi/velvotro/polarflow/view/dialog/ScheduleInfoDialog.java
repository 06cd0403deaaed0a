/*
 * Gives BaseComposeInfoDialog the content of the training plan info dialog: a tag, a title string
 * resource, a support link and two pager pages from ScheduleInfoDialogSingletons.
 */
package fi.velvotro.polarflow.view.dialog;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.composables.PagerPage;

import java.util.List;

public final class ScheduleInfoDialog extends BaseComposeInfoDialog {
    @Override
    protected String getDialogTag() {
        // The tag is a fixed string, so every instance of this dialog reports the same tag.
        return "ScheduleInfoDialog";
    }

    @Override
    protected int getTitleResId() {
        return R.string.training_plan_onboarding_title;
    }

    @Override
    protected String getSupportUrl() {
        return "https://support.fitness-vendor.example/en/training-planner?blredir&utm_source=Flow_InApp_Link&utm_medium=app";
    }

    @Override
    protected List<PagerPage> getInfoItems() {
        // listOf keeps order, so the page built from getLambda1 is the first item and the one from
        // getLambda2 is the second.
        return kotlin.collections.CollectionsKt.listOf(
                new PagerPage(ScheduleInfoDialogSingletons.INSTANCE.getLambda1()),
                new PagerPage(ScheduleInfoDialogSingletons.INSTANCE.getLambda2())
        );
    }
}
