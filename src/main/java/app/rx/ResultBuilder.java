package app.rx;

import observers.RxObserverBase;

import results.RxResult;

import consumers.RxResultConsumer;

import io.reactivex.internal.util.ConnectConsumer;

public abstract class ResultBuilder extends RxObserverBase {
    public abstract void configure(RxResultConsumer builder);

    /**
     * Returns whatever configure left in the consumer's disposable field. If configure never
     * supplies one, the result is null.
     */
    public final RxResult build() {
        ConnectConsumer connectConsumer = new ConnectConsumer();
        configure(connectConsumer);
        return connectConsumer.disposable;
    }
}
