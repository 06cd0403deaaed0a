/*
 * Wraps one Context fixed at construction; getApplication resolves the Application through Hilt's
 * Contexts helper, while getContext returns the wrapped Context as given.
 */
package app.context2;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    Application getApplication() {
        return Contexts.getApplication(context);
    }

    Context getContext() {
        return context;
    }
}
