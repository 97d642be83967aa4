/*
 * Holds the application's Hilt component manager and injects the application once in onCreate,
 * before the superclass runs. The manager's supplier builds DaggerAppComponent with an
 * ApplicationContextModule that wraps this application. generatedComponent reads the component
 * through that manager, and injectIfNecessary passes it this instance cast to Deskdragon.
 */
package com.galrelin.deskdragon;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Created with the instance, but the supplier builds DaggerAppComponent only when the manager
     * is first asked for the component. BaseApplication.this gives the module this application as
     * its context.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            });
    private boolean injected = false;

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so a repeated call does not inject twice.
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication(((Deskdragon) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so injected members are set before any
        // superclass onCreate code runs.
        injectIfNecessary();
        super.onCreate();
    }
}
