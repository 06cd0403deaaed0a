/*
 * Process-wide broadcaster of int message codes: each registered callback gets its own Handler,
 * and post or postWithData sends a copy of the message to every registered Handler.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventBus {
    private static EventBus instance = new EventBus();
    private final List handlers;

    private EventBus() {
        this.handlers = new ArrayList();
    }

    public static EventBus getInstance() {
        return instance;
    }

    public Handler register(Handler.Callback handlerCallback) {
        synchronized (handlers) {
            // Handler(Callback) binds to the calling thread's Looper, so messages for this
            // callback are handled on the thread that registered it.
            Handler h = new Handler(handlerCallback);
            handlers.add(h);
            return h;
        }
    }

    public boolean unregister(Handler handler) {
        synchronized (handlers) {
            return handlers.remove(handler);
        }
    }

    public void post(int message) {
        postWithData(message, null);
    }

    public void postWithData(int message, Bundle data) {
        Message msg = Message.obtain();
        if (data != null) {
            msg.setData(data);
        }
        msg.what = message;
        dispatch(msg);
    }

    public void dispatch(Message object) {
        synchronized (handlers) {
            for (Iterator h = handlers.iterator(); h.hasNext(); ) {
                Handler target = (Handler) h.next();
                // Each handler gets its own copy, since one Message instance cannot be queued more
                // than once.
                target.sendMessage(Message.obtain(object));
            }
        }
    }
}
