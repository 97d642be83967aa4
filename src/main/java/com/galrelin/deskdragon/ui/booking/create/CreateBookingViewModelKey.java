package com.galrelin.deskdragon.ui.booking.create;

/**
 * Supplies the create-booking view model's class name as its key.
 */
public final class CreateBookingViewModelKey implements ua.a_2 {
  /**
   * The key follows the name string, so changing that name changes the key.
   */
  public static String getViewModelKey() {
    return ta.d_2.d(CreateBookingViewModelName.getClassName());
  }
}
