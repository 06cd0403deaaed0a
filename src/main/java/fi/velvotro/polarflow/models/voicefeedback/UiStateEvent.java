/*
 * Empty marker interface for UI state events, implemented by InvalidUiStateEvent.
 */
package fi.velvotro.polarflow.models.voicefeedback;

public interface UiStateEvent {
}
