package fi.velvotro.polarflow.data.trainingsessiontarget;

/**
 * Training session target references
 */
public final class RemoteTargetReferences extends
        TrainingSessionTargetReferences<RemoteTargetReference> {
 
}
