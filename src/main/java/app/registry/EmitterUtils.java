/*
 * Keeps Rx emitters in a shared SyncItemList. createFlow registers each upstream emitter in the
 * list and removes it when the flow ends, while errorAll and disconnectAll end every listed
 * emitter with an error and empty the list. The loops run over a copy, so actions may change the
 * list while they run.
 */
package app.registry;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.SingleEmitter;

import com.velvotro.alromex.api.ble.exceptions.BleDisconnected;
import com.velvotro.alromex.api.ble.model.gatt.BleGattTxInterface;

import io.reactivex.rxjava3.core.BackpressureStrategy;

public abstract class EmitterUtils
{
  @FunctionalInterface
  public interface EmitterAction
  {
    void accept(Object emitter);
  }

  /**
   * Because the snapshot from copy() is a HashSet, items are visited in no particular list order.
   */
  public static void forEachItem(SyncItemList emitters, EmitterAction action)
  {
    for (Object emitter : emitters.copy()) {
      action.accept(emitter);
    }
  }

  /**
   * When fail is set and the GATT link reports it is not connected, the subscriber gets
   * BleDisconnected at once and is never registered. Otherwise the emitter is saved in the
   * one-slot holder and added only once.
   */
  private static void emitOrFail(boolean fail,
                                 BleGattTxInterface gatt,
                                 FlowableEmitter[] savedEmitter,
                                 SyncItemList emitters,
                                 FlowableEmitter emitter)
  {
    if (fail && !gatt.isConnected()) {
      emitter.onError(new BleDisconnected());
    } else {
      savedEmitter[0] = emitter;
      emitters.addIfAbsent(emitter);
    }
  }

  /**
   * If nothing was saved, for example after a failed subscription, the slot is null, and
   * SyncItemList.remove ignores null.
   */
  private static void removeEmitter(SyncItemList emitters, FlowableEmitter[] savedEmitter)
  {
    emitters.remove(savedEmitter[0]);
  }

  public static Flowable createFlow(SyncItemList emitters,
                                           BleGattTxInterface gattTxInterface,
                                           boolean disconnectIfBleOff)
  {
    // holds the emitter registered by this flow so it can be removed when the flow ends
    final FlowableEmitter[] savedEmitter = new FlowableEmitter[1];
    // share() lets all subscribers use one upstream, so emitOrFail runs once per upstream
    // connection. doFinally removes that emitter when the upstream ends or the last subscriber
    // leaves. A later subscription then creates and saves a new emitter. BUFFER keeps every item
    // for slow consumers.
    return Flowable.create(
      emitter -> emitOrFail(disconnectIfBleOff, gattTxInterface, savedEmitter, emitters, emitter),
      BackpressureStrategy.BUFFER)
        .doFinally(() -> removeEmitter(emitters, savedEmitter))
        .share();
  }

  public static void disconnectAll(SyncItemList service)
  {
    errorAll(service, new BleDisconnected());
  }

  /**
   * Emitters that are already disposed or cancelled are skipped. An object of any other type
   * throws AssertionError before clear runs, so the list is emptied only after every emitter has
   * been handled.
   */
  public static void errorAll(SyncItemList service, Throwable t)
  {
    for (Object emitter : service.copy()) {
      if (emitter instanceof ObservableEmitter) {
        if (!((ObservableEmitter) emitter).isDisposed()) {
          ((ObservableEmitter) emitter).onError(t);
        }
      } else if (emitter instanceof SingleEmitter) {
        if (!((SingleEmitter) emitter).isDisposed()) {
          ((SingleEmitter) emitter).onError(t);
        }
      } else if (emitter instanceof FlowableEmitter) {
        if (!((FlowableEmitter) emitter).isCancelled()) {
          ((FlowableEmitter) emitter).onError(t);
        }
      } else if (emitter instanceof CompletableEmitter) {
        if (!((CompletableEmitter) emitter).isDisposed()) {
          ((CompletableEmitter) emitter).onError(t);
        }
      } else {
        throw new AssertionError("emitter type not found");
      }
    }
    service.clear();
  }

  public static void propagateError(SyncItemList service, Throwable t)
  {
    errorAll(service, t);
  }
}
