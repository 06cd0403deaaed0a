/*
 * Turns a pair of integers, a category and an item index, into what one info drawer entry shows
 * and does: a title value, a layout value, an optional ComposeView and a click action. Categories
 * 0 to 5 select CLSType, CLBType, TLPType, SLPType, NRType and AlertnessType, and the index picks
 * a constant by ordinal. The constructor starts two background loads whose results are written on
 * the Android main thread into startDayOfWeek and dateTimeString. The click handler reads those
 * fields, so the navigation cases that need them do nothing until the loads have delivered. Call
 * dispose to cancel the loads when the entry is no longer needed.
 */
package fi.velvotro.polarflow.util.infodrawer;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupActivity;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupFullscreenGraphActivity;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.view.dialog.SleepPlusStagesInfoDialog;
import fi.velvotro.polarflow.view.dialog.SleepScoreInfoDialog;
import fi.velvotro.polarflow.view.dialog.SleepContinuityInfoDialog;
import fi.velvotro.polarflow.view.dialog.SleepStagesInfoDialog;
import fi.velvotro.polarflow.view.dialog.TrainingLoadInfoDialog;
import fi.velvotro.polarflow.view.dialog.TrainingLoadShortInfoDialog;
import fi.velvotro.polarflow.view.dialog.RecoveryInfoDialog;
import fi.velvotro.polarflow.view.dialog.TrainingLoadProInfoDialog;

import kotlin.Unit;

import org.joda.time.LocalDate;

import timeutil.DateTimeUtils;

/**
 * Each instance resolves its own repositories and starts its own pair of loads, so the loaded
 * fields are not shared between entries.
 */
public class InfoDrawerController {

    /**
     * Values outside 0 to 5 make both getters return 0, give an empty ComposeView, and make clicks
     * do nothing.
     */
    private final int category;
    /**
     * This is an ordinal into the selected enum. Index 0 is NONE in every enum shown here, and an
     * index at or past the enum's size makes values()[itemIndex] throw
     * ArrayIndexOutOfBoundsException.
     */
    private final int itemIndex;

    /**
     * Both fields stay null until their loads deliver. They are written on the main thread, where
     * click listeners also run, so no extra synchronization is used.
     */
    private StartDayOfWeek startDayOfWeek = null;
    private String dateTimeString = null;

    private final RepositoryProvider repositoryProvider;

    /**
     * Collects both load subscriptions so that dispose can cancel them together.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public InfoDrawerController(int category, int itemIndex) {
        this.category = category;
        this.itemIndex = itemIndex;

        // Looks up RepositoryProvider through Hilt's EntryPointAccessors on the application
        // context. This requires that interface to be installed as a Hilt entry point.
        repositoryProvider = dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.appContext, RepositoryProvider.class);

        // The preference read runs on the io scheduler, and its result is stored on the main
        // thread.
        disposables.add(
                Single.fromCallable(() -> fetchStartDayOfWeek())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> setStartDayOfWeek(result))
        );

        // If loading the latest session fails, the error path passes null. dateTimeString then
        // stays null, and the TLP week navigation never fires.
        disposables.add(
                Single.fromCallable(() -> fetchLatestTrainingSession())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> onTrainingSessionLoaded(result), error -> onTrainingSessionLoaded(null))
        );
    }

    /**
     * This interface is passed to EntryPointAccessors.fromApplication in the constructor to obtain
     * both repository adapters.
     */
    public interface RepositoryProvider {
        TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionRepositoryAdapter();

        UserPreferencesRepositoryJavaAdapter getUserPreferencesRepositoryJavaAdapter();
    }

    public ComposeView createComposeView(Context context) {
        // Only category 5 delegates to AlertnessType. Every other category gets a new ComposeView
        // with no content set here.
        if (category == 5) {
            // 5 is Alertness
            return AlertnessType.values()[itemIndex].getComposeView(context);
        }

        return new ComposeView(context);
    }

    public int getInfoDrawerTitle() {
        // Each branch reads the title from that category's enum. For example, category 1 with
        // itemIndex 2 selects CLBType.HOW_CAN_I_LEARN_MORE and returns 2131952157.
        if (category == 0) {
            return CLSType.values()[itemIndex].getInfoDrawerTitle();
        } else if (category == 1) {
            return CLBType.values()[itemIndex].getInfoDrawerTitle();
        } else if (category == 2) {
            return TLPType.values()[itemIndex].getInfoDrawerTitle();
        } else if (category == 3) {
            return SLPType.values()[itemIndex].getInfoDrawerTitle();
        } else if (category == 4) {
            return NRType.values()[itemIndex].getInfoDrawerTitle();
        } else if (category == 5) {
            return AlertnessType.values()[itemIndex].getInfoDrawerTitle();
        }

        return 0;
    }

