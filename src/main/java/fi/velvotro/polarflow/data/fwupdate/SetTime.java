/*
 * Both clock writes are always attempted in order, local time first and then UTC system time. A
 * false return from either one turns the initial success into Failed, and a false from the first
 * does not skip the second.
 */
package fi.velvotro.polarflow.data.fwupdate;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Firmware update step that sets the device clock, sending the current local time and then the
 * current UTC system time.
 */
public class SetTime extends FwUpdateAbstractReference
{


    @Override
    public SyncTask syncTask()
    {
        return new SetTimeSyncTask();
    }

    private class SetTimeSyncTask extends LegacySyncTask
    {
        @Override
        public SyncTaskResult call() throws Exception
        {
            // Success with both flags false unless one of the device calls below returns false.
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            // Unboxed by both checks below.
            Boolean writeresult = null;

            writeresult = deviceManager.setLocalDateTime(DateUtils2.buildLocalDateTimeNow());

            if(!writeresult)
            {
                result = SyncTaskResult.Failed.INSTANCE;
            }

            // Runs even when setting local time failed, so the device still receives the UTC
            // system time. Example: local returns false and system returns true, so the step fails
            // but both writes were sent.
            writeresult =  deviceManager.setSystemDateTime(DateUtils2.buildUtcSystemDateTime());

            if(!writeresult)
            {
                result = SyncTaskResult.Failed.INSTANCE;
            }
            return result;
        }

        @Override
        public String getName()
        {
            // Returns "SetTimeSyncTask", the inner task's name, while getSyncTaskName returns
            // "SetTime".
            return SetTimeSyncTask.class.getSimpleName();
        }
    }

    @Override
    public String getSyncTaskAction()
    {
        return "fi.velvotro.polarflow.service.fwupdate.SET_TIME";
    }


    @Override
    public String getSyncTaskName()
    {
        return SetTime.class.getSimpleName();
    }
}
