/*
 * Combines the interfaces the application-level component implements: application injection, the
 * fragment getContext flag entry point and the activity-retained builder entry point.
 * DaggerAppComponent.Builder.build returns this type.
 */
package com.galrelin.deskdragon;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseService implements ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