    /**
     * Same as getInfoDrawerTitle; the name the drawer card reads the title by.
     */
    public int getInfoDrawerTitle2() {
        return getInfoDrawerTitle();
    }

    public int getLayoutResource() {
        // Uses the same category dispatch as getInfoDrawerTitle, but with no branch for category
        // 5.
        if (category == 0) {
            return CLSType.values()[itemIndex].getLayoutResource();
        } else if (category == 1) {
            return CLBType.values()[itemIndex].getLayoutResource();
        } else if (category == 2) {
            return TLPType.values()[itemIndex].getLayoutResource();
        } else if (category == 3) {
            return SLPType.values()[itemIndex].getLayoutResource();
        } else if (category == 4) {
            return NRType.values()[itemIndex].getLayoutResource();
        }

        // not used with Alertness
        return 0;
    }

    /**
     * Handles a click by category and then by enum constant. Each case navigates to another
     * activity, opens a browser, or shows an info dialog, and whatIs records which dialog page to
     * preselect. Category 5, out-of-range categories and NONE constants take no action.
     */
    private void onItemClick(View view) {
    if (category == 0) {
        // Zero leaves the dialog on its first page, because the page is changed only when whatIs
        // is above zero.
        int whatIs = 0;
        CLSType type = CLSType.values()[itemIndex];

        switch (type) {
            case WHAT_IS_CARDIO_LOAD_STATUS:
            case HOW_CAN_I_LEARN_MORE:
            case CAN_I_SEE_THIS_ON_MY_WATCH:
            case AM_I_TRAINING_TOO_MUCH:
            case CAN_I_SEE_THIS_FOR_LONGER_PERIOD_OF_TIME:
            case SHOULD_I_KEEP_PRODUCTIVE:
                whatIs = 0;
                break;
            // This is the only CLS constant that opens the dialog on page 1. The other six dialog
            // cases stay on page 0.
            case WHAT_CAN_I_DO_TO_MINIMIZE_RISK:
                whatIs = 1;
                break;

            case WHERE_DOES_MY_STATUS_COME_FROM:
            case HOW_DO_I_KEEP_PRODUCTIVE:
            case WHY_AM_I_STILL_SEEING_ESTIMATE:
            case WHY_AM_I_NOT_SEEING_MY_STATUS_ANYMORE:
                // go to cardio graph instead of popup
                if (startDayOfWeek != null) {
                    LocalDate date = DateTimeUtils.weekStart(LocalDate.now(), startDayOfWeek);
                    Intent intent = new Intent(view.getContext(), CardioLoadBuildupActivity.class);
                    intent.putExtra("fi.velvotro.polarflow.activity.main.cardioloadstatus.EXTRA_WEEK_START", date);
                    view.getContext().startActivity(intent);
                }
                return;
            default:
                return;
        }

        // remaining cases show the info dialog
        TrainingLoadShortInfoDialog dialog = new TrainingLoadShortInfoDialog(view.getContext());
        dialog.show();
        if (whatIs > 0) {
            dialog.setCurrentPage(whatIs);
        }
    } else if (category == 1) { // CLB card
        int whatIs = 0;
        CLBType type = CLBType.values()[itemIndex];

        switch (type) {
            case WHAT_IS_THIS_GRAPH_FOR:
            case HOW_CAN_I_LEARN_MORE:
            case CAN_I_SEE_THIS_ON_MY_WATCH:
            case WHAT_ARE_THOSE_RED_BARS:
                whatIs = 0;
                break;
            // This case opens page 1, and the three strain and tolerance cases below open page 2.
            // For example, itemIndex 6 (WHAT_DOES_STRAIN_MEAN) gives whatIs 2.
            case WHAT_COLORS_STAND_FOR:
                whatIs = 1;
                break;
            case WHAT_DOES_STRAIN_MEAN:
            case WHY_AM_I_NOT_SEEING_MY_STRAIN_AND_TOLERANCE:
            case HOW_CAN_I_IMPROVE_TOLERANCE:
                whatIs = 2;
                break;
            // Starts the fullscreen graph with no extras, so unlike the CLS graph cases it does
            // not wait on either loaded field.
            case AM_I_GETTING_FITTER:
                // go to bigger cardio graph instead of popup
                Intent intent = new Intent(view.getContext(), CardioLoadBuildupFullscreenGraphActivity.class);
                view.getContext().startActivity(intent);
                return;
            default:
                return;
        }

        // remaining cases show the info dialog
        TrainingLoadInfoDialog dialog = new TrainingLoadInfoDialog(view.getContext());
        dialog.show();
        if (whatIs > 0) {
            dialog.setCurrentPage(whatIs);
        }


    } else if (category == 2) { // training session card
        int whatIs = 0;
        TLPType type = TLPType.values()[itemIndex];

        switch (type) {
            case WHAT_IS_TRAINING_LOAD:
            case HOW_CAN_I_LEARN_MORE:
            case CAN_I_SEE_THIS_ON_MY_WATCH:
            case HOW_SHOULD_I_READ_VALUES:
            case WHEN_IS_BASELINE_AVAILABLE:
                whatIs = 0;
                break;
            case HOW_DOES_THIS_AFFECT_TRAINING:
                // go to cardio load buildup
                if (startDayOfWeek != null && dateTimeString != null) {
                    LocalDate date = DateTimeUtils.weekStart(FormatUtils.parseLocalDate(dateTimeString), startDayOfWeek);
                    Intent intent = new Intent(view.getContext(), CardioLoadBuildupActivity.class);
                    intent.putExtra("fi.velvotro.polarflow.activity.main.cardioloadstatus.EXTRA_WEEK_START", date);
                    view.getContext().startActivity(intent);
                }
                return;
            // Opens the pro dialog on page 3 through selectPage, which is the page method this
            // dialog type uses.
            case WHY_SHOULD_I_ESTIMATE_SESSION:
                whatIs = 3;
                break;
            default:
                return;
        }

        // remaining cases show the info dialog
        TrainingLoadProInfoDialog dialog = new TrainingLoadProInfoDialog(view.getContext());
        dialog.show();
        if (whatIs > 0) {
            dialog.selectPage(whatIs);
        }
    } else if (category == 3) { // Sleep Plus Stages card
        int whatIs = 0;
        SLPType type = SLPType.values()[itemIndex];

        switch (type) {
            case WHAT_DOES_SLEEP_STRUCTURE_MEAN:
            case HOW_CAN_I_LEARN_MORE:
                whatIs = 0;
                break;
            case WHAT_IS_SLEEP_CYCLE:
                whatIs = 1;
                break;
            case WHAT_IS_GRAY_BLOCK_AMONG_MY_SLEEP_STAGES:
            case HOW_SHOULD_WEAR_MY_WATCH:
            case WHERE_ARE_MY_SLEEP_STAGES:
                // open the support page in a browser instead of popup
                BrowserLauncher.launchBrowser(view.getRootView(), () -> openSleepPlusStagesSupport(view));
                return;
            case WHAT_IS_SLEEP_SCORE:
                // Sleep Score
                SleepScoreInfoDialog sleepScoreDialog = new SleepScoreInfoDialog(view.getContext());
                sleepScoreDialog.show();
                return;
            // This case and the next open the same continuity dialog, one on page 1 and the other
            // on page 2.
            case WHEN_IS_AN_INTERRUPTION_CONSIDER_LONG:
                //Sleep Continuity
                SleepContinuityInfoDialog sleepContinuityDialog = new SleepContinuityInfoDialog(view.getContext());
                sleepContinuityDialog.show();
                sleepContinuityDialog.setCurrentPage(1);
                return;
            case WHAT_SHOULD_I_KNOW_ABOUT_SLEEP_CONTINUITY:
                //Sleep Continuity
                sleepContinuityDialog = new SleepContinuityInfoDialog(view.getContext());
                sleepContinuityDialog.show();
                sleepContinuityDialog.setCurrentPage(2);
                return;
            // The regeneration, REM and deep sleep cases share one dialog and select pages 0, 1
            // and 2.
            case WHAT_IS_SLEEP_REGENERATION:
                SleepPlusStagesInfoDialog sleepPlusStagesInfoDialog = new SleepPlusStagesInfoDialog(view.getContext());
                sleepPlusStagesInfoDialog.show();
                return;
            case WHY_IS_REM_SLEEP_IMPORTANT:
                sleepPlusStagesInfoDialog = new SleepPlusStagesInfoDialog(view.getContext());
                sleepPlusStagesInfoDialog.show();
                sleepPlusStagesInfoDialog.setCurrentPage(1);
                return;
            case WHY_IS_DEEP_SLEEP_IMPORTANT:
                sleepPlusStagesInfoDialog = new SleepPlusStagesInfoDialog(view.getContext());
                sleepPlusStagesInfoDialog.show();
                sleepPlusStagesInfoDialog.setCurrentPage(2);
                return;
            default:
                return;
        }

        // Only the two cases that break reach this dialog, and WHAT_IS_SLEEP_CYCLE gives page 1.
        SleepStagesInfoDialog dialog = new SleepStagesInfoDialog(view.getContext());
        dialog.show();
        if (whatIs > 0) {
            dialog.setCurrentPage(whatIs);
        }
    } else if (category == 4) { // Recovery card
        NRType type = NRType.values()[itemIndex];

        // This switch has no default, so NONE simply ends the method with no action.
        switch (type) {
            case WHAT_CAN_I_LEARN_FROM_ANS_CHARGE:
                RecoveryInfoDialog dialog = new RecoveryInfoDialog(view.getContext());
                dialog.show();
                dialog.scrollToPage(1);
                return;
            case WHAT_DOES_MY_SLEEP_CHARGE_TELL_ME:
                dialog = new RecoveryInfoDialog(view.getContext());
                dialog.show();
                dialog.scrollToPage(2);
                return;
            case HOW_SHOULD_I_WEAR_MY_WATCH:
            case WHAT_IS_NIGHTLY_RECHARGE_ALL_ABOUT:
            case WHAT_IS_MY_BASELINE:
                dialog = new RecoveryInfoDialog(view.getContext());
                dialog.show();
                return;
                // Unlike the other recovery cases, this one builds an ACTION_VIEW intent first and
                // has the launcher callback start it in a browser.
                case WHY_IS_MY_ANS_BASELINE_TAKING_LONGER_TO_BUILD:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://support.vendor.example/en/nightly-recharge-recovery-measurement?blredir&utm_source=InApp_Link&utm_medium=app"));
                    BrowserLauncher.launchBrowser(view.getRootView(), () -> startIntentFromView(view, intent));
                    break;
            }
        }
    }

