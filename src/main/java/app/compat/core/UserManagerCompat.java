/*
 * Reports whether the device user is unlocked by asking the UserManager system service.
 */
package app.compat.core;

import android.content.Context;
import android.os.UserManager;

public abstract class UserManagerCompat {
    public static boolean isUserUnlocked(Context context) {
        return Api24UserManager.isUserUnlockedApi24(context);
    }

    abstract static class Api24UserManager {
        static boolean isUserUnlockedApi24(Context context) {
            // Looks up UserManager by class from the given context on each call.
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
    }
}
