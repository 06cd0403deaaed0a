/*
 * Declares the hook a Hilt component uses to field-inject PopupActivity.
 */
package fi.velvotro.polarflow.activity.popup;

public interface PopupActivityInjector {
    void inject(PopupActivity popupActivity);
}
