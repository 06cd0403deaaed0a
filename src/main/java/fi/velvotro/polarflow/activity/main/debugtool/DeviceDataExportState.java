package fi.velvotro.polarflow.activity.main.debugtool;

/**
 * Enum that keeps states of the device data export process
 */
public enum DeviceDataExportState {
    /**
     * Each constant has an explicit code from 0 to 4, so reordering the constants does not change
     * getValue().
     */
    NOT_STARTED(0),
    STARTED(1),
    IN_PROGRESS(2),
    COMPLETED(3),
    FAILED(4);

    final private int value;

    DeviceDataExportState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
