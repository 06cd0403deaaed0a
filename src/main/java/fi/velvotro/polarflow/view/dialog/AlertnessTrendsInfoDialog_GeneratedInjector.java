package fi.velvotro.polarflow.view.dialog;

/** Injection entry point that the generated component is cast to in HiltDialogFragmentBase. */
public interface AlertnessTrendsInfoDialog_GeneratedInjector {
    void injectAlertnessTrendsInfoDialog(AlertnessTrendsInfoDialog alertnessTrendsInfoDialog);
}
