package fi.velvotro.polarflow.data.trainingsessiontarget;

import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReference;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReferences;

/**
 * Training session target references
 */
public final class RemoteTargetReferences extends
        TrainingSessionTargetReferences<RemoteTargetReference> {
 
}
