/*
 * Provides the fixed string key under which the settings view model is registered.
 */
package com.galrelin.deskdragon.ui.settings;

/**
 * Supplies the settings view model's class name as its key in the component's view-model map.
 */
public final class SettingsViewModelKey {
  public static String getViewModelKey() {
    // Must match the class's fully qualified name exactly.
    return "com.galrelin.deskdragon.ui.settings.SettingsViewModel";
  }
}
