package com.galrelin.deskdragon.ui.booking.create;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the create-booking view model's class name as its key.
 */
public final class CreateBookingViewModelKey implements Provider<String> {
  /**
   * The key follows the name string, so changing that name changes the key.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(CreateBookingViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
