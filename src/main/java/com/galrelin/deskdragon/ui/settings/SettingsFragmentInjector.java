/*
 * Interface through which a SettingsFragment instance has its dependencies filled in.
 */
package com.galrelin.deskdragon.ui.settings;

/**
 * Injects the dependencies of one {@link SettingsFragment}.
 */
public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
