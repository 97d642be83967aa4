package com.galrelin.deskdragon;

/**
 * The types the activity-retained component must satisfy. ActivityRetainedCImpl extends it.
 */
public abstract class BaseActivityRetained implements la.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, sa.a_2 {
}
