package fi.velvotro.polarflow.sync;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.LocalDate;

/**
 * Base of the sync tasks of single entities (tests, training session targets) that move one entity
 * between the device, the service and the local database. The synced entity joins the lists of the
 * user who was current when the task was created.
 */
public abstract class BaseSyncTask extends LegacySyncTask {
    protected final User mCurrentUser;

    protected BaseSyncTask() {
        this.mCurrentUser = EntityManager.getCurrentUser();
    }

    /**
     * Whether the current device takes this kind of entity written to it; when it does not, the
     * task only syncs between the service and the local database.
     */
    protected abstract boolean isWriteSupportedByDevice();

    /**
     * Written only when the device supports it and the start date is later than today minus the
     * device's dayCountToWritePast. For example, with 14 days on the 20th, the 7th is written and
     * the 6th is not.
     */
    protected boolean shouldBeWrittenToDevice(Types.PbLocalDateTime startTime) {
        if (!isWriteSupportedByDevice() || startTime == null) {
            return false;
        }
        TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();
        int dayCountToWritePast = trainingComputer == null ? 0 : trainingComputer.getDayCountToWritePast();
        boolean shouldBeWritten = new LocalDate().minusDays(dayCountToWritePast).isBefore(DateTimeUtils.toLocalDate(startTime));
        logger.appendBracketed("Write to device").appendField(String.valueOf(shouldBeWritten));
        return shouldBeWritten;
    }
}
