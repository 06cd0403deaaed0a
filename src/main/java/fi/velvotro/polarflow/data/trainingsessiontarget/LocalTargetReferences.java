package fi.velvotro.polarflow.data.trainingsessiontarget;

/**
 * Training session target references
 */
public final class LocalTargetReferences extends
        TrainingSessionTargetReferences<LocalTargetReference> {
}
