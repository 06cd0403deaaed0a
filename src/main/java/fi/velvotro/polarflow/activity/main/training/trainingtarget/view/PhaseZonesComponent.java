/*
 * Marker interface whose only member is the inherited duration formatter getter.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget.view;

public interface PhaseZonesComponent extends PhaseZonesLayout.DurationFormatterProvider {
}
