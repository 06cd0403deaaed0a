/*
 * Two-value direction choice, declared in the order Up, then Down.
 */
package fi.velvotro.polarflow.models.common;

public enum InfoHoverPeakDirection {
    Up,
    Down
}
