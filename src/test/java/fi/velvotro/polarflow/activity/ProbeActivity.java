package fi.velvotro.polarflow.activity;

/** A Hilt-style activity of the app's own base, recording the component it is injected from. */
public class ProbeActivity extends HiltComponentActivity {
    public Object injectedFrom;

    @Override
    protected void inject() {
        injectedFrom = generatedComponent();
    }
}
