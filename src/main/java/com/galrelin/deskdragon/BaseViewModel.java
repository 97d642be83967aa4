package com.galrelin.deskdragon;

/**
 * The types the view model component must satisfy. ViewModelCImpl extends it.
 */
public abstract class BaseViewModel implements la.d_2, pa.d_2.b_2, sa.a_2 {
}
