/*
 * Interface through which a ListBookingsFragment instance has its dependencies filled in.
 */
package com.galrelin.deskdragon.ui.booking.list;

/**
 * Injects the dependencies of one {@link ListBookingsFragment}.
 */
public interface ListBookingsFragmentInjector {
  void injectListBookingsFragment(ListBookingsFragment listBookingsFragment);
}
