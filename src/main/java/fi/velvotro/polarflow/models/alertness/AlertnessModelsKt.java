/*
 * Holds one constant, a minimum alertness bar width of 0.5 as a float.
 */
package fi.velvotro.polarflow.models.alertness;

public final class AlertnessModelsKt {
    public static final float MIN_ALERTNESS_BAR_WIDTH = 0.5f;
}
