/*
 * One suspend-style lookup telling whether the device with the given serial number supports secure
 * identification.
 */
package fi.velvotro.polarflow.data.deviceregistration;

import kotlin.coroutines.Continuation;

public interface DeviceRegistrationDao {
    public Object isSecureDeviceIdentificationSupportedByDevice(String deviceSerialNumber,
                                                                Continuation<? super Boolean> cont);
}
