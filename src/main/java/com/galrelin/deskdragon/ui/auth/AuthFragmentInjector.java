/*
 * Interface through which an AuthFragment instance has its dependencies filled in.
 */
package com.galrelin.deskdragon.ui.auth;

/**
 * Injects the dependencies of one {@link AuthFragment}.
 */
public interface AuthFragmentInjector {
  void injectAuthFragment(AuthFragment authFragment);
}
