/*
 * Final subclass that fixes the generic target reference container to LocalTargetReference
 * elements, with no added members.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget;

public final class LocalTargetReferences extends TrainingSessionTargetReferences<LocalTargetReference> { }
