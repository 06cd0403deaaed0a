/*
 * Turns a launch-training-summary message into the screen to open: login when no user is signed
 * in, nothing when the message's user ID does not match the current user, and otherwise daily
 * activity, the matching training session, a matching training target or the diary. The payload
 * carries a big-endian user ID in its first 8 bytes and, only when it is exactly 16 bytes long, an
 * exercise start time in the next 8.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.MESSAGE_LAUNCH_TRAINING_SUMMARY_ACTIVITY;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_MESSAGE;

import android.content.Context;
import android.content.Intent;

import fi.velvotro.polarflow.activity.login.LoginActivity;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;

import java.nio.ByteBuffer;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class LaunchTrainingSummaryMsgReceiver implements MessageEventReceiver {

    private static final String TAG = LaunchTrainingSummaryMsgReceiver.class.getSimpleName();
    /**
     * Bytes in a long: 64 / 8 = 8.
     */
    private static final int LONG_IN_BYTES = Long.SIZE / Byte.SIZE;

    @Override
    public String getPattern() {
        return PATH_MESSAGE + MESSAGE_LAUNCH_TRAINING_SUMMARY_ACTIVITY;
    }

    @Override
    public void onReceive(Context context, String path, byte[] payload, String sourceNodeId) {
        Intent intent;
        FlowLog.d(TAG, "onReceive: " + path + " " + payload.length);

        User currentUser = EntityManager.getCurrentUser();
        if (currentUser == null) {
            FlowLog.d(TAG, "No registered user, start login activity.");
            intent = new Intent(context, LoginActivity.class);
        } else {
            long currentUserId = UserData.getUserData().getUserId();
            long userIdFromMessage = getUserId(payload);
            long exerciseStartTime = getStartTime(payload);
            // A payload shorter than 8 bytes yields user ID -1, so it is ignored here too, as is
            // any message when the stored user ID is -1.
            if ((currentUserId == -1) || (currentUserId != userIdFromMessage)) {
                FlowLog.d(TAG, "User ID not matching, ignoring message.");
                return;
            } else if (exerciseStartTime == -1) {
                FlowLog.d(TAG, "Show daily activity.");
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("intent_select_activity_fragment", true);
            } else {
                // The start time is converted by Utils.formatUtcMillisToLocalWithoutMillis into
                // the value that the session and target lookups take; only the first match of each
                // is used.
                long dateTime = Utils.formatUtcMillisToLocalWithoutMillis(exerciseStartTime);
                List<TrainingSession> sessions
                        = currentUser.getTrainingSessionList().getTrainingSessions(dateTime);

                if (sessions.size() > 0) {
                    intent = new Intent(context, TrainingAnalysisActivity.class);
                    intent.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY, sessions.get(0).getDate());

                    FlowLog.d(TAG, "Starting session view for session ID: " + sessions.get(0).getId());
                } else {
                    List<TrainingSessionTarget> targets
                            = currentUser.getTrainingSessionTargetList().getTrainingTargets(dateTime);

                    if (targets.size() > 0) {
                        // Open the target pager on the current week
                        LocalDate firstDayInWeek = Utils.getStartDayOfWeek(new LocalDate(), DateTimeConstants.MONDAY);

                        // The week start is taken from today's date with Monday as the first day,
                        // not from the exercise start time.
                        intent = new Intent(context, TrainingTargetPagerActivity.class);
                        intent.putExtra("intent_training_target_id", targets.get(0).getId());
                        intent.putExtra("intent_training_week_start", firstDayInWeek.toDate().getTime());

                        FlowLog.d(TAG, "Starting target view for target ID: " + targets.get(0).getId());
                    } else {
                        FlowLog.d(TAG, "Training session not found, start training diary.");
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra("intent_select_diary_fragment", true);
                    }
                }
            }
        }
        // Every branch that reaches here starts the activity in a new task, since the context is
        // not necessarily an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads bytes 8 to 15 with an absolute get, but only when the payload is exactly 16 bytes; any
     * other length gives -1.
     */
    private long getStartTime(byte[] payload) {
        long timeInMillis = -1;

        if (payload.length == (LONG_IN_BYTES * 2)) {
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            timeInMillis = buffer.getLong(LONG_IN_BYTES);
        }

        return timeInMillis;
    }

    /**
     * Reads the first 8 bytes as a big-endian long, which is ByteBuffer's default order; payloads
     * under 8 bytes give -1, and longer ones are read the same way.
     */
    private long getUserId(byte[] payload) {
        long userId = -1;

        if (payload.length >= LONG_IN_BYTES) {
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            userId = buffer.getLong();
        }

        return userId;

    }
}
