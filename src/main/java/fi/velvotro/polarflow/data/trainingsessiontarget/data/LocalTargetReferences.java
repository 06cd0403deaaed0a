/*
 * Specializes the generic TrainingSessionTargetReferences container to LocalTargetReference items,
 * giving references stored in the local database their own type.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReferences;
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReference;

public final class LocalTargetReferences extends TrainingSessionTargetReferences<LocalTargetReference> {
    public static final int $stable = 0;
}
