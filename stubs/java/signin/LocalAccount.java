// Stand-in helper for the sign-in services (Play services' Google sign-in and MSAL, which can't be
// had here): the local account both sign-in stand-ins sign in, named by a system property, and the
// unsigned id token the backend stand-in accepts for it.
package signin;

import backend.BackendServer;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/** The local account a sign-in stand-in signs in, read from a setting "email" or "Name <email>". */
public final class LocalAccount {
    /** Account used when the setting is absent. */
    public static final String DEFAULT_ACCOUNT = "alex@example.com";

    public final String email;
    public final String name;
    /** Stable subject id of this account at the given issuer. */
    public final String sub;
    /** Unsigned JWT with iss, sub, email and name. */
    public final String idToken;

    private LocalAccount(String issuer, String email, String name) {
        this.email = email;
        this.name = name;
        // Derived from the issuer and the lower-cased e-mail, so the same address in any letter
        // case gets the same sub on every run, where the real providers assign their own subject
        // ids.
        this.sub = UUID.nameUUIDFromBytes((issuer + ":" + email.toLowerCase(Locale.ROOT))
                .getBytes(StandardCharsets.UTF_8)).toString();
        this.idToken = BackendServer.idToken(issuer, sub, email, name);
    }

    /**
     * The account named by system property {@code property} ("email" or "Name <email>"; a bare
     * e-mail address gets its local part as name), with ids and token from {@code issuer}.
     */
    public static LocalAccount fromSetting(String property, String issuer) {
        String value = System.getProperty(property, DEFAULT_ACCOUNT).trim();
        int open = value.indexOf('<');
        int close = value.lastIndexOf('>');
        if (open >= 0 && close > open) {
            String email = value.substring(open + 1, close).trim();
            String name = value.substring(0, open).trim();
            return new LocalAccount(issuer, email, name.isEmpty() ? localPart(email) : name);
        }
        return new LocalAccount(issuer, value, localPart(value));
    }

    private static String localPart(String email) {
        int at = email.indexOf('@');
        return at < 0 ? email : email.substring(0, at);
    }
}
