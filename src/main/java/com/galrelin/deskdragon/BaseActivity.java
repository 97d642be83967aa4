package com.galrelin.deskdragon;

/**
 * The set of types the activity-level component must satisfy. ActivityCImpl extends it.
 */
public abstract class BaseActivity implements ActivityInjector, la.a_2, pa.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, sa.a_2 {
}
