/*
 * Combines the interfaces a view-model-scoped component implements, including the one that
 * supplies the map of view model providers.
 */
package com.galrelin.deskdragon;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseViewModel implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
