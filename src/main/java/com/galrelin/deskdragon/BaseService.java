package com.galrelin.deskdragon;

/**
 * AppComponentImpl extends this, and DaggerAppComponent.Builder.build() returns it.
 */
public abstract class BaseService implements ApplicationInjector, ma.a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3, sa.a_2 {
}
