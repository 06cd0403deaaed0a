/*
 * Hilt base for CustomMapView. Each constructor injects CustomMapView's members right after the
 * MapView is built, and skips this in edit mode. The view component manager is created lazily on
 * first request. A flag keeps injection to a single run.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.MapView;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import shared.CustomMapView_GeneratedInjector;

/**
 * Abstract base class for HMS map views.
 * Uses Hilt dependency injection.
 */
abstract class InjectableMapView extends MapView implements GeneratedComponentManager {

    /**
     * Created lazily by getComponentManager with no locking.
     */
    private ViewComponentManager viewComponentManager;
    private boolean injected = false;

    InjectableMapView(Context context, HuaweiMapOptions options) {
        super(context, options);
        if (!isInEditMode()) {
            injectIfNeeded();
        }
    }

    InjectableMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            injectIfNeeded();
        }
    }

    public final ViewComponentManager getComponentManager() {
        if (viewComponentManager == null) {
            viewComponentManager = createComponentManager();
        }
        return viewComponentManager;
    }

    /**
     * Create the ViewComponentManager.
     *
     * Subclasses can override this method to return customized ViewComponentManager.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            CustomMapView_GeneratedInjector injector =
                (CustomMapView_GeneratedInjector) generatedComponent();
            // Only CustomMapView passes this cast, so it is the only subclass this base supports.
            CustomMapView customMapView = (CustomMapView) IdentityHelper.identity(this);
            injector.injectCustomMapView(customMapView);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
