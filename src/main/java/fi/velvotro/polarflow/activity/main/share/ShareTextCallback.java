/*
 * Callback interface whose one method receives a selected text as a string.
 */
package fi.velvotro.polarflow.activity.main.share;

public interface ShareTextCallback {
    void onTextSelected(String text);
}
