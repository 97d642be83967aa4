/*
 * Provides the fixed string key under which the view-booking view model is registered.
 */
package com.galrelin.deskdragon.ui.booking.view;

/**
 * Supplies the view-booking view model's class name as its key in the component's view-model map.
 */
public final class ViewBookingViewModelKey {
  public static String getViewModelKey() {
    // Must match the view model's fully qualified class name exactly.
    return "com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel";
  }
}
