/*
 * For each stored SportProfile, reads the sport identifier from its proto and writes it into
 * SPORT_ID with a bound-argument UPDATE on the profile's id. The loop always visits every profile.
 */
package fi.velvotro.polarflow.data.update.task;

import android.database.SQLException;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.sportprofile.SportProfile;
import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.AppLogger;

import java.util.Iterator;

/**
 * This UpdateTask copies the sport identifier from each SportProfile proto
 * into the SPORT_ID column of the SportProfile table.
 */
public class SportIdToSportProfileTable extends UpdateTask {

    @Override
    public int runIfPreviousAppVersionIsLowerThan() {
        return 33200;
    }

    @Override
    public boolean runTask() {
        boolean result = true;
        // findAll iterates over the stored profiles one at a time instead of loading them all into
        // a list.
        for (Iterator<SportProfile> it = SugarRecord.findAll(SportProfile.class); it.hasNext();) {
            final SportProfile sportProfile = it.next();
            final ProtoEntity protoEntity = sportProfile.getSportProfileProto();
            if (protoEntity != null) {
                final fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile proto = (fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile) protoEntity.getProto();
                // A profile without a proto, with an unreadable proto, or without an identifier is
                // left unchanged. The task then returns false, though the remaining profiles are
                // still processed.
                if (proto != null && proto.hasSportIdentifier()) {
                    final Long sportId = proto.getSportIdentifier().getValue();
                    try {
                        // The bound arguments are passed as strings, for example sportId 5 and id
                        // 12 become "5" and "12".
                        SugarRecord.executeQuery("UPDATE SPORT_PROFILE SET SPORT_ID = ? WHERE ID = ?", sportId.toString(), sportProfile.getId().toString());
                    } catch (SQLException e) {
                        AppLogger.errorWithException(TAG, "Failed to set SPORT_ID for " + sportProfile, e);
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }
}
