/*
 * Declares the call through which a BootCompletedReceiver gets its dependencies injected.
 */
package fi.velvotro.polarflow;

public interface BootCompletedReceiver_GeneratedInjector {
    void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver);
}
