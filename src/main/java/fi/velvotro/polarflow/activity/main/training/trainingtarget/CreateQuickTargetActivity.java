/*
 * Shows one QuickTargetFragment page per goal type and saves the goal of the visible page only. In
 * edit mode a background task reads the existing target or favourite, overwrites startTime, notes
 * and sportId, sets loaded, then puts its goal on the matching page; save waits for that flag.
 * Saving builds the goal on the UI thread, stores it on a background thread and returns to the UI
 * thread to finish with RESULT_OK or show an error toast. The two ids, both defaulting to NONE,
 * choose which repository call stores it.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.List;

import app.messaging.BackgroundExecutor;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.favourite.FavouriteSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingTargetRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult;
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData;
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTrainingSessionTargetData;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetData;
import fi.velvotro.polarmathadt.types.Sport;

/**
 * Creates or edits a quick (volume) training target: one tab each for a duration, distance and
 * calorie goal, saved from the menu.
 * <ul>
 * <li>intent_training_target_id: edits that calendar target;</li>
 * <li>favourite_ecosystem_id: Long.MAX_VALUE creates a new favourite, any other id edits that
 * favourite;</li>
 * <li>otherwise a new calendar target is created, on the training diary day of EXTRA_DATE_STRING
 * when given.</li>
 * </ul>
 */
public class CreateQuickTargetActivity extends CreateQuickTargetActivityBase {
    private static final String TAG = "CreateQuickTargetActivity";
    public static final String INTENT_TRAINING_TARGET_ID = "intent_training_target_id";
    public static final String EXTRA_FAVOURITE_ECOSYSTEM_ID = "favourite_ecosystem_id";
    public static final String EXTRA_DATE_STRING = "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING";
    /**
     * Sentinels: NEW_FAVOURITE asks for a new favourite and NONE marks an absent extra, so neither
     * is treated as a real id.
     */
    private static final long NEW_FAVOURITE = Long.MAX_VALUE;
    private static final long NONE = Long.MIN_VALUE;

    /**
     * Assigned by injection code, hence not private; userPreferencesObserver is read in onCreate
     * after super.onCreate, so it must be set by then.
     */
    FavouriteRepositoryCoroutineJavaAdapter favouriteRepository;
    FavouriteSyncCoroutineJavaAdapter favouriteSync;
    SportCoroutineAdapter sportRepository;
    TrainingTargetRepositoryCoroutineJavaAdapter trainingTargetRepository;
    UserPreferencesObserver userPreferencesObserver;

