package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar;

import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetDao;

import java.util.List;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;

public interface TrainingSessionTargetLegacyDao extends TrainingSessionTargetDao {
    /**
     * Returns every target row, whichever list it belongs to.
     */
    List <TrainingSessionTarget> getAllTargetsFromDatabase();
}
