package app.config.remote;

/**
 * Supplies four keys; nothing here constrains their format or nullness.
 */
public interface DeviceContext {
    String getFirstKey();

    String getSecondKey();

    String getThirdKey();

    String getFourthKey();
}
