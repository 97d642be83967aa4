// Stand-in for MSAL's ISingleAccountPublicClientApplication (the Microsoft Authentication Library,
// which can't be had here): the client application of the "SINGLE" account mode.
package com.microsoft.identity.client;

/** A public client application with one signed-in account at a time. */
public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
}
