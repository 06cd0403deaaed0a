/*
 * Declares a bridge between BaseEvents and Android Handler messaging: sending or posting events,
 * dispatching Messages, and creating, checking and removing Handlers.
 */
package app.repository;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import fi.velvotro.polarflow.core.utils.BaseEvents;

public interface EventHandlerBridge {

  void sendEvent(BaseEvents event, Intent intent);

  void dispatchMessage(Message message);

  boolean isHandlerRegistered(Handler handler);

  boolean removeHandler(Handler handler);

  void postEvent(BaseEvents event);

  Handler createHandler(Handler.Callback callback);
}
