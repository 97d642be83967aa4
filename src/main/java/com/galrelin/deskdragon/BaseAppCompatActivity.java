/*
 * Gives an AppCompatActivity a lazily created Hilt activity component manager and injects the
 * activity once, when its context first becomes available. The constructor registers a context
 * listener, and that listener calls injectIfNecessary. injectIfNecessary asks the component from
 * getComponentManager for its ActivityInjector and hands it this activity cast to
 * DeskDragonActivity. The default view model factory is also routed through Hilt's activity
 * factory.
 */
package com.galrelin.deskdragon;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so the double-checked read in getComponentManager sees a fully assigned manager
     * from any thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set to true before the injector is called, so a second context callback does nothing.
     */
    private boolean injected = false;

    BaseAppCompatActivity() {
        // Registered in the constructor so the listener is in place before the context is attached
        // and the callback fires.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager created by getComponentManager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory as the delegate it wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read skips the lock once set, and the second check
        // inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before the cast and inject call, so this block runs at most once
            // even if the call throws.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity(((DeskDragonActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
