/*
 * Provides the fixed string key under which the check-in view model is registered.
 */
package com.galrelin.deskdragon.ui.checkIn;

/**
 * Supplies the check-in view model's class name as its key in the component's view-model map.
 */
public final class CheckInViewModelKey {
  public static String getViewModelKey() {
    // Must match the class's fully qualified name exactly.
    return "com.galrelin.deskdragon.ui.checkIn.CheckInViewModel";
  }
}
