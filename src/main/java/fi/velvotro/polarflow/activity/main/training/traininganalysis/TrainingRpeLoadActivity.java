/*
 * Lets the user pick an RPE value for one training session, stores it in the background, and may
 * then chain into TrainingFeedbackActivity. onCreate reads the key, start time, sport id, flags
 * and initial RPE, and subscribes to session snapshot updates that refresh the sport header. It
 * then validates the sport and builds the option list, whose selection callback updates rpeValue.
 * Save queues the RPE write. Save and close both open feedback with request code 27 when feedback
 * is still wanted and the screen was auto-started; otherwise they finish. onActivityResult stores
 * the returned feeling and note and then finishes.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.SwitchScrollBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messaging.BackgroundExecutor;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarflow.view.dialog.ColoredTrainingLoadInfoDialog;

import java.util.ArrayList;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TrainingRpeLoadActivity extends TrainingRpeLoadActivityBase {

    /**
     * onCreate and onSaveInstanceState spell this key out as a literal, so this constant and those
     * literals must stay identical for senders and the reader to agree.
     */
    public static final String EXTRA_TRAINING_SESSION_NATURAL_KEY = "fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY";

    private SwitchScrollBinding binding;
    private String sessionNaturalKey;
    private String trainingStartTime;
    private long sportId;
    /**
     * Used when neither saved state nor the intent carries a value; it seeds the adapter's initial
     * selection and is overwritten by setRpe.
     */
    private int rpeValue = 3;
    private boolean runningTest;
    private boolean cyclingTest;
    /**
     * Stays true unless the intent says otherwise, and it is one of the two conditions for
     * chaining into TrainingFeedbackActivity after save or close.
     */
    private boolean autoStarted = true;

    /**
     * Package-private and assigned from outside; onCreate calls both adapters synchronously, so
     * they must be set before it runs.
     */
    SportCoroutineAdapter sportAdapter;

    TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter;

    /**
     * The adapter reports a chosen value through this; here it is bound to setRpe, which only
     * stores the value until the user saves.
     */
    public interface RpeSelectionListener {
        void onRpeSelected(int selectedRpe);
    }

    /**
     * One row of the list, holding the title text and a colour value read as a string, both
     * resolved when createRpeOptions runs.
     */
    static class RpeOption {
        String title;
        String colorString;

        RpeOption(String title, String colorString) {
            this.title = title;
            this.colorString = colorString;
        }
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarNavigationIcon(R.drawable.close_24);
        binding = SwitchScrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // The help button's listener is attached before the start check, but the button is made
        // visible only on a valid start.
        binding.summaryLayout.helpButton.setOnClickListener(this::showRpeHelp);

        Intent intent = getIntent();
        // As in the feedback screen, each ternary prefers the intent and falls back to saved
        // state, which this condition guarantees is present when the intent is null.
        if (intent != null || savedInstanceState != null) {
            binding.summaryLayout.helpButton.setVisibility(View.VISIBLE);
            sessionNaturalKey = intent != null ? intent.getStringExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY") : savedInstanceState.getString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY");
            trainingStartTime = intent != null ? intent.getStringExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME") : savedInstanceState.getString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME");
            sportId = intent != null ? intent.getLongExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", -1) : savedInstanceState.getLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", -1);
            // The auto-started flag is read from saved state, but onSaveInstanceState never
            // writes it, so after recreation without an intent it falls back to the default true.
            // The RPE value prefers saved state so the user's selection survives recreation.
            autoStarted = intent != null ? intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_AUTO_STARTED", true) : savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_AUTO_STARTED", true);
            // The reversed order is still null-safe, because when savedInstanceState is null the
            // condition above makes the intent non-null; for example, a first launch with an RPE
            // extra of 5 starts the selection at 5.
            rpeValue = savedInstanceState != null ? savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_RPE_VALUE", 3) : intent.getIntExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_RPE_VALUE", 3);
            runningTest = intent != null ? intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", false) : savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", false);
            cyclingTest = intent != null ? intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", false) : savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", false);
            // The natural key must be a date-time string that Joda can parse; it is converted to
            // UTC for the query, and every snapshot update is passed to onSnapshotReceived.
            trainingSessionAdapter.getTrainingSessionSnapshotUpdates(
                    getLifecycle(),
                    DateTime.parse(sessionNaturalKey).withZone(DateTimeZone.UTC),
                    sessionSnapshot -> TrainingRpeLoadActivity.this.onSnapshotReceived(sessionSnapshot));
            // The sport is looked up synchronously on the calling thread; an invalid id cancels
            // and closes the screen without building the list.
            SportReference sport = sportAdapter.getSport((int)sportId);
            if (sport.isValidSportId()) {
                bindSportHeader(sport);
                binding.summaryLayout.subtitleText.setText(trainingStartTime);
                // Toggle on means keep asking, so the toggle shows the inverse of the stored
                // preference; it is set before the listener is attached, so this initial state is
                // not written back.
                binding.toggle.setChecked(!UserDataRepository.getInstance().isRpeLoadRatingDoNotAskAgain());
                binding.toggle.setOnCheckedChangeListener(this::onCheckChanged);
                final LinearLayoutManager layoutManager;
                final RecyclerView.Adapter adapter;
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setNestedScrollingEnabled(false);
                layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                // The adapter gets the options, the selection callback and rpeValue as its
                // starting selection; picking a row changes only the field, and nothing is stored
                // until save.
                adapter = new RpeLoadAdapter(this, createRpeOptions(), selectedRpe -> setRpe(selectedRpe), rpeValue);
                binding.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else {
            // Activity started without intent and saved instance state, close it.
            finish();
        }
    }

    void showRpeHelp(View view) {
        new ColoredTrainingLoadInfoDialog(this).show();
    }

    /**
     * Builds ten options in a fixed order, rpe_title_6 through rpe_title_14 and then
     * rpe_title_custom last; every call makes a new list.
     */
    private ArrayList<RpeOption> createRpeOptions() {
        ArrayList<RpeOption> rpeOptions = new ArrayList<>();
        // Each option pairs a title with a colour resource read as a string.
        rpeOptions.add(new RpeOption(
                         getString(R.string.rpe_title_6),
                         getString(2131100702)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_7),
                getString(2131100704)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_8),
                getString(2131100705)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_9),
                getString(2131100706)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_10),
                getString(2131100707)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_11),
                getString(2131100708)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_12),
                getString(2131100709)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_13),
                getString(2131100710)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_14),
                getString(2131100711)));
        rpeOptions.add(new RpeOption(
                getString(R.string.rpe_title_custom),
                getString(2131100703)));
        return rpeOptions;
    }

    /**
     * sportId is overwritten before validation because bindSportHeader reads the field for the
     * glyph. An invalid snapshot sport still replaces the stored id used by openFeedback and saved
     * state, but it leaves the header unchanged. Both branches return null as the Unit result of
     * the Kotlin callback.
     */
    private Unit onSnapshotReceived(TrainingSessionSnapshot sessionSnapshot) {
        sportId = sessionSnapshot.getSportId();
        SportReference sport = sportAdapter.getSport((int)sportId);
        if (sport.isValidSportId()) {
            bindSportHeader(sport);
        } else {
            return null;
        }
        return null;
    }

    @Override
    public boolean allowSyncOnResume() {
        return false;
    }

    /**
     * Same inverse mapping as the feedback screen: toggle on stores do-not-ask-again as false, and
     * the repeated setChecked does not fire the listener again because the state is unchanged.
     */
    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        binding.toggle.setChecked(isChecked);
        UserDataRepository.getInstance().setRpeLoadRatingDoNotAskAgain(!isChecked);
    }

    /**
     * Only stores the value; saveRpe reads the field when its background task runs, not when the
     * task is queued.
     */
    private void setRpe(int selectedRpe) {
        rpeValue = selectedRpe;
    }

    /**
     * Blocking repository write, reached only through saveFeedbackAsync on the background
     * executor.
     */
    private void saveNoteAndFeeling(String note, float feeling) {
        trainingSessionAdapter.setNoteAndFeelingValue(sessionNaturalKey, note, feeling);
    }
    /**
     * Blocking repository write, reached only through saveRpeAsync.
     */
    private void saveRpe() {
        trainingSessionAdapter.setRpeValue(sessionNaturalKey, rpeValue);
    }

    /**
     * Takes the feeling before the note, the reverse of saveNoteAndFeeling, and the lambda puts
     * them back in that method's order.
     */
    private void saveFeedbackAsync(float feeling, String note) {
        BackgroundExecutor.getInstance().execute(() -> saveNoteAndFeeling(note, feeling));
    }

    /**
     * Queued without waiting, so the activity may finish or move on to feedback before the write
     * completes.
     */
    private void saveRpeAsync() {
        BackgroundExecutor.getInstance().execute(this::saveRpe);
    }

    /**
     * Running is checked before cycling, so a session flagged as both shows the running title; the
     * glyph always comes from the sportId field rather than from the sport argument.
     */
    private void bindSportHeader(SportReference sport) {
        binding.summaryLayout.glyphView.setGlyph(IconFont.codeToSymbolString((int) sportId));
        if (runningTest) {
            ((GradientDrawable) binding.summaryLayout.glyphView.getBackground().mutate()).setColor(getColor(R.color.orange100));
            binding.summaryLayout.valueText.setText(getString(R.string.running_test));
        } else if (cyclingTest) {
            ((GradientDrawable) binding.summaryLayout.glyphView.getBackground().mutate()).setColor(getColor(R.color.orange100));
            binding.summaryLayout.valueText.setText(getString(R.string.cycling_test));
        } else {
            binding.summaryLayout.valueText.setText(sportAdapter.getTranslation(sport.getSportId()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    /**
     * Passes the start time, sport id, key and the running and cycling flags under the keys
     * TrainingFeedbackActivity reads. This screen stays open, and request code 27 is what
     * onActivityResult matches in order to finish it.
     */
    private void openFeedback() {
        Intent feedbackIntent = new Intent(this, TrainingFeedbackActivity.class);
        feedbackIntent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME", trainingStartTime);
        feedbackIntent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", sportId);
        feedbackIntent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY", sessionNaturalKey);
        feedbackIntent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", runningTest);
        feedbackIntent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", cyclingTest);
        startActivityForResult(feedbackIntent, 27);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        // Save queues the RPE write first, then chains into feedback only when the feedback prompt
        // is still wanted and the screen was auto-started; for example, with autoStarted false it
        // finishes at once even if feedback is wanted.
        if (id == R.id.menu_save) {
            Logger.i("TrainingRpeLoadActivity", "save clicked");
            saveRpeAsync();
            if (!UserDataRepository.getInstance().isTrainingFeedbackRatingDoNotAskAgain() && autoStarted) {
                openFeedback();
            } else {
                finish();
            }
            return true;
        }
        // Close follows the same branching but queues no RPE write, so the chosen value is not
        // stored.
        if (id == android.R.id.home) {
            if (!UserDataRepository.getInstance().isTrainingFeedbackRatingDoNotAskAgain() && autoStarted) {
                openFeedback();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.i("TrainingRpeLoadActivity", "onActivityResult: " + requestCode + " result: " + resultCode);
        // For the feedback request, any result code finishes this screen, and only RESULT_OK with
        // a non-null notes extra queues a write; a missing feeling extra arrives as -1 and is
        // passed on as -1.
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK) {
                float mCurrentFeeling = data.getFloatExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_FEELING", -1);
                String mCurrentNotes = data.getStringExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_NOTES");
                Logger.i("TrainingRpeLoadActivity", "currentFeeling: " + mCurrentFeeling);
                Logger.i("TrainingRpeLoadActivity", "currentTrainingNotes: " + mCurrentNotes);
                if (mCurrentNotes != null) {
                    saveFeedbackAsync(mCurrentFeeling, mCurrentNotes);
                }
            }
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the key, sport id, start time, current rpeValue and the running and cycling flags
        // under the keys onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY", sessionNaturalKey);
        outState.putLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", sportId);
        outState.putString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME", trainingStartTime);
        outState.putInt("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_RPE_VALUE", rpeValue);
        outState.putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", runningTest);
        outState.putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", cyclingTest);
    }
}
