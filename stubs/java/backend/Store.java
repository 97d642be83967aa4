/*
 * Stand-in for the Deskdragon app's REST backend (the real server can't be had here).
 * This file holds the in-memory state (seeded from seed.json; users come only from sign-in),
 * every booking/check-in/questionnaire rule, and the JSON shapes the app's Moshi adapters read.
 */
package backend;

import static backend.Json.asBool;
import static backend.Json.asLong;
import static backend.Json.iso;
import static backend.Json.obj;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * In-memory state and rules of the stand-in backend. All methods are synchronized on the store.
 * Endpoint methods return the payload that goes under {@code "data"}, or throw {@link ApiException}.
 * Public members are the helpers tests may use to seed, inspect and move the clock.
 */
public final class Store {

    /** A refused request: HTTP status, message and field errors (the app's ApiError shape). */
    public static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int status;
        public final Map<String, List<String>> errors;

        ApiException(int status, String message, Map<String, List<String>> errors) {
            super(message);
            this.status = status;
            this.errors = errors == null ? new LinkedHashMap<>() : errors;
        }
    }

    // ---------------------------------------------------------------- entities

    /** A signed-in user. {@code flags} holds every boolean of the User JSON by its JSON key. */
    public static final class User {
        public final long id;
        public final String email;
        public String name;
        public String mobileNumber;
        public String timezone;
        public String pushToken;
        public Instant preventedFromBookingUntil;
        public final Map<String, Boolean> flags = new LinkedHashMap<>();
        public final Set<Long> teamIds = new TreeSet<>();

        User(long id, String email, String name) {
            this.id = id;
            this.email = email;
            this.name = name;
        }
    }

    /** A desk booking; times are UTC instants truncated to seconds. */
    public static final class Booking {
        public final long id;
        public final long userId;
        public long deskId;
        public Instant start;
        public Instant end;
        public Instant checkedInAt;

        Booking(long id, long userId, long deskId, Instant start, Instant end) {
            this.id = id;
            this.userId = userId;
            this.deskId = deskId;
            this.start = start;
            this.end = end;
        }
    }

    /** One stored answer with the actions it triggered. */
    public static final class Answer {
        public final long id;
        public final long questionId;
        public final boolean yes;
        public final boolean doNotAskFurther;
        public final boolean showBanner;
        public final String bannerText;

        Answer(long id, long questionId, boolean yes, boolean stop, boolean banner, String text) {
            this.id = id;
            this.questionId = questionId;
            this.yes = yes;
            this.doNotAskFurther = stop;
            this.showBanner = banner;
            this.bannerText = text;
        }
    }

    /** A questionnaire given to one user. */
    public static final class QuestionnaireInstance {
        public final long id;
        public final long userId;
        public final long questionnaireId;
        public final Instant createdAt;
        public Instant completedAt;
        public final List<Answer> answers = new ArrayList<>();

        QuestionnaireInstance(long id, long userId, long questionnaireId, Instant createdAt) {
            this.id = id;
            this.userId = userId;
            this.questionnaireId = questionnaireId;
            this.createdAt = createdAt;
        }
    }

    record Building(long id, String name, long displayIndex) {}

    record Floor(long id, long buildingId, String name, long displayIndex,
                 List<Map<String, Object>> rectangles, List<Map<String, Object>> circles,
                 List<Map<String, Object>> textboxes) {}

    record Desk(long id, long floorId, String name, List<Long> amenityIds, Long teamId, boolean disabled) {}

    record Team(long id, String name, List<String> memberEmails) {}

    record Question(long id, int displayIndex, String text, boolean stopIfYes, String bannerIfYes) {}

    record Questionnaire(long id, String name, String introduction, String completedText, List<Question> questions) {}

    // ---------------------------------------------------------------- seed data

    private final String companyName;
    private final long maxDurationDays;
    private final long maxFutureDays;
    private final LocalTime defaultStart;
    private final LocalTime defaultEnd;
    private final Duration pastStartGrace;
    private final Duration checkInOpensBefore;
    private final Duration checkInClosesAfterStart; // null: check-in closes at the booking's end
    private final Map<String, Object> userDefaults;
    private final Long newUserQuestionnaireId;

    private final Map<Long, Building> buildings = new TreeMap<>();
    private final Map<Long, Floor> floors = new TreeMap<>();
    private final Map<Long, Desk> desks = new TreeMap<>();
    private final Map<Long, String> amenityNames = new TreeMap<>();
    private final Map<Long, Team> teams = new TreeMap<>();
    private final Map<Long, Questionnaire> questionnaires = new TreeMap<>();

    // ---------------------------------------------------------------- live state

    private final Map<Long, User> users = new TreeMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Booking> bookings = new TreeMap<>();
    private final Map<Long, QuestionnaireInstance> instances = new TreeMap<>();
    private long nextUserId = 1, nextBookingId = 1, nextInstanceId = 1, nextAnswerId = 1;
    private Clock clock = Clock.systemUTC();
    private final SecureRandom random = new SecureRandom();

    /** Builds a store from the text of seed.json. */
    static Store fromSeed(String json) throws IOException {
        return new Store(Json.parseObject(json));
    }

    @SuppressWarnings("unchecked")
    private Store(Map<String, Object> seed) {
        companyName = (String) seed.get("company_name");
        Map<String, Object> limits = (Map<String, Object>) seed.get("limits");
        maxDurationDays = asLong(limits.get("max_booking_duration_days"));
        maxFutureDays = asLong(limits.get("max_booking_start_time_in_future_days"));
        defaultStart = LocalTime.parse((String) limits.get("default_start"));
        defaultEnd = LocalTime.parse((String) limits.get("default_end"));
        pastStartGrace = Duration.ofMinutes(asLong(limits.get("past_start_grace_minutes")));
        checkInOpensBefore = Duration.ofMinutes(asLong(limits.get("check_in_opens_minutes_before_start")));
        Long closes = asLong(limits.get("check_in_closes_minutes_after_start"));
        checkInClosesAfterStart = closes == null ? null : Duration.ofMinutes(closes);
        userDefaults = (Map<String, Object>) seed.get("user_defaults");
        newUserQuestionnaireId = asLong(seed.get("new_user_questionnaire_id"));

        for (Map<String, Object> b : list(seed, "buildings")) {
            buildings.put(asLong(b.get("id")), new Building(asLong(b.get("id")), (String) b.get("name"),
                    asLong(b.getOrDefault("display_index", 0L))));
        }
        for (Map<String, Object> a : list(seed, "amenities")) amenityNames.put(asLong(a.get("id")), (String) a.get("name"));
        for (Map<String, Object> f : list(seed, "floors")) {
            floors.put(asLong(f.get("id")), new Floor(asLong(f.get("id")), asLong(f.get("building_id")),
                    (String) f.get("name"), asLong(f.getOrDefault("display_index", 0L)),
                    list(f, "rectangles"), list(f, "circles"), list(f, "textboxes")));
        }
        for (Map<String, Object> d : list(seed, "desks")) {
            List<Long> amenities = ((List<Object>) d.getOrDefault("amenity_ids", List.of())).stream()
                    .map(Json::asLong).collect(Collectors.toList());
            desks.put(asLong(d.get("id")), new Desk(asLong(d.get("id")), asLong(d.get("floor_id")),
                    (String) d.get("name"), amenities, asLong(d.get("team_id")), Boolean.TRUE.equals(d.get("disabled"))));
        }
        for (Map<String, Object> t : list(seed, "teams")) {
            teams.put(asLong(t.get("id")), new Team(asLong(t.get("id")), (String) t.get("name"),
                    (List<String>) t.getOrDefault("member_emails", List.of())));
        }
        for (Map<String, Object> q : list(seed, "questionnaires")) {
            List<Question> questions = new ArrayList<>();
            for (Map<String, Object> x : list(q, "questions")) {
                questions.add(new Question(asLong(x.get("id")), asLong(x.get("display_index")).intValue(),
                        (String) x.get("text"), Boolean.TRUE.equals(x.get("stop_if_yes")), (String) x.get("banner_if_yes")));
            }
            questions.sort(Comparator.comparingInt(Question::displayIndex));
            questionnaires.put(asLong(q.get("id")), new Questionnaire(asLong(q.get("id")), (String) q.get("name"),
                    (String) q.get("introduction"), (String) q.get("completed_text"), questions));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    // ---------------------------------------------------------------- test helpers (public)

    /** The store's current time (UTC, whole seconds). Rules use this clock. */
    public synchronized Instant now() {
        return clock.instant().truncatedTo(ChronoUnit.SECONDS);
    }

    /** Replaces the clock, e.g. {@code Clock.fixed(...)} or {@code Clock.offset(...)}. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    /** Freezes the clock at the given instant. */
    public void setNow(Instant now) {
        setClock(Clock.fixed(now, ZoneOffset.UTC));
    }

    /** Signs a user in without an id token (finds or creates by e-mail) and returns a new api token. */
    public synchronized String createSession(String email, String name) {
        return newToken(findOrCreateUser(email, name));
    }

    /** Ends the session of this api token: requests carrying it are refused from now on. */
    public synchronized void endSession(String token) {
        tokens.remove(token);
    }

    /** The user with this e-mail (any case), or null. */
    public synchronized User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /** Adds a booking as is, without any rule check; returns it. */
    public synchronized Booking addBooking(long userId, long deskId, Instant start, Instant end) {
        Booking b = new Booking(nextBookingId++, userId, deskId,
                start.truncatedTo(ChronoUnit.SECONDS), end.truncatedTo(ChronoUnit.SECONDS));
        bookings.put(b.id, b);
        return b;
    }

    /** The booking with this id, or null. */
    public synchronized Booking booking(long id) {
        return bookings.get(id);
    }

    /** All bookings of a user, by start. */
    public synchronized List<Booking> bookingsOf(long userId) {
        return bookings.values().stream().filter(b -> b.userId == userId).sorted(BY_START).collect(Collectors.toList());
    }

    /** The questionnaire instance with this id, or null. */
    public synchronized QuestionnaireInstance instance(long id) {
        return instances.get(id);
    }

    /** Gives a user a new instance of a questionnaire; returns its id. */
    public synchronized long assignQuestionnaire(long userId, long questionnaireId) {
        QuestionnaireInstance i = new QuestionnaireInstance(nextInstanceId++, userId, questionnaireId, now());
        instances.put(i.id, i);
        return i.id;
    }

    /** Makes a user a member of a team (team desks are only for members). */
    public synchronized void joinTeam(long userId, long teamId) {
        users.get(userId).teamIds.add(teamId);
    }

    // ---------------------------------------------------------------- auth and users

    /** The user of an "Authorization: Bearer <api_token>" header, or null. */
    synchronized User userForAuthorization(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        Long id = tokens.get(header.substring(7).trim());
        return id == null ? null : users.get(id);
    }

    /** POST login/{provider}/: checks the unsigned id token's issuer, finds or creates the user. */
    synchronized Map<String, Object> login(String provider, Map<String, Object> body) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        Map<String, Object> claims = null;
        Object idToken = body.get("id_token");
        if (!(idToken instanceof String) || ((String) idToken).isBlank()) {
            add(errors, "id_token", "The id token field is required.");
        } else if ((claims = Json.jwtClaims((String) idToken)) == null) {
            add(errors, "id_token", "The id token is not a valid JWT.");
        } else if (!("local-" + provider).equals(claims.get("iss"))) {
            add(errors, "id_token", "The id token was not issued by the " + provider + " sign-in.");
        } else if (!(claims.get("email") instanceof String) || ((String) claims.get("email")).isBlank()) {
            add(errors, "id_token", "The id token has no e-mail address.");
        }
        String timezone = str(body.get("timezone"));
        String push = str(body.get("push_notification_token"));
        if (timezone == null) add(errors, "timezone", "The timezone field is required.");
        else if (!validZone(timezone)) add(errors, "timezone", "The timezone must be a valid time zone.");
        Boolean clock12h = body.get("display_12h_clock") == null ? Boolean.FALSE : asBool(body.get("display_12h_clock"));
        if (clock12h == null) add(errors, "display_12h_clock", "The display 12h clock field must be true or false.");
        if (!errors.isEmpty()) throw invalid(errors);

        User u = findOrCreateUser((String) claims.get("email"), str(claims.get("name")));
        u.timezone = timezone;
        u.flags.put("display_12h_clock", clock12h);
        u.pushToken = push == null || push.isBlank() ? null : push;
        return obj("api_token", newToken(u));
    }

    private User findOrCreateUser(String email, String name) {
        User u = userByEmail(email);
        if (u != null) return u;
        u = new User(nextUserId++, email.trim(),
                name == null || name.isBlank() ? email.substring(0, Math.max(0, email.indexOf('@'))) : name);
        u.mobileNumber = str(userDefaults.getOrDefault("mobile_number", ""));
        u.timezone = str(userDefaults.getOrDefault("timezone", "UTC"));
        for (Map.Entry<String, Object> e : userDefaults.entrySet()) {
            if (e.getValue() instanceof Boolean) u.flags.put(e.getKey(), (Boolean) e.getValue());
        }
        for (Team t : teams.values()) {
            if (t.memberEmails().stream().anyMatch(email::equalsIgnoreCase)) u.teamIds.add(t.id());
        }
        users.put(u.id, u);
        if (newUserQuestionnaireId != null && questionnaires.containsKey(newUserQuestionnaireId)) {
            assignQuestionnaire(u.id, newUserQuestionnaireId);
        }
        return u;
    }

    private String newToken(User u) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, u.id);
        return token;
    }

    /** GET me. */
    synchronized Map<String, Object> me(User u) {
        Map<String, Object> m = obj("id", u.id, "name", u.name, "email", u.email, "mobile_number", u.mobileNumber,
                "company_name", companyName, "timezone", u.timezone, "display_12h_clock", u.flags.get("display_12h_clock"),
                "push_notification_token", u.pushToken,
                "prevented_from_booking_until", iso(u.preventedFromBookingUntil));
        m.putAll(u.flags);
        return m;
    }

    /**
     * PUT me: changes only the keys sent (unknown keys are ignored). Booleans may be 1/0 or
     * true/false. A JSON body is the app's UserFcmTokenRequest, so a JSON body without
     * push_notification_token clears the token.
     */
    synchronized Map<String, Object> updateMe(User u, Map<String, ?> fields, boolean json) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        Map<String, Object> changes = new LinkedHashMap<>();
        if (json && !fields.containsKey("push_notification_token")) changes.put("push_notification_token", null);
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            String key = e.getKey();
            Object v = e.getValue();
            switch (key) {
                case "name":
                    if (str(v) == null || str(v).isBlank()) add(errors, key, "The name field is required.");
                    else changes.put(key, str(v).trim());
                    break;
                case "mobile_number":
                    changes.put(key, v == null ? "" : str(v).trim());
                    break;
                case "timezone":
                    if (!validZone(str(v))) add(errors, key, "The timezone must be a valid time zone.");
                    else changes.put(key, str(v));
                    break;
                case "push_notification_token":
                    changes.put(key, v == null || str(v).isBlank() ? null : str(v));
                    break;
                default:
                    if (!u.flags.containsKey(key)) break; // not an updatable key
                    Boolean b = v == null ? null : asBool(v);
                    if (b == null) add(errors, key, "The " + key.replace('_', ' ') + " field must be true or false.");
                    else changes.put(key, b);
            }
        }
        if (!errors.isEmpty()) throw invalid(errors);
        changes.forEach((key, v) -> {
            switch (key) {
                case "name": u.name = (String) v; break;
                case "mobile_number": u.mobileNumber = (String) v; break;
                case "timezone": u.timezone = (String) v; break;
                case "push_notification_token": u.pushToken = (String) v; break;
                default: u.flags.put(key, (Boolean) v);
            }
        });
        return me(u);
    }

    // ---------------------------------------------------------------- bookings

    private static final Comparator<Booking> BY_START =
            Comparator.comparing((Booking b) -> b.start).thenComparingLong(b -> b.id);

    /** GET bookings: the user's bookings filtered by end time, sorted by start, at most limit. */
    synchronized List<Object> listBookings(User u, Map<String, String> q) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        Instant after = timeParam(q, "filter[ends_after]", errors);
        Instant before = timeParam(q, "filter[ends_before]", errors);
        String sort = q.getOrDefault("sort", "");
        if (sort.isBlank()) sort = "start";
        if (!sort.equals("start") && !sort.equals("-start")) add(errors, "sort", "The sort must be start or -start.");
        Long limit = q.containsKey("limit") ? asLong(q.get("limit")) : Long.valueOf(30);
        if (limit == null || limit < 1) add(errors, "limit", "The limit must be a positive number.");
        if (!errors.isEmpty()) throw invalid(errors);
        Comparator<Booking> order = sort.equals("-start") ? BY_START.reversed() : BY_START;
        return bookings.values().stream()
                .filter(b -> b.userId == u.id)
                .filter(b -> after == null || b.end.isAfter(after))
                .filter(b -> before == null || b.end.isBefore(before))
                .sorted(order).limit(Math.min(limit, 100))
                .map(b -> bookingJson(b, u)).collect(Collectors.toList());
    }

    /** GET bookings/{id}: the Booking shape. */
    synchronized Map<String, Object> getBooking(User u, long id) {
        return bookingJson(ownBooking(u, id), u);
    }

    /** GET bookings/{id}?include=desk,floor,...: the ViewBookingResponse shape (booking plus "floor" plan). */
    synchronized Map<String, Object> bookingDetails(User u, long id) {
        Booking b = ownBooking(u, id);
        Map<String, Object> m = bookingJson(b, u);
        m.put("floor", floorplanJson(floors.get(desks.get(b.deskId).floorId()), b.start, b.end, b));
        return m;
    }

    /** POST bookings/. */
    synchronized Map<String, Object> createBooking(User u, Map<String, Object> body) {
        Object[] r = bookingRequest(body);
        Instant start = (Instant) r[0], end = (Instant) r[1];
        long deskId = (Long) r[2];
        Map<String, List<String>> errors = new LinkedHashMap<>();
        windowErrors(u, start, end, null, errors);
        deskErrors(u, deskId, start, end, null, errors);
        if (!errors.isEmpty()) throw invalid(errors);
        return bookingJson(addBooking(u.id, deskId, start, end), u);
    }

    /** PUT bookings/{id}. A checked-in booking may only change its end. */
    synchronized Map<String, Object> updateBooking(User u, long id, Map<String, Object> body) {
        Booking b = ownBooking(u, id);
        Object[] r = bookingRequest(body);
        Instant start = (Instant) r[0], end = (Instant) r[1];
        long deskId = (Long) r[2];
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (!b.end.isAfter(now())) add(errors, "booking", "A booking that has ended can't be changed.");
        if (b.checkedInAt != null && (deskId != b.deskId || !start.equals(b.start))) {
            add(errors, "booking", "You can't move a booking you have checked in to.");
        }
        windowErrors(u, start, end, b, errors);
        deskErrors(u, deskId, start, end, b, errors);
        if (!errors.isEmpty()) throw invalid(errors);
        b.deskId = deskId;
        b.start = start;
        b.end = end;
        return bookingJson(b, u);
    }

    /** DELETE bookings/{id}: removes a booking not yet started, ends one in progress now. */
    synchronized Map<String, Object> deleteBooking(User u, long id) {
        Booking b = ownBooking(u, id);
        Instant now = now();
        if (!b.end.isAfter(now)) throw invalid(errors("booking", "This booking has already ended."));
        if (!b.start.isBefore(now)) bookings.remove(b.id);
        else b.end = now;
        return bookingJson(b, u);
    }

    /** POST bookings/{id}/check-in: only inside the check-in window, once. */
    synchronized Map<String, Object> checkIn(User u, long id) {
        Booking b = ownBooking(u, id);
        Instant now = now();
        if (b.checkedInAt != null) throw invalid(errors("check_in", "You have already checked in to this booking."));
        if (now.isBefore(checkInOpens(b))) {
            String at = checkInOpens(b).atZone(zone(u)).toLocalTime().toString();
            throw invalid(errors("check_in", "Check-in opens at " + at + "."));
        }
        if (now.isAfter(checkInCloses(b))) throw invalid(errors("check_in", "Check-in for this booking has closed."));
        b.checkedInAt = now;
        return bookingJson(b, u);
    }

    /** Reads a BookingRequest body: {start, end, desk_id}; 422 if a field is missing or unreadable. */
    private Object[] bookingRequest(Map<String, Object> body) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        Instant[] times = new Instant[2];
        String[] keys = {"start", "end"};
        for (int i = 0; i < 2; i++) {
            Object v = body.get(keys[i]);
            if (!(v instanceof String) || ((String) v).isBlank()) {
                add(errors, keys[i], "The " + keys[i] + " field is required.");
                continue;
            }
            try {
                times[i] = Json.parseTime((String) v);
            } catch (DateTimeParseException e) {
                add(errors, keys[i], "The " + keys[i] + " is not a valid date.");
            }
        }
        Long deskId = asLong(body.get("desk_id"));
        if (deskId == null) add(errors, "desk_id", "The desk id field is required.");
        if (!errors.isEmpty()) throw invalid(errors);
        return new Object[] {times[0], times[1], deskId};
    }

    /** Rules on a time window; {@code editing} is the booking being changed (or null). */
    private void windowErrors(User u, Instant start, Instant end, Booking editing, Map<String, List<String>> errors) {
        Instant now = now();
        if (!end.isAfter(start)) {
            add(errors, "end", "The end must be after the start.");
            return;
        }
        boolean startChanged = editing == null || !start.equals(editing.start);
        if (startChanged && start.isBefore(now.minus(pastStartGrace))) add(errors, "start", "The booking can't start in the past.");
        if (!end.isAfter(now)) add(errors, "end", "The booking can't end in the past.");
        ZoneId z = zone(u);
        Instant latestStart = LocalDate.ofInstant(now, z).plusDays(maxFutureDays + 1).atStartOfDay(z).toInstant();
        if (!start.isBefore(latestStart)) {
            add(errors, "start", "A booking can start at most " + maxFutureDays + " days ahead.");
        }
        Instant latestEnd = LocalDate.ofInstant(start, z).plusDays(maxDurationDays).atStartOfDay(z).toInstant();
        if (end.isAfter(latestEnd)) add(errors, "end", "A booking can last at most " + maxDurationDays + " days.");
        if (u.preventedFromBookingUntil != null && start.isBefore(u.preventedFromBookingUntil)) {
            add(errors, "start", "You can't make bookings until " + iso(u.preventedFromBookingUntil) + ".");
        }
        for (Booking o : bookings.values()) {
            if (o.userId == u.id && o != editing && overlaps(o, start, end)) {
                add(errors, "start", "You already have a booking at that time (" + desks.get(o.deskId).name() + ").");
                break;
            }
        }
    }

    /** Rules on the desk of a booking. */
    private void deskErrors(User u, long deskId, Instant start, Instant end, Booking editing,
                            Map<String, List<String>> errors) {
        Desk d = desks.get(deskId);
        if (d == null) {
            add(errors, "desk_id", "The selected desk does not exist.");
            return;
        }
        if (d.disabled()) add(errors, "desk_id", "This desk can't be booked.");
        if (d.teamId() != null && !u.teamIds.contains(d.teamId())) {
            add(errors, "desk_id", "This desk is reserved for the " + teams.get(d.teamId()).name() + " team.");
        }
        if (end.isAfter(start) && deskBusy(deskId, start, end, editing)) {
            add(errors, "desk_id", "This desk is already booked at that time.");
        }
    }

    private static boolean overlaps(Booking b, Instant start, Instant end) {
        return b.start.isBefore(end) && start.isBefore(b.end);
    }

    private boolean deskBusy(long deskId, Instant start, Instant end, Booking exclude) {
        return bookings.values().stream().anyMatch(b -> b.deskId == deskId && b != exclude && overlaps(b, start, end));
    }

    private Booking ownBooking(User u, long id) {
        Booking b = bookings.get(id);
        if (b == null || b.userId != u.id) throw new ApiException(404, "Booking not found.", null);
        return b;
    }

    private Instant checkInOpens(Booking b) {
        return b.start.minus(checkInOpensBefore);
    }

    private Instant checkInCloses(Booking b) {
        if (checkInClosesAfterStart == null) return b.end;
        Instant t = b.start.plus(checkInClosesAfterStart);
        return t.isBefore(b.end) ? t : b.end;
    }

    // ---------------------------------------------------------------- today and drafts

    /** GET today: booking now or later today, the next ones, due questionnaires, preferred desk. */
    synchronized Map<String, Object> today(User u) {
        Instant now = now();
        ZoneId z = zone(u);
        Instant endOfToday = LocalDate.ofInstant(now, z).plusDays(1).atStartOfDay(z).toInstant();
        List<Booking> coming = bookings.values().stream()
                .filter(b -> b.userId == u.id && b.end.isAfter(now)).sorted(BY_START).collect(Collectors.toList());
        Booking current = !coming.isEmpty() && coming.get(0).start.isBefore(endOfToday) ? coming.get(0) : null;
        List<Object> next = coming.stream().filter(b -> b != current).map(b -> bookingJson(b, u)).collect(Collectors.toList());
        List<Object> due = instances.values().stream().filter(i -> i.userId == u.id && i.completedAt == null)
                .map(this::instanceJson).collect(Collectors.toList());
        Desk preferred = preferredDesk(u);
        return obj("booking_today", current == null ? null : bookingJson(current, u),
                "bookings_next_up", next,
                "prevented_from_booking_until", iso(u.preventedFromBookingUntil),
                "questionnaire_instances_due", due,
                "questionnaires_enabled", !questionnaires.isEmpty(),
                "preferred_desk", preferred == null ? null
                        : deskJson(preferred, !preferred.disabled() && !deskBusy(preferred.id(), now, now.plusSeconds(1), null)));
    }

    /**
     * GET v2/bookings/create: everything the create/edit screen needs for a window (given, the
     * edited booking's, or suggested) on a floor (floor_id, the edited booking's, the preferred
     * desk's, or the first). Rule breaks of the window come back in "errors", not as a 422.
     */
    synchronized Map<String, Object> draft(User u, Map<String, String> q) {
        Map<String, List<String>> paramErrors = new LinkedHashMap<>();
        Instant start = timeParam(q, "start", paramErrors);
        Instant end = timeParam(q, "end", paramErrors);
        Long bookingId = idParam(q, "booking_id", paramErrors);
        Long floorId = idParam(q, "floor_id", paramErrors);
        if (!paramErrors.isEmpty()) throw invalid(paramErrors);
        Booking editing = bookingId == null ? null : ownBooking(u, bookingId);
        if (floorId != null && !floors.containsKey(floorId)) throw new ApiException(404, "Floor not found.", null);

        if (start == null || end == null) {
            Instant[] w = editing != null ? new Instant[] {editing.start, editing.end} : suggestWindow(u);
            start = w[0];
            end = w[1];
        }
        if (floorId == null) {
            Desk d = editing != null ? desks.get(editing.deskId) : preferredDesk(u);
            floorId = d != null ? d.floorId() : firstFloor().id();
        }
        Map<String, List<String>> errors = new LinkedHashMap<>();
        windowErrors(u, start, end, editing, errors);

        List<Object> buildingList = new ArrayList<>();
        Map<String, Object> floorsByBuilding = new LinkedHashMap<>();
        for (Building b : sortedBuildings()) {
            buildingList.add(obj("id", b.id(), "display_index", b.displayIndex(), "name", b.name()));
            floorsByBuilding.put(String.valueOf(b.id()),
                    floorsOf(b.id()).stream().map(this::floorJson).collect(Collectors.toList()));
        }
        Map<String, Object> floorBookings = new LinkedHashMap<>();
        for (Booking b : bookings.values().stream().sorted(BY_START).collect(Collectors.toList())) {
            Desk d = desks.get(b.deskId);
            if (b != editing && d.floorId() == floorId && overlaps(b, start, end)) {
                @SuppressWarnings("unchecked")
                List<Object> l = (List<Object>) floorBookings.computeIfAbsent(String.valueOf(d.id()), k -> new ArrayList<>());
                l.add(bookingJson(b, u));
            }
        }
        Map<String, Object> userTeams = new LinkedHashMap<>();
        for (Long t : u.teamIds) userTeams.put(String.valueOf(t), obj("id", t, "name", teams.get(t).name()));

        return obj("buildings", buildingList,
                "floors", floorsByBuilding,
                "floorplan", floorplanJson(floors.get(floorId), start, end, editing),
                "bookings", floorBookings,
                "user_teams", userTeams,
                "booking", editing == null ? null : bookingJson(editing, u),
                "errors", errors.isEmpty() ? null : errors,
                "suggested_start", iso(start),
                "suggested_end", iso(end),
                "default_start", defaultStart.toString(),
                "default_end", defaultEnd.toString(),
                "max_booking_duration_days", maxDurationDays,
                "max_booking_start_time_in_future_days", maxFutureDays,
                "current_user_id", u.id,
                "current_floor_id", floorId);
    }

    /**
     * The next default-hours window (user's time zone) that has not ended and does not clash with
     * the user's own bookings; today's starts at now rounded up to a quarter hour if already begun.
     */
    private Instant[] suggestWindow(User u) {
        Instant now = now();
        ZoneId z = zone(u);
        LocalDate day = LocalDate.ofInstant(now, z);
        Instant[] first = null;
        for (int i = 0; i <= maxFutureDays; i++, day = day.plusDays(1)) {
            Instant s = day.atTime(defaultStart).atZone(z).toInstant();
            Instant e = day.atTime(defaultEnd).atZone(z).toInstant();
            if (s.isBefore(now)) {
                Instant m = now.truncatedTo(ChronoUnit.MINUTES);
                long minute = m.atZone(z).getMinute();
                s = minute % 15 == 0 && m.equals(now) ? m : m.plus(Duration.ofMinutes(15 - minute % 15));
            }
            if (!s.isBefore(e)) continue;
            if (first == null) first = new Instant[] {s, e};
            Instant fs = s, fe = e;
            if (bookings.values().stream().noneMatch(b -> b.userId == u.id && overlaps(b, fs, fe))) return new Instant[] {s, e};
        }
        return first != null ? first : new Instant[] {now, now.plus(Duration.ofHours(1))};
    }

    /** The desk of the user's most recently made booking, if the user wants it preselected. */
    private Desk preferredDesk(User u) {
        if (!Boolean.TRUE.equals(u.flags.get("autopopulate_preferred_desk_when_booking"))) return null;
        return bookings.values().stream().filter(b -> b.userId == u.id).max(Comparator.comparingLong(b -> b.id))
                .map(b -> desks.get(b.deskId)).orElse(null);
    }

    private List<Building> sortedBuildings() {
        return buildings.values().stream().sorted(Comparator.comparingLong(Building::displayIndex)
                .thenComparingLong(Building::id)).collect(Collectors.toList());
    }

    private List<Floor> floorsOf(long buildingId) {
        return floors.values().stream().filter(f -> f.buildingId() == buildingId)
                .sorted(Comparator.comparingLong(Floor::displayIndex).thenComparingLong(Floor::id)).collect(Collectors.toList());
    }

    private Floor firstFloor() {
        return sortedBuildings().stream().flatMap(b -> floorsOf(b.id()).stream()).findFirst().orElseThrow();
    }

    // ---------------------------------------------------------------- questionnaires

    /** GET questionnaire-instances/{id}. */
    synchronized Map<String, Object> getInstance(User u, long id) {
        return instanceJson(ownInstance(u, id));
    }

    /**
     * POST questionnaire-instances/{id}/responses: stores (or replaces) the answer. A "yes" to a
     * question with banner_if_yes shows that banner; with stop_if_yes it ends the survey. The
     * instance is completed when that happens or when every question has an answer.
     */
    synchronized Map<String, Object> answer(User u, long id, Map<String, Object> body) {
        QuestionnaireInstance i = ownInstance(u, id);
        Questionnaire qn = questionnaires.get(i.questionnaireId);
        Map<String, List<String>> errors = new LinkedHashMap<>();
        Long questionId = asLong(body.get("question_id"));
        Boolean yes = body.get("responded_yes") == null ? null : asBool(body.get("responded_yes"));
        Question question = null;
        if (questionId == null) add(errors, "question_id", "The question id field is required.");
        else if ((question = qn.questions().stream().filter(x -> x.id() == questionId).findFirst().orElse(null)) == null) {
            add(errors, "question_id", "The selected question is not part of this questionnaire.");
        }
        if (yes == null) add(errors, "responded_yes", "The responded yes field must be true or false.");
        if (!errors.isEmpty()) throw invalid(errors);
        if (i.completedAt != null) throw invalid(errors("questionnaire_instance", "This survey has already been completed."));

        boolean stop = yes && question.stopIfYes();
        String banner = yes ? question.bannerIfYes() : null;
        i.answers.removeIf(a -> a.questionId == questionId);
        boolean allAnswered = qn.questions().stream()
                .allMatch(x -> x.id() == questionId || i.answers.stream().anyMatch(a -> a.questionId == x.id()));
        if (stop || allAnswered) i.completedAt = now();
        String text = banner != null ? banner : i.completedAt != null ? qn.completedText() : null;
        Answer a = new Answer(nextAnswerId++, questionId, yes, stop, banner != null, text);
        i.answers.add(a);
        return answerJson(i, a);
    }

    private QuestionnaireInstance ownInstance(User u, long id) {
        QuestionnaireInstance i = instances.get(id);
        if (i == null || i.userId != u.id) throw new ApiException(404, "Questionnaire instance not found.", null);
        return i;
    }

    // ---------------------------------------------------------------- JSON shapes

    /** Booking with names, in_progress, check_in window and desk (BookingJsonAdapter keys). */
    private Map<String, Object> bookingJson(Booking b, User viewer) {
        Instant now = now();
        Desk d = desks.get(b.deskId);
        Floor f = floors.get(d.floorId());
        Building bl = buildings.get(f.buildingId());
        User owner = users.get(b.userId);
        boolean showName = owner != null && Boolean.TRUE.equals(owner.flags.get("show_my_name_on_booked_desk"));
        boolean own = owner != null && owner.id == viewer.id;
        Instant closes = checkInCloses(b);
        return obj("id", b.id, "name", d.name(),
                "user_id", b.userId, "user_name", owner != null && (showName || own) ? owner.name : null,
                "show_user_name", showName,
                "desk_id", d.id(), "desk_name", d.name(), "floor_id", f.id(), "floor_name", f.name(),
                "building_id", bl.id(), "building_name", bl.name(),
                "start", iso(b.start), "end", iso(b.end),
                "in_progress", !now.isBefore(b.start) && now.isBefore(b.end),
                "check_in", obj("checked_in_at", iso(b.checkedInAt),
                        "check_in_opens_at", iso(checkInOpens(b)),
                        "check_in_closes_at", iso(closes),
                        "deleted_at", b.checkedInAt == null && now.isAfter(closes) ? iso(closes) : null),
                "desk", deskJson(d, false));
    }

    private Map<String, Object> deskJson(Desk d, boolean free) {
        Floor f = floors.get(d.floorId());
        Building b = buildings.get(f.buildingId());
        return obj("id", d.id(), "name", d.name(), "building_id", b.id(), "building_name", b.name(),
                "floor_id", f.id(), "floor_name", f.name(), "free", free, "disabled", d.disabled(),
                "amenities", amenitiesJson(d), "team_id", d.teamId());
    }

    private List<Object> amenitiesJson(Desk d) {
        return d.amenityIds().stream().map(a -> (Object) obj("id", a, "desk_id", d.id(), "name", amenityNames.get(a)))
                .collect(Collectors.toList());
    }

    private Map<String, Object> floorJson(Floor f) {
        return obj("id", f.id(), "building_id", f.buildingId(),
                "display_index", f.displayIndex(), "name", f.name());
    }

    /** Floorplan: shapes (desk shapes carry their desk), desks by id and amenities by desk id. */
    private Map<String, Object> floorplanJson(Floor f, Instant from, Instant to, Booking exclude) {
        Map<String, Object> deskMap = new LinkedHashMap<>();
        Map<String, Object> amenities = new LinkedHashMap<>();
        for (Desk d : desks.values()) {
            if (d.floorId() != f.id()) continue;
            boolean free = !d.disabled() && !(to.isAfter(from) && deskBusy(d.id(), from, to, exclude));
            deskMap.put(String.valueOf(d.id()), deskJson(d, free));
            amenities.put(String.valueOf(d.id()), amenitiesJson(d));
        }
        return obj("rectangles", shapes(f.rectangles(), deskMap), "circles", shapes(f.circles(), deskMap),
                "textboxes", f.textboxes(), "desks", deskMap, "desk_amenities", amenities);
    }

    private static List<Object> shapes(List<Map<String, Object>> src, Map<String, Object> deskMap) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : src) {
            Map<String, Object> m = new LinkedHashMap<>(s);
            Long deskId = asLong(s.get("desk_id"));
            m.put("desk_id", deskId);
            m.put("desk", deskId == null ? null : deskMap.get(String.valueOf(deskId)));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> instanceJson(QuestionnaireInstance i) {
        Questionnaire qn = questionnaires.get(i.questionnaireId);
        List<Object> questions = qn.questions().stream()
                .map(q -> (Object) obj("id", q.id(), "text", q.text(), "display_index", q.displayIndex()))
                .collect(Collectors.toList());
        List<Object> answers = i.answers.stream().map(a -> (Object) answerJson(i, a)).collect(Collectors.toList());
        return obj("id", i.id, "questionnaire_id", qn.id(), "user_id", i.userId, "created_at", iso(i.createdAt),
                "completed_at", iso(i.completedAt),
                "questionnaire", obj("id", qn.id(), "name", qn.name(), "introduction", qn.introduction(),
                        "questions", questions),
                "responses", answers);
    }

    /** QuestionResponse shape. */
    private Map<String, Object> answerJson(QuestionnaireInstance i, Answer a) {
        return obj("id", a.id, "questionnaire_id", i.questionnaireId, "questionnaire_instance_id", i.id,
                "question_id", a.questionId, "responded_yes", a.yes,
                "perform_action_do_not_ask_further_questions", a.doNotAskFurther,
                "perform_action_show_banner", a.showBanner, "action_detail_banner_text", a.bannerText,
                "instance_completed_at", iso(i.completedAt));
    }

    // ---------------------------------------------------------------- small helpers

    private static ApiException invalid(Map<String, List<String>> errors) {
        return new ApiException(422, "The given data was invalid.", errors);
    }

    private static Map<String, List<String>> errors(String field, String message) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        add(m, field, message);
        return m;
    }

    private static void add(Map<String, List<String>> errors, String field, String message) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
    }

    private static Instant timeParam(Map<String, String> q, String key, Map<String, List<String>> errors) {
        try {
            return Json.parseTime(q.get(key));
        } catch (DateTimeParseException e) {
            add(errors, key, "The " + key + " is not a valid date.");
            return null;
        }
    }

    private static Long idParam(Map<String, String> q, String key, Map<String, List<String>> errors) {
        String v = q.get(key);
        if (v == null || v.isBlank()) return null;
        Long id = asLong(v);
        if (id == null) add(errors, key, "The " + key + " must be a number.");
        return id;
    }

    private static String str(Object o) {
        return o == null ? null : o instanceof String ? (String) o : String.valueOf(o);
    }

    private static boolean validZone(String id) {
        if (id == null || id.isBlank()) return false;
        try {
            ZoneId.of(id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static ZoneId zone(User u) {
        return validZone(u.timezone) ? ZoneId.of(u.timezone) : ZoneOffset.UTC;
    }
}
