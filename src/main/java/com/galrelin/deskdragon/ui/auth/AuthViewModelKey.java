/*
 * Provides the fixed string key under which the sign-in view model is registered.
 */
package com.galrelin.deskdragon.ui.auth;

/**
 * Supplies the sign-in view model's class name as its key in the component's view-model map.
 */
public final class AuthViewModelKey {
  public static String getViewModelKey() {
    // This must equal the class's fully qualified name exactly.
    return "com.galrelin.deskdragon.ui.auth.AuthViewModel";
  }
}
