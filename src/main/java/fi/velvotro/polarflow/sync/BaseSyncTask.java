package fi.velvotro.polarflow.sync;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.LocalDate;

/**
 * Base for the sync tasks of entities that can also be written to the device (tests, targets).
 * The user is the current user when the task is created; whether something goes to the device
 * depends on the device's write support and on how many past days it accepts.
 */
public abstract class BaseSyncTask extends LegacySyncTask {
    protected User mCurrentUser = EntityManager.getCurrentUser();

    /**
     * Whether the current device accepts this kind of entity at all.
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
