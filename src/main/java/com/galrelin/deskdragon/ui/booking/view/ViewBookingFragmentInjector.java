/*
 * Interface through which a ViewBookingFragment instance has its dependencies filled in.
 */
package com.galrelin.deskdragon.ui.booking.view;

/**
 * Injects the dependencies of one {@link ViewBookingFragment}.
 */
public interface ViewBookingFragmentInjector {
  void injectViewBookingFragment(ViewBookingFragment viewBookingFragment);
}
