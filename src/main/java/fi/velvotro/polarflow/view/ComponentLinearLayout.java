/*
 * Base LinearLayout that gets its dependencies through Hilt. The constructor calls inject, which
 * creates a ViewComponentManager for this view on first use, casts its generated component to
 * AtpAdvertisementLayoutInjector and passes this view, as an AtpAdvertisementLayout, to
 * onLayoutChanged. The injected flag keeps injection to at most once per instance.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentLinearLayout extends LinearLayout implements GeneratedComponentManager {
    private ViewComponentManager component;
    private boolean injected;

    ComponentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Edit mode, as used by layout previews, skips injection, so the constructor builds no
        // component there.
        if (!isInEditMode()) {
            // Runs inside this superclass constructor, so it happens before any subclass field
            // initializers or constructor body.
            inject();
        }
    }

    public final ViewComponentManager getComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    protected ViewComponentManager createComponent() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement AtpAdvertisementLayoutInjector, or the cast throws
            // ClassCastException.
            AtpAdvertisementLayoutInjector injector = (AtpAdvertisementLayoutInjector)generatedComponent();
            // The concrete subclass must be an AtpAdvertisementLayout, or this cast throws
            // ClassCastException.
            injector.onLayoutChanged((AtpAdvertisementLayout) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }
}
