package fi.velvotro.polarflow.models.common;

/**
 * Defines the possible user interaction states:
 * <p>
 * TAP: User tapped the view
 * <p>
 * DRAG_STARTED: User started to drag the view
 * <p>
 * IDLE: No user interaction
 */
public enum UserInteraction {
    /**
     * The order matters only if ordinals are stored or compared.
     */
    TAP,
    DRAG_STARTED,
    IDLE
}
