/*
 * Static provider returning the Application from a ContextHolder, throwing NullPointerException
 * via Dagger's checkNotNull when none is returned.
 */
package app.context2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApplicationModule implements Factory {
    public static Application provideApplication(ContextHolder m) {
        return Preconditions.checkNotNull(m.getApplication());
    }
}
