package fi.velvotro.polarflow.service.mobilegps;

import catalogue.DeviceCatalogue;

import f5.a_2;

import fi.velvotro.polarflow.core.device.DeviceManager;

public abstract class MobileGpsInjector
  implements a_2
{
  /**
   * Writes the field directly, so it must run before the service uses deviceCatalogue.
   */
  public static void injectUpdateHandler(MobileGpsService service, DeviceCatalogue deviceCatalogue)
  {
    service.deviceCatalogue = deviceCatalogue;
  }
  
  public static void injectDevice(MobileGpsService service, DeviceManager deviceManager)
  {
    service.deviceManager = deviceManager;
  }
}
