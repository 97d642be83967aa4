/*
 * Interface through which a CheckInFragment instance has its dependencies filled in.
 */
package com.galrelin.deskdragon.ui.checkIn;

/**
 * Injects the dependencies of one {@link CheckInFragment}.
 */
public interface CheckInFragmentInjector {
  void injectCheckInFragment(CheckInFragment checkInFragment);
}
