package com.galrelin.deskdragon.ui.booking.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link CreateBookingFragment} that wraps its context, holds its component
 * and injects it when attached.
 */
public abstract class BaseCreateBookingFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  BaseCreateBookingFragment() {
  }

  /**
   * Creates a {@link BaseCreateBookingFragment} with a layout resource ID to be returned from
   * {@link #onCreateView}.
   */
  BaseCreateBookingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Called when a Fragment is first attached to its context.
   * {@link #onCreate(Bundle)} will be called after this.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On the first attach the wrapper is null, so the check passes. Later attaches must resolve to
    // the same activity, or this fails with the message shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  /**
   * Called when a Fragment gets attached to its Context.
   * {@link #onCreate(Bundle)} will be called after this.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no context, unless FragmentGetContextFix is disabled. Otherwise it
    // returns the wrapper, creating it if needed.
    return (super.getContext() == null && !disableGetContextFix) ? null : getAttachedContext();
  }

  private Context getAttachedContext() {
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    if (contextWrapper == null) {
      // The wrapper is built once and reused on later attaches, which is why onAttach(Activity)
      // checks that it still matches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // Both onAttach overloads call inject(), and androidx's onAttach(Context) also calls
    // onAttach(Activity) when there is an activity. The flag makes every call after the first a
    // no-op.
    if (!componentInjected) {
      componentInjected = true;
      CreateBookingFragmentInjector injector = ((CreateBookingFragmentInjector) generatedComponent());
      // The cast means only a CreateBookingFragment may extend this class; any other subclass
      // throws ClassCastException here.
      CreateBookingFragment uncheckedFragment = (CreateBookingFragment) UnsafeCasts.unsafeCast(this);
      injector.injectCreateBookingFragment(uncheckedFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Gets the component manager of this Fragment, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on a dedicated lock with a volatile field, so only one component
    // manager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager instance. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;

  private boolean componentInjected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone is returned, so the inflater from super is left unchanged.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
