/*
 * Returns the one constant label string "Accessibility" through a static getter.
 */
package fi.velvotro.polarflow.util;

public abstract class AccessibilityLabels {
    private static final String ACCESSIBILITY_LABEL = "Accessibility";

    public static final String getAccessibilityLabel() {
        return ACCESSIBILITY_LABEL;
    }
}
