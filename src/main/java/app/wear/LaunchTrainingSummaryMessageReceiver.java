/*
 * Chooses which screen to open for a training-summary request from a watch and starts it as a new
 * task. With no current user it opens login. Otherwise the payload's user ID must match the local
 * one. The optional session ID then picks the session analysis view, the first matching training
 * target for this week, or the training diary. With no session ID, it picks the daily activity
 * view. Both collaborators arrive through setters, not the constructor, so the user provider must
 * be set before a message is handled while a user is logged in.
 */
package app.wear;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.activity.login.LoginActivity;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.util.FormatUtils;

import java.nio.ByteBuffer;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class LaunchTrainingSummaryMessageReceiver implements MessageReceiver {

    private CurrentUserProvider currentUserProvider;
    /**
     * Stays null unless set. In that case the session lookup is skipped and the handler falls
     * through to targets or the diary.
     */
    private TrainingSessionRepositoryCoroutineJavaAdapter sessionRepository = null;

    @Override
    public String getPath() {
        return "/MESSAGE/LAUNCH_TRAINING_SUMMARY_ACTIVITY";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        Logger.debug("LaunchTrainingSummaryMsgReceiver", "onReceive: "+ path + " " + data.length);

        Intent intent;
        User user = EntityManager.getCurrentUser();
        if (user != null) {
            long myUserID = currentUserProvider.getUserId();
            long peerUserID = extractUserId(data);
            long sessionId = extractSessionId(data);

            // A local ID of -1 is rejected first. So a payload shorter than 8 bytes, which yields
            // a peer ID of -1, can never pass as a match.
            if (myUserID == -1 || myUserID != peerUserID) {
                Logger.debug("LaunchTrainingSummaryMsgReceiver", "User ID not matching, ignoring message.");
                return;
            }

            // -1 means the payload was not exactly 16 bytes. For example, an 8-byte payload with a
            // matching ID carries no session and leads to the daily activity view.
            if (sessionId != -1) {
                // The incoming ID is converted once, and the same local value is used for both the
                // session lookup and the target lookup.
                long sessionIdLocal = FormatUtils.truncateToSecondLocal(sessionId);
                TrainingSessionSnapshot session = null;

                if (sessionRepository != null) {
                    session = sessionRepository.getTrainingSessionSnapshot(sessionIdLocal);
                }
                if (session != null) {
                    intent = new Intent(context, TrainingAnalysisActivity.class);
                    // The session's date-time string is the key the analysis screen receives.
                    intent.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY, session.getDateTime().toString());
                    Logger.debug("LaunchTrainingSummaryMsgReceiver", "Starting session view for session ID: " + session.getDateTime());
                } else {
                    // If several targets match, only the first is opened.
                    List<TrainingSessionTarget> targets = user.getTrainingSessionTargetList().getTrainingTargets(sessionIdLocal);
                    if (targets.size() > 0) {
                        // The week start is taken from today's date with Monday as the first day,
                        // not from the target's own date.
                        LocalDate weekDate = FormatUtils.getWeekStartOnOrBefore(new LocalDate(), DateTimeConstants.MONDAY);
                        intent = new Intent(context, TrainingTargetPagerActivity.class);
                        intent.putExtra("intent_training_target_id", targets.get(0).getId());
                        intent.putExtra("intent_training_week_start", weekDate.toDate().getTime());

                        Logger.debug("LaunchTrainingSummaryMsgReceiver", "Starting target view for target ID: " + targets.get(0).getId());
                    } else {
                        Logger.debug("LaunchTrainingSummaryMsgReceiver", "Training session not found, start training diary.");
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra("intent_select_training_fragment", true);
                    }
                }
            } else {
                Logger.debug("LaunchTrainingSummaryMsgReceiver", "Show daily activity.");
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("intent_select_activity_fragment", true);
            }
        } else {
            Logger.debug("LaunchTrainingSummaryMsgReceiver", "No registered user, start login activity.");
            intent = new Intent(context, LoginActivity.class);
        }

        // Every branch that reaches here has set intent. The flag is needed because the context
        // may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private long extractSessionId(byte[] data) {
        if (data.length == 16) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // An absolute big-endian read at offset 8 gives bytes 8 to 15. Any other length, such
            // as 17 or 24, yields -1.
            return buffer.getLong(8);
        }
        return -1;
    }

    private long extractUserId(byte[] data) {
        // A payload shorter than 8 bytes gives -1, which the caller treats as a mismatch.
        if (data.length >= 8) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return buffer.getLong();
        }
        return -1;
    }

    public void setCurrentUserProvider(CurrentUserProvider currentUserProvider) {
        this.currentUserProvider = currentUserProvider;
    }

    public void setSessionRepository(TrainingSessionRepositoryCoroutineJavaAdapter sessionRepository) {
        this.sessionRepository = sessionRepository;
    }
}
