package com.galrelin.deskdragon;

import android.app.Application;

/**
 * Application base that builds the application component on demand and injects itself once.
 */
public abstract class BaseApplication extends Application implements sa.b_2 {
    private final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .setAppModule(new qa.a_2(BaseApplication.this))
                            .build();
                }
            });
    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    protected void injectIfNecessary() {
        // Guards against a second injection if this is called again.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) c()).injectApplication(((Deskdragon) sa.d_2.a(this)));
        }
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate(), so a subclass that calls super.onCreate() first finds
        // its injected members ready.
        injectIfNecessary();
        super.onCreate();
    }
}
