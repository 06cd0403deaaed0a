/*
 * An empty abstract class with no fields or methods, so it gives subclasses nothing to inherit.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

public abstract class TrainingZonesBase
{
}
