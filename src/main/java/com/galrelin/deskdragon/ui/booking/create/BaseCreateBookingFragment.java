package com.galrelin.deskdragon.ui.booking.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Base class of {@link CreateBookingFragment} that wraps its context, holds its component
 * and injects it when attached.
 */
public abstract class BaseCreateBookingFragment extends Fragment implements sa.b_2 {
  private ContextWrapper contextWrapper;

  private boolean isBaseContext;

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
    sa.c_2.c(wrapper == null || f_2.e(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Returns null while the fragment has no context, unless ma.a_2.a flagged it. Otherwise it
    // returns the wrapper, creating it if needed.
    return (super.getContext() == null && !isBaseContext) ? null : getAttachedContext();
  }

  private Context getAttachedContext() {
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    if (contextWrapper == null) {
      // The wrapper is built once and reused on later attaches, which is why onAttach(Activity)
      // checks that it still matches.
      contextWrapper = f_2.b(super.getContext(), this);
      isBaseContext = ma.a_2.a(super.getContext());
    }
  }

  protected void inject() {
    // Both onAttach overloads call inject(), and androidx's onAttach(Context) also calls
    // onAttach(Activity) when there is an activity. The flag makes every call after the first a
    // no-op.
    if (!componentInjected) {
      componentInjected = true;
      CreateBookingFragmentInjector injector = ((CreateBookingFragmentInjector) c());
      // The cast means only a CreateBookingFragment may extend this class; any other subclass
      // throws ClassCastException here.
      CreateBookingFragment uncheckedFragment = (CreateBookingFragment) sa.d_2.a(this);
      injector.injectFragment(uncheckedFragment);
    }
  }

  @Override
  public s0_2.b_2 getDefaultViewModelProviderFactory() {
    return pa.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /** {@inheritDoc} */
  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  /**
   * Gets the component manager of this Fragment, creating it on first use.
   */
  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  private final Object componentLock = new Object();
  private volatile f_2 componentManager;

  private boolean componentInjected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone is returned, so the inflater from super is left unchanged.
    return layoutInflater.cloneInContext(f_2.d(layoutInflater, this));
  }
}
