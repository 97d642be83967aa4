// Stand-in for MSAL's IAuthenticationResult (the Microsoft Authentication Library, which can't be
// had here): the result of a sign-in by the MSAL stand-in.
package com.microsoft.identity.client;

/** Result of a successful token request. */
public interface IAuthenticationResult {
    /** The signed-in account. */
    IAccount getAccount();
}
