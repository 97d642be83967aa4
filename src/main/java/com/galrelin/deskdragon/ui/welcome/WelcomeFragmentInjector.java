/*
 * Interface through which a WelcomeFragment instance has its dependencies filled in.
 */
package com.galrelin.deskdragon.ui.welcome;

/**
 * Injects the dependencies of one {@link WelcomeFragment}.
 */
public interface WelcomeFragmentInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
