package di;

import fi.velvotro.polarflow.service.fwupdate.FwUpdateService;

/**
 * Entry point that sets a FwUpdateService's injected fields.
 */
public interface FwUpdateServiceComponent {
    void inject(FwUpdateService fwUpdateService);
}
