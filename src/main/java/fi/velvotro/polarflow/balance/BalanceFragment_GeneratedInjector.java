package fi.velvotro.polarflow.balance;

/** Injection entry point that the generated component is cast to in the Hilt base of BalanceFragment. */
public interface BalanceFragment_GeneratedInjector {
    void injectBalanceFragment(BalanceFragment balanceFragment);
}
