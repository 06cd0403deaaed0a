/*
 * Final Binder subclass with an empty body, adding nothing to Binder.
 */
package notifications;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
