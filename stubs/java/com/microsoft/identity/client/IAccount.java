// Stand-in for MSAL's IAccount (the Microsoft Authentication Library, which can't be had here):
// the local account the MSAL stand-in signs in.
package com.microsoft.identity.client;

/** A signed-in Microsoft account. */
public interface IAccount {
    /** The account's id token (a JWT). */
    String getIdToken();
}
