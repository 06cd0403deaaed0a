package fi.velvotro.polarflow.view;

/**
 * Injector of AtpAdvertisementLayout: ComponentLinearLayout casts the generated component to it and
 * hands it the layout; the app graph then sets the layout's fields (AtpLayoutBinder's setters).
 */
public interface AtpAdvertisementLayoutInjector {
    void onLayoutChanged(AtpAdvertisementLayout atpLayout);
}
