package events;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide event bus: every registered Handler receives each posted event id (a BaseEvents
 * ordinal) on the main looper, with its data Bundle when one is given.
 */
public final class Event {

  private static Event instance;

  private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<>();

  private Event() {
  }

  public static synchronized Event getInstance() {
    if (instance == null) {
      instance = new Event();
    }
    return instance;
  }

  /**
   * Registers the callback and returns the main-looper Handler that delivers events to it.
   */
  public Handler addCallback(Handler.Callback callback) {
    Handler handler = new Handler(Looper.getMainLooper(), callback);
    handlers.add(handler);
    return handler;
  }

  /**
   * Unregisters a handler returned by addCallback and drops the events still queued for it.
   */
  public boolean removeCallback(Handler handler) {
    handler.removeCallbacksAndMessages(null);
    return handlers.remove(handler);
  }

  public boolean isHandlerRegistered(Handler handler) {
    return handlers.contains(handler);
  }

  /**
   * Hands a copy of the message to every registered handler.
   */
  public void dispatchMessage(Message message) {
    for (Handler handler : handlers) {
      Message copy = Message.obtain(message);
      copy.setTarget(handler);
      copy.sendToTarget();
    }
  }

  public void postEvent(int eventId) {
    for (Handler handler : handlers) {
      handler.sendEmptyMessage(eventId);
    }
  }

  public void postEventWithData(int eventId, Bundle data) {
    for (Handler handler : handlers) {
      Message message = handler.obtainMessage(eventId);
      message.setData(data);
      handler.sendMessage(message);
    }
  }
}
