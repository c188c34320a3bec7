// Stands in for the app's backend: its in-memory state (accounts, sessions, codes) and the data
// files of stubs/backend/data that seed it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One user of the backend: the profile the app reads and what only the server knows. */
    static final class Account {
        final String id;
        final JsonObject profile = new JsonObject();
        String password;
        boolean active;
        final List<JsonObject> credentials = new ArrayList<>();
        final List<JsonObject> actions = new ArrayList<>();
        final List<JsonObject> checkins = new ArrayList<>();
        final JsonArray awards;
        JsonObject card;
        int points;

        Account(String id, JsonArray awards) {
            this.id = id;
            this.awards = awards;
        }
    }

    final String baseUrl;
    final Path dataDir;
    final String tenantId;
    final JsonObject settings;
    final JsonObject locations;
    final JsonObject menus;
    final JsonObject layouts;
    final JsonObject localization;
    final JsonObject rewards;
    volatile JsonObject versions;
    /** Set by a test: the app layouts' routes answer 503. */
    volatile boolean layoutsDown;

    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Normalised credential (e-mail or phone) to user id. */
    final Map<String, String> credentialOwners = new ConcurrentHashMap<>();
    /** Session token to user id. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** "kind:credential" to the code sent for it. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /**
     * Each entry maps a preset ID token to {credential, first name, last name}, the order
     * googleLogin reads them in. A token is accepted only if it is found here, not by checking
     * Google's signature and claims as a real verifier of a Google ID token does.
     */
    final Map<String, String[]> googleTokens = new ConcurrentHashMap<>();

    Store(Path dataDir, String baseUrl) throws IOException {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
        settings = load("settings.json").getAsJsonObject();
        tenantId = settings.get("tenantId").getAsString();
        locations = load("locations.json").getAsJsonObject();
        menus = load("menus.json").getAsJsonObject();
        layouts = load("layouts.json").getAsJsonObject();
        localization = load("localization.json").getAsJsonObject();
        rewards = load("rewards.json").getAsJsonObject();
        versions = settings.getAsJsonObject("versions");
    }

    static Path findDataDir() {
        String configured = System.getProperty("backend.data");
        if (configured != null) return Paths.get(configured);
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve("stubs/backend/data");
            if (Files.isDirectory(candidate)) return candidate;
            dir = dir.getParent();
        }
        throw new IllegalStateException("stubs/backend/data not found; set -Dbackend.data");
    }

    /** Reads a data file (comments allowed), with {{base_url}} replaced by this server's URL. */
    JsonElement load(String name) throws IOException {
        String text = Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8).replace("{{base_url}}", baseUrl);
        return JsonParser.parseString(text);
    }

    String text(String name) throws IOException {
        Path file = dataDir.resolve(name).normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) throw new Fail(404, "E-NOT-FOUND", "No file " + name);
        return Files.readString(file, StandardCharsets.UTF_8).replace("{{base_url}}", baseUrl);
    }

    // Accounts and sessions

    static String normalise(String credential) {
        return credential == null ? null : credential.trim().toLowerCase(Locale.ROOT).replace(" ", "");
    }

    Account newAccount(String firstName, String lastName) {
        Account account = new Account(newId(), rewards.getAsJsonArray("awards").deepCopy());
        for (JsonElement award : account.awards) award.getAsJsonObject().addProperty("tenantId", tenantId);
        account.profile.addProperty("firstName", firstName);
        account.profile.addProperty("lastName", lastName);
        account.profile.addProperty("fullName", ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim());
        account.profile.addProperty("balance", 0);
        accounts.put(account.id, account);
        return account;
    }

    JsonObject addCredential(Account account, String id, String provider, boolean verified) {
        JsonObject credential = obj("_id", newId(), "id", id, "provider", provider,
                "isPrimary", account.credentials.isEmpty(), "isVerified", verified);
        account.credentials.add(credential);
        credentialOwners.put(normalise(id), account.id);
        return credential;
    }

    Account byCredential(String credential) {
        String id = credential == null ? null : credentialOwners.get(normalise(credential));
        return id == null ? null : accounts.get(id);
    }

    String seedUser(String email, String password, String firstName, String lastName) {
        Account account = newAccount(firstName, lastName);
        account.password = password;
        account.active = true;
        addCredential(account, email, "EMAIL", true);
        return account.id;
    }

    /** Opens a session for the account: the UserLoginResponse (its _id is the token the app sends). */
    JsonObject session(Account account) {
        String token = newId() + newId();
        sessions.put(token, account.id);
        return obj("_id", token, "userId", account.id, "tenantId", tenantId, "permanent", true,
                "created", now(), "user", user(account));
    }

    /** The user of the request's session token, or 401. */
    Account caller(Request request) {
        for (String candidate : request.tokenCandidates()) {
            String id = sessions.get(candidate);
            if (id != null && accounts.containsKey(id)) return accounts.get(id);
        }
        throw new Fail(401, "E-AUTH-0001", "Not signed in");
    }

    /** The caller, checked against a user id (or session token) the path names. */
    Account caller(Request request, String pathId) {
        Account account = caller(request);
        if (pathId != null && !pathId.equals(account.id) && !account.id.equals(sessions.get(pathId)) && !"me".equals(pathId)) {
            throw new Fail(403, "E-AUTH-0003", "Not your account");
        }
        return account;
    }

    /** The User the app reads. */
    JsonObject user(Account account) {
        JsonObject user = account.profile.deepCopy();
        user.addProperty("_id", account.id);
        JsonArray credentials = new JsonArray();
        account.credentials.forEach(credentials::add);
        user.add("credentials", credentials);
        if (account.card != null) user.add("card", account.card);
        user.addProperty("hasPaymentCard", account.card != null);
        user.addProperty("hasProfilePhoto", account.profile.has("photo"));
        user.remove("photo");
        for (JsonObject checkin : account.checkins) {
            if ("CHECKED_IN".equals(str(checkin, "state"))) user.add("checkin", checkin);
        }
        return user;
    }

    JsonObject action(Account account, String type, Number amount, String locationId) {
        JsonObject action = obj("_id", newId(), "type", type, "tenantId", tenantId, "environment", "LIVE",
                "when", obj("timestamp", now()), "amount", amount, "currency", settings.get("currency").getAsString());
        // The app reads an action's amount from its metadata (value.amount, value.currency).
        action.add("metadata", amount == null ? new JsonObject() : obj("value", obj("amount", amount.doubleValue(), "currency", settings.get("currency").getAsString())));
        if (locationId != null) {
            JsonObject location = location(locationId);
            action.add("context", obj("location", obj("_id", locationId, "title", location == null ? null : str(location, "title"))));
        }
        account.actions.add(0, action);
        return action;
    }

    /**
     * Raises the balance by a top-up from the saved card and records its TOPUP action with what the receipt reads:
     * the card (display metadata), the transaction id (metadata shortCode), the tenant's and the customer's names.
     */
    JsonObject topUp(Account account, Number value) {
        account.profile.addProperty("balance", num(account.profile, "balance", 0) + value.doubleValue());
        JsonObject action = action(account, "TOPUP", value, null);
        action.getAsJsonObject("metadata").addProperty("shortCode", newId().substring(0, 6).toUpperCase(Locale.ROOT));
        action.add("_displayMetadata", obj("paymentMethod", obj("brand", str(account.card, "type"), "last4", str(account.card, "last4"))));
        action.add("context", obj("tenant", obj("title", str(settings, "tenantName")), "user", actionUser(account)));
        return action;
    }

    /** A user as an action's context names them (context.user). */
    JsonObject actionUser(Account account) {
        return obj("_id", account.id, "name", str(account.profile, "fullName"));
    }

    // Data lookups

    JsonObject location(String id) {
        for (JsonElement e : locations.getAsJsonArray("locations")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    String codeFor(String kind, String credential) {
        return codes.get(kind + ":" + normalise(credential));
    }

    /**
     * The six-digit code is only stored in codes under "kind:normalised credential". Nothing here
     * sends it by e-mail or text, so a test must read it back with codeFor to finish activation,
     * reset, login or verification.
     */
    String issueCode(String kind, String credential) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        codes.put(kind + ":" + normalise(credential), code);
        return code;
    }

    // JSON helpers

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 12; i++) id.append(String.format("%02x", RANDOM.nextInt(256)));
        return id.toString();
    }

    static int random(int bound) {
        return RANDOM.nextInt(bound);
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** An object from key, value pairs; values are JSON elements, strings, numbers or booleans. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject items(Iterable<? extends JsonElement> list) {
        JsonArray items = new JsonArray();
        list.forEach(items::add);
        return obj("items", items);
    }

    /** Writes a count as a whole number (the app reads points as int). */
    static void setCount(JsonObject o, String key, double value) {
        o.addProperty(key, (long) Math.floor(value));
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String require(JsonObject body, String key) {
        String value = str(body, key);
        if (value == null || value.isBlank()) throw new Fail(400, "E-VAL-0001", key + " is required");
        return value;
    }
}
