/*
 * Maps each device REST endpoint constant to the snake_case string that getEndpoint returns, such
 * as "find_me_target".
 */
package fi.velvotro.polarflow.models.devicerestapi_models;

public enum DeviceEndpoints {
    FIND_ME_TARGET("find_me_target"),
    FIND_ME_LOCATOR_ALERT_DISCARD("find_me_locator_alert_discard"),
    STOP_SLEEP_RECORDING("stop_sleep_recording");

    /**
     * Set once per constant in the constructor and never reassigned.
     */
    private final String endpoint;

    DeviceEndpoints(String endpoint) {
        this.endpoint = endpoint;
    }

    public final String getEndpoint() {
        return endpoint;
    }
}
