package fi.velvotro.polarflow.balance;

/** Injection entry point that the generated component is cast to in the Hilt base of BalanceWeightTrendView. */
public interface BalanceWeightTrendView_GeneratedInjector {
    void injectBalanceWeightTrendView(BalanceWeightTrendView balanceWeightTrendView);
}
