/*
 * Provides the fixed string key under which the today view model is registered.
 */
package com.galrelin.deskdragon.ui.today;

/**
 * Supplies the today view model's class name as its key in the component's view-model map.
 */
public final class TodayViewModelKey {
  public static String getViewModelKey() {
    // Must match the class's fully qualified name.
    return "com.galrelin.deskdragon.ui.today.TodayViewModel";
  }
}