    private ViewPager pager;
    private TrainingTargetPagerAdapter pagerAdapter;
    /**
     * Read once in onCreate and used both by the pages and when converting the goal on save.
     */
    private boolean useImperial;
    private long trainingTargetId = NONE;
    private long favouriteId = NONE;
    private DateTime startTime;
    /**
     * Kept when the loaded target has no sport or the favourite's sport is 0; saveTarget falls
     * back to the first listed sport when the repository has none for this id.
     */
    private int sportId = Sport.OTHER_OUTDOOR.getValue();
    private String notes = "";
    /**
     * Set while a save runs, so a second menu tap does nothing until onSaved clears it.
     */
    private boolean saving;
    /**
     * Written by the loading task on a background thread and read by save on the UI thread, hence
     * volatile.
     */
    private volatile boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_quick_target);
        trainingTargetId = getIntent().getLongExtra(INTENT_TRAINING_TARGET_ID, NONE);
        favouriteId = getIntent().getLongExtra(EXTRA_FAVOURITE_ECOSYSTEM_ID, NONE);
        startTime = startTimeFor(getIntent().getStringExtra(EXTRA_DATE_STRING));
        useImperial = userPreferencesObserver.latest().getUseImperialUnits();

        pagerAdapter = new TrainingTargetPagerAdapter(getSupportFragmentManager(), this, useImperial);
        if (isEdit()) {
            pagerAdapter.enableEditMode();
        }
        pager = findViewById(R.id.quick_target_pager);
        pager.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.quick_target_tabs);
        tabs.setupWithViewPager(pager);

        if (isEdit()) {
            // Started after the pager is set up, since showTargetData moves and fills it.
            loadExistingTarget();
        }
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    private boolean isEdit() {
        // Example: favouriteId NEW_FAVOURITE with no target id is a create, not an edit; any other
        // favourite id is an edit.
        return trainingTargetId != NONE || (favouriteId != NONE && favouriteId != NEW_FAVOURITE);
    }

    /**
     * 18:00 on a future diary day; otherwise today at 18:00, or the next full hour once that has
     * passed.
     */
    private static DateTime startTimeFor(String date) {
        // Examples: a diary date after today gives 18:00 on that date; with no date, today's or a
        // past date, 17:10 gives 18:00 today and 20:30 gives 21:00 today.
        DateTime evening = DateTime.now().withTime(18, 0, 0, 0);
        if (date != null && !date.isEmpty() && LocalDate.now().isBefore(new LocalDate(date))) {
            return evening.withDate(new LocalDate(date));
        }
        if (evening.isBeforeNow()) {
            return DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        }
        return evening;
    }

    /** Reads the target or favourite being edited and shows its goal on the matching tab. */
    private void loadExistingTarget() {
        // Repository reads run off the UI thread; the fields set here are read later by saveTarget
        // on another background task.
        BackgroundExecutor.getInstance().execute(() -> {
            QuickTargetData quickTargetData = null;
            if (trainingTargetId != NONE) {
                TrainingSessionTargetData target = trainingTargetRepository.getTrainingTargetData(trainingTargetId);
                startTime = target.getStartTime();
                notes = target.getTargetNotes();
                if (target.getSportId() != null) {
                    sportId = target.getSportId();
                }
                // Only a quick target yields a goal to show; other target types leave the pages
                // empty.
                if (target instanceof QuickTrainingSessionTargetData) {
                    quickTargetData = ((QuickTrainingSessionTargetData) target).getQuickTargetData();
                }
            } else {
                FavouriteTargetData favourite = favouriteRepository.getFavouriteTargetData(favouriteId);
                if (favourite != null) {
                    notes = favourite.getNote();
                    if (favourite.getSportId() != 0) {
                        sportId = favourite.getSportId();
                    }
                    quickTargetData = favourite.getQuickTargetData();
                }
            }
            // Set even when nothing was found, so save then goes ahead with the defaults; if a
            // repository call throws, it is never set and save stays blocked.
            loaded = true;
            final QuickTargetData data = quickTargetData;
            if (data != null) {
                runOnUiThread(() -> showTargetData(data));
            }
        });
    }

    private void showTargetData(QuickTargetData data) {
        int position;
        // Maps the stored volume type to its tab position; an unknown type leaves the pages as
        // they are.
        switch (data.getVolumeTargetType()) {
            case TARGET_DISTANCE:
                position = TrainingSessionExerciseTargetType.TARGET_DISTANCE;
                break;
            case TARGET_CALORIES:
                position = TrainingSessionExerciseTargetType.TARGET_CALORIES;
                break;
            case TARGET_DURATION:
                position = TrainingSessionExerciseTargetType.TARGET_DURATION;
                break;
            default:
                return;
        }
        pager.setCurrentItem(position, false);
        currentFragment(position).applyTargetData(data);
    }

    /** The page fragment at position; the adapter hands back the one it already holds. */
    private QuickTargetFragment currentFragment(int position) {
        // startUpdate and finishUpdate bracket instantiateItem as PagerAdapter expects;
        // finishUpdate completes any change the call began.
        pagerAdapter.startUpdate(pager);
        QuickTargetFragment fragment = (QuickTargetFragment) pagerAdapter.instantiateItem(pager, position);
        pagerAdapter.finishUpdate(pager);
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            save();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // Only the visible page counts: a duration typed on the first tab is not saved if the
        // distance tab is showing.
        QuickTargetFragment fragment = currentFragment(pager.getCurrentItem());
        // An invalid value (for example a zero duration) is shown in the error colour and not saved.
        if (saving || (isEdit() && !loaded) || !fragment.updateValidity()) {
            return;
        }
        saving = true;
        final QuickTargetData quickTargetData = fragment.buildTargetData();
        BackgroundExecutor.getInstance().execute(() -> {
            boolean saved = false;
            try {
                saved = saveTarget(quickTargetData);
            } catch (Exception e) {
                // Any failure counts as not saved and leads to the error toast.
                Logger.warn(TAG, "Saving the quick target failed", e);
            }
            final boolean success = saved;
            runOnUiThread(() -> onSaved(success));
        });
    }

    private boolean saveTarget(QuickTargetData quickTargetData) {
        // An unknown sport id falls back to the first listed sport; with no sports at all nothing
        // is saved.
        SportReference sport = sportRepository.getSport(sportId);
        if (sport == null) {
            List<SportReference> sports = sportRepository.getSports();
            if (sports.isEmpty()) {
                return false;
            }
            sport = sports.get(0);
        }
        QuickTrainingSessionTargetData target = quickTargetData.toQuickTrainingSessionTargetData(sport, this, useImperial);
        target.setStartTime(startTime);
        target.setTargetNotes(notes);
        byte[] protoBytes = TrainingTargetData.Companion.convertToProto(target, false).toByteArray();

        // The target id wins over the favourite id; for example, with both extras set the calendar
        // target is edited. With neither, a new calendar target is created from the proto bytes.
        if (trainingTargetId != NONE) {
            return trainingTargetRepository.editTrainingTarget(trainingTargetId, startTime, target);
        } else if (favouriteId == NEW_FAVOURITE) {
            return favouriteRepository.createFavouriteFromTst(protoBytes);
        } else if (favouriteId != NONE) {
            return favouriteSync.saveEditedFavouriteTarget(favouriteId, protoBytes);
        }
        // Any result other than CreateTargetResult.Success counts as a failure.
        return trainingTargetRepository.createTargetFromTstProto(protoBytes) instanceof CreateTargetResult.Success;
    }

    private void onSaved(boolean success) {
        // Cleared in both cases, so after a failure the user can save again.
        saving = false;
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, R.string.no_connection_error_unknown, Toast.LENGTH_LONG).show();
        }
    }
}
