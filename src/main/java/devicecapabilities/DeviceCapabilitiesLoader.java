package devicecapabilities;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;

/**
 * The capabilities of a training computer: its model's default capabilities for the firmware
 * version it runs. A model without defaults gets the empty capabilities, so every feature reads as
 * unsupported.
 */
public final class DeviceCapabilitiesLoader {

    private static final DeviceCatalogue deviceCatalogue = new DeviceCatalogue();

    private DeviceCapabilitiesLoader() {
    }

    public static DeviceCapabilities.PbDeviceCapabilities load(TrainingComputer trainingComputer) {
        DeviceCapabilities.PbDeviceCapabilities capabilities = deviceCatalogue
                .getDeviceSpec(trainingComputer.getModelName())
                .getDefaultCapabilities(trainingComputer.getFirmwareVersion());
        return capabilities != null ? capabilities : DeviceCapabilities.PbDeviceCapabilities.getDefaultInstance();
    }
}
