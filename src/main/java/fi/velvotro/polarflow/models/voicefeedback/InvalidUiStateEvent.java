/*
 * Singleton UiStateEvent with a private constructor, so INSTANCE is its only object.
 */
package fi.velvotro.polarflow.models.voicefeedback;

public final class InvalidUiStateEvent implements UiStateEvent {
    public static final InvalidUiStateEvent INSTANCE = new InvalidUiStateEvent();

    private InvalidUiStateEvent() { }
}
