// Stand-in for MSAL's MsalException (the Microsoft Authentication Library, which can't be had
// here): the error the MSAL stand-in hands to AuthenticationCallback.onError.
package com.microsoft.identity.client.exception;

/** A failed Microsoft sign-in or an unusable MSAL configuration. */
public class MsalException extends Exception {
    /**
     * Message only; MSAL's exceptions also carry error codes.
     */
    public MsalException(String errorMessage) {
        super(errorMessage);
    }
}
