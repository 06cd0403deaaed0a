/*
 * Static provider returning the ContextHolder's Context, failing with NullPointerException through
 * checkNotNull when that Context is null.
 */
package app.context2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextModule implements Factory {
    public static Context provideContext(ContextHolder m) {
        return Preconditions.checkNotNull(m.getContext());
    }
}
