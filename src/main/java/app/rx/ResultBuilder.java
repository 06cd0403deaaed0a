/*
 * An Observable subclass whose build passes a ConnectConsumer to configure.
 */
package app.rx;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.util.ConnectConsumer;

public abstract class ResultBuilder extends Observable {
    public abstract void configure(Consumer builder);

    public final Disposable build() {
        ConnectConsumer connectConsumer = new ConnectConsumer();
        // configure must hand its Disposable to this consumer; if it never does, build returns
        // null.
        configure(connectConsumer);
        return connectConsumer.disposable;
    }
}
