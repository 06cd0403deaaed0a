/*
 * Final subclass that binds the generic target reference container to RemoteTargetReference
 * elements and declares nothing else.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget;

public final class RemoteTargetReferences extends TrainingSessionTargetReferences<RemoteTargetReference> { }
