package app.context2;

import android.app.Application;
import android.content.Context;

import contexts.ApplicationResolver;

/**
 * Wraps a Context so the modules below can provide it and its Application.
 */
public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    Application getApplication() {
        return ApplicationResolver.getApplication(context);
    }

    Context getContext() {
        return context;
    }
}