    /**
     * Returns null in place of kotlin.Unit so that the method can serve as the Kotlin function
     * BrowserLauncher takes.
     */
    private static Unit openSleepPlusStagesSupport(View view) {
        Uri uri = Uri.parse("https://support.vendor.example/en/sleep-plus-stages-feature?blredir&utm_source=InApp_Link&utm_medium=app");
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return null;
    }

    /**
     * Same shape as openSleepPlusStagesSupport, but it starts an intent the caller has already
     * built.
     */
    private static Unit startIntentFromView(View view, Intent intent) {
        view.getContext().startActivity(intent);
        return null;
    }

    private StartDayOfWeek fetchStartDayOfWeek() {
        // Called only from the io-scheduled Single, so a blocking repository read here does not
        // stall the main thread.
        return repositoryProvider.getUserPreferencesRepositoryJavaAdapter().getStarDayOfWeek();
    }

    private void setStartDayOfWeek(StartDayOfWeek startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    private TrainingSessionInterface fetchLatestTrainingSession() {
        return repositoryProvider.getTrainingSessionRepositoryAdapter().getLatestTrainingSession();
    }

    /**
     * A null session leaves dateTimeString as it was, which is null since this field is written
     * only here.
     */
    private void onTrainingSessionLoaded(TrainingSessionInterface tsi) {
        if (tsi != null) {
            dateTimeString = tsi.getDateTimeString();
        }
    }

    /**
     * Cancels both loads. A result that has not yet arrived is no longer delivered, so the fields
     * keep their current values.
     */
    public void dispose() {
        disposables.dispose();
    }

    public View.OnClickListener getClickListener() {
        // Returns a new listener on each call. Each one routes to onItemClick and reads the loaded
        // fields as they are at click time.
        return view -> onItemClick(view);
    }

    public int getCategory() {
        return category;
    }

    public int getItemIndex() {
        return  itemIndex;
    }
}
