package fi.velvotro.polarflow.view;

/**
 * Callback for layout changes of an AtpAdvertisementLayout.
 */
public interface AtpLayoutListener {
    void onLayoutChanged(AtpAdvertisementLayout atpLayout);
}
