package com.galrelin.deskdragon.ui.booking.create;

/**
 * Injects the dependencies of a {@link CreateBookingFragment}.
 */
public interface CreateBookingFragmentInjector {
  /**
   * Called by inject() on the object generatedComponent() returns, cast to this type.
   */
  void injectCreateBookingFragment(CreateBookingFragment fragment);
}
