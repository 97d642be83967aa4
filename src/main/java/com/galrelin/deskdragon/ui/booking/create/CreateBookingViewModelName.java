package com.galrelin.deskdragon.ui.booking.create;

/**
 * Holds the fully qualified class name of the create-booking view model.
 */
public final class CreateBookingViewModelName {
  /**
   * This is a plain string, so renaming or moving the class will not update it.
   */
  public static String getClassName() {
    return "com.galrelin.deskdragon.ui.booking.create.CreateBookingViewModel";
  }
}
