package fi.velvotro.polarflow.service.trainingrecording;

/**
 * Each status carries a fixed int value, so renumbering changes what getValue returns to callers.
 */
public enum ConnectionStatus {

    /** sensor not connected **/
    NOT_CONNECTED(0),
    /** sensor in the connecting process **/
    CONNECTING(1),
    /** sensor connected and can receive data **/
    CONNECTED(2);

    private final int value;

    ConnectionStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
