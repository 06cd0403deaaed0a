package fi.velvotro.polarflow.data.trainingsessiontarget;

import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReferences;
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReference;

/**
 * Training session target references
 */
public final class LocalTargetReferences extends
        TrainingSessionTargetReferences<LocalTargetReference> {
}
