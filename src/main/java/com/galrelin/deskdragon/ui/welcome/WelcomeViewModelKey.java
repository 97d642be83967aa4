/*
 * Provides the fixed string key under which the welcome view model is registered.
 */
package com.galrelin.deskdragon.ui.welcome;

/**
 * Supplies the welcome view model's class name as its key in the component's view-model map.
 */
public final class WelcomeViewModelKey {
  public static String getViewModelKey() {
    // Must match the class's fully qualified name exactly.
    return "com.galrelin.deskdragon.ui.welcome.WelcomeViewModel";
  }
}
