/*
 * Static setters that write an injected DeviceCatalogue and DeviceManager directly into a
 * MobileGpsService's mDeviceRepository and currentDevice fields.
 */
package fi.velvotro.polarflow.service.mobilegps;

import catalogue.DeviceCatalogue;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.device.DeviceManager;

public abstract class MobileGpsInjector
  implements MembersInjector
{
  public static void injectUpdateHandler(MobileGpsService service, DeviceCatalogue deviceCatalogue)
  {
    service.mDeviceRepository = deviceCatalogue;
  }
  
  public static void injectDevice(MobileGpsService service, DeviceManager deviceManager)
  {
    service.currentDevice = deviceManager;
  }
}
