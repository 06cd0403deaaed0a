package fi.velvotro.polarflow.balance;

/** Injection entry point that the generated component is cast to in the Hilt base of BalanceScaleActivity. */
public interface BalanceScaleActivity_GeneratedInjector {
    void injectBalanceScaleActivity(BalanceScaleActivity balanceScaleActivity);
}
