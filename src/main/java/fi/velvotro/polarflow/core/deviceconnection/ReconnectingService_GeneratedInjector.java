package fi.velvotro.polarflow.core.deviceconnection;

/**
 * Component that performs field injection into a ReconnectingService.
 */
public interface ReconnectingService_GeneratedInjector {
    void injectReconnectingService(ReconnectingService reconnectingService);
}
