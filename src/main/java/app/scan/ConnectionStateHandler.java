package app.scan;

/**
 * Told when the scan controller starts connecting: the registered connection callback enters its connecting state.
 */
public interface ConnectionStateHandler {
    void enterConnectionState();
}
