package com.galrelin.deskdragon;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Activity base that owns one component manager and injects itself once when a context becomes
 * available.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements sa.b_2 {
    /**
     * volatile is needed by the double-checked locking in getComponentManager so other threads see
     * a fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Registered in the constructor so the listener is in place before the activity's context
     * becomes available.
     */
    BaseAppCompatActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pa.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // The lock is taken only while the field is still null, and the second check inside keeps
        // this to one manager per activity.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void injectIfNecessary() {
        // The flag is set before injecting, so further context callbacks do not inject again.
        if (!injected) {
            injected = true;
            ((ActivityInjector) c()).injectActivity(((DeskDragonActivity) sa.d_2.a(this)));
        }
    }
}
