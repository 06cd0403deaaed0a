/*
 * Collects a feeling and a note for one training session and hands them back to the calling screen
 * as an activity result. onCreate reads the session key, start time, sport id and three test flags
 * from the intent, or from saved state when there is no intent. It then loads the sport off the
 * main thread. populateView fills the header and starts a second background lookup, and
 * populateSession uses that result to preselect the stored feeling and note. Save returns the
 * feeling and notes with RESULT_OK, and the close icon returns RESULT_CANCELED. The toggle writes
 * the inverse of a "do not ask again" preference.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.FeelingAndNotesV2Binding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.trainingsession.Feeling;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.remote.representation.protobuf.TrainingSession;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TrainingFeedbackActivity extends TrainingFeedbackActivityBase {

    /**
     * Assigned in onCreate before either background subscription starts; populateView and
     * populateSession run later on the main thread and rely on it.
     */
    private FeelingAndNotesV2Binding binding;

    /**
     * Identifies the session for the repository lookup and is saved under the same key the intent
     * uses, so recreation without an intent restores it.
     */
    private String sessionNaturalKey;
    private String trainingStartTime;
    /**
     * Defaults to -1 when the extra is absent; it is narrowed to int both for getSport and for the
     * icon font glyph.
     */
    private long sportId;
    /**
     * The three test flags are checked in the order running, walking, cycling, and the first true
     * one replaces the sport name in the header.
     */
    private boolean runningTest;
    private boolean walkingTest;
    private boolean cyclingTest;

    /**
     * Package-private so FeedbackActivityInjector can assign them; nothing in this class gives
     * them a value, and all three are read from background callables that onCreate starts.
     */
    SportCoroutineAdapter sportCoroutineAdapter;
    TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter;
    TrainingSessionTargetRepository trainingSessionTargetRepository;

    @Override
    public boolean allowSyncOnResume() {
        return false;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("TrainingFeedbackActivity", "onCreate");
        // The close icon acts as the home item, which onOptionsItemSelected turns into
        // RESULT_CANCELED.
        setToolbarNavigationIcon(R.drawable.close_24);
        binding = FeelingAndNotesV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        Intent intent = getIntent();
        // Each ternary below prefers the intent and reads savedInstanceState only when the intent
        // is null, which this condition guarantees is then non-null.
        if (intent != null || savedInstanceState != null) {
            binding.feelingAndNotes.setFeelingHeaderText("");
            sessionNaturalKey = intent != null ? intent.getStringExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY") : savedInstanceState.getString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY");
            trainingStartTime = intent != null ? intent.getStringExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME") : savedInstanceState.getString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME");
            sportId = intent != null ? intent.getLongExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", -1) : savedInstanceState.getLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", -1);
            runningTest = intent != null ? intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", false) : savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", false);
            walkingTest = intent != null ? intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_WALKING_TEST", false) : savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_WALKING_TEST", false);
            cyclingTest = intent != null ? intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", false) : savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", false);
            // loadSport runs on the IO scheduler and populateView on the main thread; the
            // subscription is disposed at ON_DESTROY, so a late sport result never reaches
            // destroyed views.
            LifecycleDisposableUtils.addDisposableToLifecycle(Single.fromCallable(this::loadSport)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::populateView), Lifecycle.Event.ON_DESTROY, this);
        } else {
            // Activity started without intent and saved instance state, close it.
            finish();
        }
    }

    @NonNull
    private SportReference loadSport() {
        // Runs on the IO thread; the cast leaves a missing id as -1, and whatever getSport returns
        // for it goes straight to populateView.
        return sportCoroutineAdapter.getSport((int)sportId);
    }

    /**
     * Runs on the main thread; the training session lookup below runs on the IO scheduler and
     * fills the feeling and note on the main thread.
     */
    private void populateView(SportReference sport) {
        // The glyph comes from the sportId field, while the translated name further down comes
        // from the returned SportReference.
        binding.feelingSelector.glyphView.setGlyph(IconFont.codeToSymbolString((int) sportId));
        // A test flag replaces the sport name with a test title; mutate() gives this view its own
        // background drawable, so the orange tint does not reach other views that share its state.
        if (runningTest) {
            ((GradientDrawable) binding.feelingSelector.glyphView.getBackground().mutate()).setColor(getColor(R.color.orange100));
            binding.feelingSelector.valueText.setText(getString(R.string.running_test));
        } else if (walkingTest) {
            ((GradientDrawable) binding.feelingSelector.glyphView.getBackground().mutate()).setColor(getColor(R.color.orange100));
            binding.feelingSelector.valueText.setText(getString(R.string.walking_test));
        } else if (cyclingTest) {
            ((GradientDrawable) binding.feelingSelector.glyphView.getBackground().mutate()).setColor(getColor(R.color.orange100));
            binding.feelingSelector.valueText.setText(getString(R.string.cycling_test));
        } else {
            binding.feelingSelector.valueText.setText(sportCoroutineAdapter.getTranslation(sport.getSportId()));
        }
        // The start time string is shown exactly as received, with no formatting.
        binding.feelingSelector.subtitleText.setText(trainingStartTime);
        // The toggle always starts checked here, whatever the stored preference says, and it is
        // set before the listener is attached so this initial state writes nothing.
        binding.toggle.setChecked(true);
        binding.toggle.setOnCheckedChangeListener(this::onSwitchChanged);
        // Maybe.fromCallable completes without a value when the lookup returns null, so
        // populateSession is called only with a session; this subscription is also disposed at
        // ON_DESTROY.
        LifecycleDisposableUtils.addDisposableToLifecycle(Maybe.fromCallable(() -> trainingSessionAdapter.getTrainingSessionInterface(sessionNaturalKey, trainingSessionTargetRepository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::populateSession), Lifecycle.Event.ON_DESTROY, this);
    }

    private void populateSession(TrainingSessionInterface session) {
        if (session != null) {
            TrainingSession.PbTrainingSession proto = session.getTrainingSessionProto();
            // Without a stored feeling, the value for index 2 is preselected so the selector never
            // starts empty.
            if (proto.hasFeeling()) {
                binding.feelingAndNotes.setSelectedFeelingValue(proto.getFeeling(), true);
            } else {
                binding.feelingAndNotes.setSelectedFeelingValue(Feeling.INSTANCE.feelingIndexToValue(2), true);
            }
            // A stored note overwrites whatever the input holds when the lookup finishes; without
            // one the input is left untouched.
            if (proto.hasNote()) {
                binding.notesInput.setText(proto.getNote().getText());
            }
        }
    }

    /**
     * The stored preference is the inverse of the toggle, so on means keep asking. The toggle
     * already holds isChecked, and CompoundButton ignores a setChecked call that changes nothing,
     * so this does not loop back into the listener.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        binding.toggle.setChecked(isChecked);
        UserDataRepository.getInstance().setTrainingFeedbackRatingDoNotAskAgain(!isChecked);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        // Save returns the selected feeling and the notes text. TrainingRpeLoadActivity reads them
        // under these keys and stores them whenever the notes extra is non-null, so an empty note
        // is still saved together with the feeling.
        if (id == R.id.menu_save) {
            Logger.i("TrainingFeedbackActivity", "save clicked");
            Intent data = new Intent();
            data.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_FEELING", binding.feelingAndNotes.getSelectedFeelingValue());
            data.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_NOTES", binding.notesInput.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
            return true;
        }
        // The close icon returns RESULT_CANCELED, and the caller then finishes without storing any
        // feedback.
        if (id == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes all six fields under the same keys onCreate reads from either source, so
        // recreation without an intent restores them.
        super.onSaveInstanceState(outState);
        outState.putString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY", sessionNaturalKey);
        outState.putLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", sportId);
        outState.putString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME", trainingStartTime);
        outState.putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", runningTest);
        outState.putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", cyclingTest);
        outState.putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_WALKING_TEST", walkingTest);
    }
}
