package fi.velvotro.polarflow.view.dialog;

/** Injection entry point that the generated component is cast to in HiltFragmentBase. */
public interface BaseTrainingActivity {
    void inject(ValueResult valueResult);
}
