package injection;

import fi.velvotro.polarflow.service.mobilegps.MobileGpsService;

/**
 * The injector that the generated component implements for MobileGpsService; {@link fi.velvotro.polarflow.AppGraph} serves it.
 */
public interface MobileGpsServiceInjector {
    void injectMobileGpsService(MobileGpsService instance);
}
