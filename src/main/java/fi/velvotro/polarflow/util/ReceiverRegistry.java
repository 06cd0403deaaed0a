package fi.velvotro.polarflow.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.velvotro.polarflow.BaseApplication;

/**
 * Local broadcasts that each screen registers under one key: an intent is offered to the
 * callbacks of that key from the last registered one back, and the first that handles it
 * (returns true) consumes it, so only the topmost screen acts on it.
 */
public final class ReceiverRegistry {

    public interface ReceiverCallback {
        boolean onReceive(Context context, Intent intent);
    }

    private static final Map<String, ReceiverRegistry> registries = new HashMap<>();

    private final List<ReceiverCallback> callbacks = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i).onReceive(context, intent)) {
                    return;
                }
            }
        }
    };
    private IntentFilter registeredFilter;

    public static synchronized ReceiverRegistry forKey(String key) {
        ReceiverRegistry registry = registries.get(key);
        if (registry == null) {
            registry = new ReceiverRegistry();
            registries.put(key, registry);
        }
        return registry;
    }

    public synchronized void register(ReceiverCallback callback, IntentFilter filter) {
        callbacks.remove(callback);
        callbacks.add(callback);
        if (registeredFilter == null) {
            registeredFilter = filter;
            LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(receiver, filter);
        }
    }

    public synchronized void unregister(ReceiverCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty() && registeredFilter != null) {
            LocalBroadcastManager.getInstance(BaseApplication.context).unregisterReceiver(receiver);
            registeredFilter = null;
        }
    }
}
