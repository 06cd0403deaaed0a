package fi.velvotro.polarflow.view.dialog;

/**
 * Injector of ValueResult: HiltFragmentBase casts the generated component to it and hands it the
 * fragment; the app graph then sets its fields (ValueDialogAnalyticsInjector's setter).
 */
public interface ValueResultInjector {
    void inject(ValueResult valueResult);
}
