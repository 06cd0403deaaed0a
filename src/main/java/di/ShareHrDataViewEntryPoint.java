package di;

import fi.velvotro.polarflow.activity.main.share.view.ShareHrDataView;

/**
 * Injects the members of the shared heart rate data view; InjectableRelativeLayout calls it once.
 */
public interface ShareHrDataViewEntryPoint {
    void injectShareHrDataView(ShareHrDataView shareHrDataView);
}
