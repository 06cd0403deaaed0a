/*
 * Contract for injecting a LanguageChangedReceiver's dependencies.
 */
package fi.velvotro.polarflow.receiver;

public interface ReceiverInjector {
  void inject(LanguageChangedReceiver receiver);
}
