/*
 * Provides the fixed string key under which the booking list view model is registered.
 */
package com.galrelin.deskdragon.ui.booking.list;

/**
 * Supplies the booking list view model's class name as its key in the component's view-model map.
 */
public final class ListBookingsViewModelKey {
  public static String getViewModelKey() {
    // Must match the view model's fully qualified class name exactly.
    return "com.galrelin.deskdragon.ui.booking.list.ListBookingsViewModel";
  }
}
