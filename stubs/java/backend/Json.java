/*
 * Stand-in for the Deskdragon app's REST backend (the real server can't be had here).
 * This file holds the small JSON, date, form/query and id-token helpers the stand-in uses.
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** JSON (generic maps and lists through Moshi), date, form and JWT helpers. */
final class Json {
    private Json() {}

    /** Generic adapter: objects become LinkedHashMap, arrays ArrayList; nulls are written. */
    private static final JsonAdapter<Object> ANY =
            new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    /** Parses JSON text; integral numbers come back as Long, others as Double. */
    static Object parse(String text) throws IOException {
        return normalize(ANY.fromJson(text));
    }

    /** Parses a JSON object; an empty text gives an empty map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> parseObject(String text) throws IOException {
        if (text == null || text.isBlank()) return new LinkedHashMap<>();
        Object o = parse(text);
        if (!(o instanceof Map)) throw new IOException("expected a JSON object");
        return (Map<String, Object>) o;
    }

    static String write(Object value) {
        return ANY.toJson(value);
    }

    /** Builds an ordered map from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Object normalize(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d) && Math.abs(d) < 9.0e15) return (long) d;
            return o;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, normalize(v)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<Object>) o) l.add(normalize(v));
            return l;
        }
        return o;
    }

    /** A number or a numeric string as Long; anything else gives null. */
    static Long asLong(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof String) {
            try {
                return Long.parseLong(((String) o).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** true/false, or 1/0 as number or text; anything else gives null. */
    static Boolean asBool(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        String s = o instanceof Number ? String.valueOf(((Number) o).longValue()) : String.valueOf(o).trim();
        switch (s.toLowerCase()) {
            case "1": case "true": return true;
            case "0": case "false": return false;
            default: return null;
        }
    }

    // ---- dates ----

    /** The app's OffsetDateTime/LocalDateTime adapters parse ISO_OFFSET_DATE_TIME; we send UTC with "Z". */
    static String iso(Instant t) {
        return t == null ? null
                : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(t.truncatedTo(ChronoUnit.SECONDS).atOffset(ZoneOffset.UTC));
    }

    /**
     * Reads a time the app sends: UTC "yyyy-MM-dd HH:mm:ss" (the app's format), "yyyy-MM-ddTHH:mm[:ss]"
     * (read as UTC) or ISO with an offset. Blank gives null; anything else unreadable throws.
     */
    static Instant parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim();
        if (t.length() > 10 && t.charAt(10) == ' ') t = t.substring(0, 10) + 'T' + t.substring(11);
        try {
            return OffsetDateTime.parse(t, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(t, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toInstant(ZoneOffset.UTC);
        }
    }

    // ---- form bodies and query strings ----

    /** Decodes "a=1&b=x%20y" (application/x-www-form-urlencoded rules: '+' is a space). */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a stray '%': keep the text as sent
        }
    }

    // ---- unsigned id tokens of the sign-in stand-ins ----

    /** base64url(header) + "." + base64url(claims) + "." with alg "none" and no signature. */
    static String unsignedJwt(Map<String, Object> claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String header = write(obj("alg", "none", "typ", "JWT"));
        return enc.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(write(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The claims of a JWT (signature not checked), or null if the token is not a readable JWT. */
    static Map<String, Object> jwtClaims(String token) {
        if (token == null) return null;
        String[] parts = token.trim().split("\\.", -1);
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty()) return null;
        try {
            Base64.Decoder dec = Base64.getUrlDecoder();
            parseObject(new String(dec.decode(parts[0]), StandardCharsets.UTF_8)); // header must be an object
            return parseObject(new String(dec.decode(parts[1]), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
