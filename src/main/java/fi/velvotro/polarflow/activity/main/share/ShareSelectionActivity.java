/*
 * Bottom-anchored chooser that lets the user share a training session as a link, a camera photo, a
 * gallery image or an edited image without a photo. onCreate restores saved state, reads the
 * session id, share tag and link details from the intent, and loads the session to learn whether
 * heart rate or route data exists. onStart wires the four item listeners and sets their visibility
 * from those flags. Each choice starts ShareLinkActivity or ShareImageEditorActivity and closes
 * this screen; the camera and gallery choices go through onActivityResult first.
 */
package fi.velvotro.polarflow.activity.main.share;

import app.binding.GlyphItemBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.map.MapDataHolder;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType;
import fi.velvotro.polarflow.util.BitmapUtils;
import fi.velvotro.polarflow.util.HuaweiServiceAvailability;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import files.FileProviderUtils;

import java.io.File;
import java.util.List;

public class ShareSelectionActivity extends ShareSelectionHiltBase {
    /**
     * Extra key for the session id, used both to read the incoming intent and to pass the id on to
     * ShareImageEditorActivity.
     */
    private static final String EXTRA_TRAININGSESSIONS_NATURAL_KEY =
            "fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY";
    /**
     * IMAGE_URI and IMAGE_FILE_NAME serve both as saved-state keys and as extras handed to the
     * editor.
     */
    private final static String IMAGE_URI =
            "fi.velvotro.polarflow.activity.main.share.IMAGE_URI";
    private final static String IMAGE_FILE_NAME =
            "fi.velvotro.polarflow.activity.main.share.IMAGE_FILE_NAME";
    private GlyphItemBinding binding;
    /**
     * Replaced in onCreate by the availability check; it makes itemFour visible before the data
     * check in updateButtonVisibility runs.
     */
    private boolean cameraAvailable = true;
    /**
     * Both data flags are set by loadTrainingSessionStats; if the session can't be loaded they
     * stay false and itemFour is hidden.
     */
    private boolean hasHeartRate = false;
    private boolean hasSportData;
    /**
     * Set by captureImage before the camera is launched, so the result handler can pass the same
     * URI and path on; null until then.
     */
    private Uri imageUri;
    private String imageFileName;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private String shareTag;
    private String trainingSessionId;
    private String trainingSessionDate;
    /**
     * Non-null only when link details were supplied or restored; it decides whether itemThree is
     * made visible.
     */
    private LinkShareContentType linkContentType;
    private boolean contentIsShared;
    private final View.OnClickListener onBackClickListener = this::onCloseClick;
    /**
     * Dispatches on which binding item was tapped: itemThree opens the link screen, itemOne the
     * camera, itemTwo the image picker with request code 9, and itemFour the editor with no photo.
     */
    private final View.OnClickListener onSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Logger.debug("ShareSelectionActivity", "onSelectClick()");
            if (view == binding.itemThree)
            {
                openShareLink();
            }
            else if (view == binding.itemOne)
            {
                captureImage();
            }
            else if (view == binding.itemTwo)
            {
                startActivityForResultExternal(BitmapUtils.getImagePickerIntent(), 9);
            }
            else if (view == binding.itemFour)
            {
                openImageEditor();
            }
        }
    };

    /**
     * Both repositories are read by loadTrainingSessionStats during onCreate, so they must be set
     * before onCreate runs.
     */
    TrainingSessionRepositoryCoroutineJavaAdapter sessionRepository;

    TrainingSessionTargetRepository targetRepository;
    /**
     * Called from onStart, so listeners and visibility are reapplied each time the screen starts,
     * after onCreate has set the flags.
     */
    private void initView() {
        Logger.debug("ShareSelectionActivity", "initView()");
        findViewById(R.id.button_close).setOnClickListener(onBackClickListener);
        binding.itemThree.setOnClickListener(onSelectClickListener);
        binding.itemOne.setOnClickListener(onSelectClickListener);
        binding.itemTwo.setOnClickListener(onSelectClickListener);
        binding.itemFour.setOnClickListener(onSelectClickListener);

        updateButtonVisibility();
    }

    private void onCloseClick(View v){
        finish();
    }

    /**
     * itemThree is only ever made visible here, never hidden, so without a link type it keeps its
     * current visibility.
     */
    private void updateButtonVisibility() {

        if (linkContentType != null)
        {
            binding.itemThree.setVisibility(View.VISIBLE);
        }

        binding.itemOne.setVisibility(View.VISIBLE);
        binding.itemTwo.setVisibility(View.VISIBLE);
        if (cameraAvailable)
        {
            binding.itemFour.setVisibility(View.VISIBLE);
        }

        // This branch settles itemFour: shown if either heart rate or route data was found, hidden
        // when both are false, whatever the camera step above set.
        if (!hasHeartRate && !hasSportData) {
            binding.itemFour.setVisibility(View.GONE);
        }
        else
        {
            binding.itemFour.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a training data holder from the repository's session and derives hasSportData and
     * hasHeartRate from it. Returns early, leaving both flags unchanged, when the repository has
     * no session for trainingSessionId.
     */
    private void loadTrainingSessionStats() {

        TrainingSessionInterface trainingSessionInterface = sessionRepository.getTrainingSessionInterface(trainingSessionId, targetRepository);
        if (trainingSessionInterface == null)
        {
            return;
        }
        List<ExerciseInterface> exercises = trainingSessionInterface.getExercises();
        // Assumes at least one exercise, since the first is taken before any check; it drives the
        // heart-rate fallback below.
        ExerciseInterface exerciseInterface = exercises.get(0);
        TrainingSession.PbTrainingSession trainingSessionProto = trainingSessionInterface.getTrainingSessionProto();
        TrainingAnalysisFragment.TrainingDataHolder trainingData = new TrainingAnalysisFragment.TrainingDataHolder(trainingSessionInterface);
        trainingData.exerciseInterfaces.addAll(exercises);
        int exerciseCount = trainingData.exerciseInterfaces.size();
        // Map info is sized to the exercise count and filled with each exercise's base, route,
        // samples, auto laps, laps and hills, the hills looked up by the exercise start time.
        trainingData.mapInfo = new MapDataHolder(exerciseCount);
        for (int i = 0; i < exerciseCount; ++i)
        {
            ExerciseInterface exercise = trainingData.exerciseInterfaces.get(i);
            trainingData.mapInfo.setExercise(i, exercise.getBaseProto(), exercise.getRouteProto(), exercise.getSamplesProto(), exercise.getAutoLapsProto(), exercise.getLapsProto(), trainingSessionInterface.getHillsForExercise(exercise.getStartTime()));
        }
        // With a sport set on the session, any exercise's route counts; otherwise only exercise
        // 0's does. For example, three exercises where only the second has a route give true with
        // a sport and false without.
        boolean hasRoute = trainingSessionProto.hasSport() ? trainingData.mapInfo.hasAnyRoute() : trainingData.mapInfo.hasRoute(0);
        hasSportData = hasRoute;
        boolean hasHeartRate = false;
        // With a sport, the session proto's own heart-rate field decides; otherwise the first
        // exercise's stats must carry heart rate with a maximum above zero, so a maximum of 0
        // leaves the flag false.
        if (trainingSessionProto.hasSport()) {
            if (trainingSessionProto.hasHeartRate()) {
                hasHeartRate = true;
            }
        } else {
            if (exerciseInterface != null && exerciseInterface.getStatsProto() != null && exerciseInterface.getStatsProto().hasHeartRate()) {
                if (exerciseInterface.getStatsProto().getHeartRate().getMaximum() > 0) {
                    hasHeartRate = true;
                }
            }
        }

        this.hasHeartRate = hasHeartRate;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    /**
     * Every finish, including those that follow starting the next screen, slides this sheet out
     * downward with no enter animation for what comes next.
     */
    @Override
    public void finish() {
        super.finish();
        // Slide down animation
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Creates a camera file, keeps its content URI and path in fields, and asks the camera to
     * write the photo there with request code 8.
     */
    private void captureImage() {
        File file = FileProviderUtils.createCameraFile(this);
        // Without a file no camera is launched, and the tap only logs an error.
        if (file == null) {
            Logger.error("ShareSelectionActivity", "Failed to create file");
            return;
        }
        imageUri = FileProviderUtils.getFileUri(this, file);
        imageFileName = file.toString();
        Logger.debug("ShareSelectionActivity", "File: " + file.toString());
        Logger.debug("ShareSelectionActivity", "Uri: " + imageUri.toString());

        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResultExternal(capture, 8);
    }

    /**
     * Forwards the session date, link content type and shared flag, then finishes so the chooser
     * is not returned to from the link screen.
     */
    private void openShareLink() {

        Intent intent = new Intent(getApplicationContext(), ShareLinkActivity.class);
        intent.putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_TRAINING_SESSION_DATE", trainingSessionDate);
        intent.putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE", linkContentType);
        intent.putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED", contentIsShared);
        startActivityExternal(intent);
        finish();
    }

    /**
     * Opens the editor with only the session id and share tag, so no image extra is passed.
     */
    private void openImageEditor() {

        Intent intent = new Intent(getApplicationContext(), ShareImageEditorActivity.class);
        intent.putExtra(EXTRA_TRAININGSESSIONS_NATURAL_KEY, trainingSessionId);
        intent.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", shareTag);
        startActivityExternal(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 9 is the gallery pick from itemTwo and 8 is the capture from captureImage;
        // any other code goes to the superclass. A result other than RESULT_OK in either case
        // leaves this screen open.
        if (requestCode == 9) {
            // Selecting photo from gallery (or camera based app)
            if (resultCode == android.app.Activity.RESULT_OK) {
                Intent shareActivity = new Intent(getBaseContext(), ShareImageEditorActivity.class);
                shareActivity.putExtra(EXTRA_TRAININGSESSIONS_NATURAL_KEY, trainingSessionId);
                shareActivity.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", shareTag);
                // With no data URI the editor still opens, just without IMAGE_URI. When one is
                // present, a persistable read grant keeps access to the picked image beyond this
                // result.
                if (intent.getData() != null) {
                    String uri = intent.getData().toString();
                    shareActivity.putExtra(IMAGE_URI, uri);
                    getContentResolver().takePersistableUriPermission(Uri.parse(uri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityExternal(shareActivity);
                finish();
            }
        } else if (requestCode == 8) {
            // Capturing image
            if (resultCode == android.app.Activity.RESULT_OK) {
                // Create an intent for scanning the file
                Intent mediastore = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Asks the media scanner to index the new photo at imageUri so it appears in the
                // media store.
                mediastore.setData(imageUri);
                sendBroadcast(mediastore);

                Intent shareActivity = new Intent(getBaseContext(), ShareImageEditorActivity.class);
                shareActivity.putExtra(EXTRA_TRAININGSESSIONS_NATURAL_KEY, trainingSessionId);
                shareActivity.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", shareTag);
                // Relies on imageUri from captureImage, restored from saved state if the activity
                // was recreated while the camera was open.
                shareActivity.putExtra(IMAGE_URI, imageUri.toString());
                shareActivity.putExtra(IMAGE_FILE_NAME, imageFileName);
                startActivityExternal(shareActivity);
                finish();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("ShareSelectionActivity", "onCreate");
        super.onCreate(savedInstanceState);

        // Bottom gravity on the window plus a transparent background keeps the content at the
        // bottom of the window with nothing drawn behind it.
        Window window = getWindow();
        WindowManager.LayoutParams windowLayout = window.getAttributes();
        windowLayout.gravity = Gravity.BOTTOM;
        binding = GlyphItemBinding.inflate(getLayoutInflater(), null, false);
        final View contentView = binding.getRoot();
        setContentView(contentView, windowLayout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The result feeds the camera step of updateButtonVisibility.
        cameraAvailable = HuaweiServiceAvailability.isAvailable(getBaseContext());

        // Intent should contain training session id
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(IMAGE_URI)) {
                imageUri = Uri.parse(savedInstanceState.getString(IMAGE_URI));
            }
            imageFileName = savedInstanceState.getString(IMAGE_FILE_NAME);
            trainingSessionId = savedInstanceState.getString("TrainingSessionId");
            trainingSessionDate = savedInstanceState.getString("TrainingSessionDate");
            linkContentType = (LinkShareContentType) savedInstanceState.getSerializable("LinkShareContentType");
            contentIsShared = savedInstanceState.getBoolean("LinkShareContentIsShared");
        }

        // Saved state is applied first, then the extras below overwrite the session id, share tag
        // and date, with null if absent; the link type and shared flag keep restored values unless
        // the intent carries a date.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            trainingSessionId = extras.getString(EXTRA_TRAININGSESSIONS_NATURAL_KEY);
            Logger.info("ShareSelectionActivity", "onCreate trainingSessionId: " + trainingSessionId);
            shareTag = extras.getString("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG");
            Logger.info("ShareSelectionActivity", "onCreate shareTrainingTag: " + shareTag);
            trainingSessionDate = extras.getString("fi.velvotro.polarflow.activity.main.share.EXTRA_TRAINING_SESSION_DATE");
            // Link details are read only when a date is present, so a fresh start without a date
            // leaves linkContentType null and itemThree not made visible.
            if (trainingSessionDate != null)
            {
                linkContentType = (LinkShareContentType) extras.getSerializable("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE");
                contentIsShared = extras.getBoolean("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED");
            }
            // The stats load runs here, before onStart wires the view, so the flags are ready for
            // updateButtonVisibility.
            loadTrainingSessionStats();
        }
        else {
            // An intent with no extras has no session to share, so the screen closes at once.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Logger.debug("ShareSelectionActivity", "onSaveInstanceState");
        // The image URI and file name are saved together, and only once a capture has set the URI;
        // the other values use their own keys, distinct from the intent extra keys.
        if (imageUri != null) {
            savedInstanceState.putString(IMAGE_URI, imageUri.toString());
            savedInstanceState.putString(IMAGE_FILE_NAME, imageFileName);
        }
        savedInstanceState.putString("TrainingSessionId", trainingSessionId);
        savedInstanceState.putString("TrainingSessionDate", trainingSessionDate);
        savedInstanceState.putSerializable("LinkShareContentType", linkContentType);
        savedInstanceState.putBoolean("LinkShareContentIsShared", contentIsShared);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }
}
