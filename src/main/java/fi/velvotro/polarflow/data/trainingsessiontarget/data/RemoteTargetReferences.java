/*
 * Specializes the generic TrainingSessionTargetReferences container to RemoteTargetReference
 * items, giving references fetched from the server their own type.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReference;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReferences;

public final class RemoteTargetReferences extends TrainingSessionTargetReferences<RemoteTargetReference> {
    public static final int $stable = 0;
}
