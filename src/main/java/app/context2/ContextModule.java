package app.context2;

import android.content.Context;

import inject.Factory;
import inject.Preconditions;

public abstract class ContextModule implements Factory {
    public static Context provideContext(ContextHolder m) {
        // Fails if the holder was built with a null context.
        return Preconditions.checkNotNull(m.getContext());
    }
}
