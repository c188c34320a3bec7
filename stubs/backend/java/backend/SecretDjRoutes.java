// Stands in for the Secret DJ jukebox service that com/elnono/secretdj/api/SecretDj calls (under
// secretdj/; GET with query parameters, but createuser and signin, which carry the password, POST a
// form): accounts (createuser, signin, userdetails), each venue's songs (musicselection,
// musicdigest), its play history and request queue (playhistory, requestsong), venues
// (venuedetails, placesnearby). In memory, seeded from stubs/backend/data/secretdj.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Store.obj;
import static backend.Store.str;

final class SecretDjRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One jukebox account: what createuser stored and the token of its last sign-in. */
    private static final class User {
        final String id = Store.newId();
        String firstName;
        String lastName;
        String screenName;
        String passwordHash;
        String token;
    }

    private final JsonObject venues;
    private final Map<String, User> byScreenName = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    /** Venue id to the songs requested there and not yet played, in request order. */
    private final Map<String, List<String>> queues = new HashMap<>();
    /** When set, play history is answered only once it opens, as over a slow network. */
    volatile CountDownLatch playHistoryHeld;

    SecretDjRoutes(Store store) throws java.io.IOException {
        venues = store.load("secretdj.json").getAsJsonObject().getAsJsonObject("venues");
    }

    void register(BackendServer server) {
        server.route("POST", "secretdj/createuser", this::createUser);
        server.route("POST", "secretdj/signin", this::signIn);
        server.route("GET", "secretdj/userdetails", r -> {
            User user = signed(r);
            return user == null ? refused(r) : answer(user, "firstname", user.firstName, "lastname", user.lastName, "screenname", user.screenName);
        });
        server.route("GET", "secretdj/musicselection", r -> songs(r));
        server.route("GET", "secretdj/musicdigest", r -> songs(r));
        server.route("GET", "secretdj/playhistory", this::playHistory);
        server.route("GET", "secretdj/requestsong", this::requestSong);
        server.route("GET", "secretdj/venuedetails", r -> {
            User user = signed(r);
            if (user == null) return refused(r);
            JsonObject venue = venues.getAsJsonObject(r.query.get("venue"));
            return venue == null ? failed(user) : answer(user, "venue", r.query.get("venue"), "name", str(venue, "name"));
        });
        server.route("GET", "secretdj/placesnearby", r -> {
            User user = signed(r);
            if (user == null) return refused(r);
            JsonArray places = new JsonArray();
            venues.entrySet().forEach(e -> places.add(obj("venue", e.getKey(), "name", str(e.getValue().getAsJsonObject(), "name"))));
            JsonObject answer = answer(user);
            answer.add("places", places);
            return answer;
        });
    }

    /** A new account for an unused screen name; the password comes as the client's hash of it. */
    private Object createUser(Request r) {
        String screenName = r.form.get("screenname");
        String password = r.form.get("password");
        if (screenName == null || screenName.isEmpty() || password == null || password.isEmpty() || byScreenName.containsKey(screenName)) {
            return obj("success", false, "token", "");
        }
        User user = new User();
        user.firstName = r.form.get("firstname");
        user.lastName = r.form.get("lastname");
        user.screenName = screenName;
        user.passwordHash = password;
        byScreenName.put(screenName, user);
        byId.put(user.id, user);
        return obj("success", true, "token", "", "userId", user.id);
    }

    /** Opens a session: a new token, which the client signs each later call with. */
    private Object signIn(Request r) {
        User user = byScreenName.get(r.form.get("screenname"));
        if (user == null || !user.passwordHash.equals(r.form.get("password"))) return obj("success", false, "token", "");
        user.token = newToken();
        return obj("success", true, "token", user.token, "userId", user.id);
    }

    /** Every section of the venue's songs. */
    private Object songs(Request r) {
        User user = signed(r);
        if (user == null) return refused(r);
        JsonObject venue = venues.getAsJsonObject(r.query.get("venue"));
        if (venue == null) return failed(user);
        JsonObject answer = answer(user);
        answer.add("sections", venue.getAsJsonArray("sections").deepCopy());
        return answer;
    }

    /**
     * "Recently Played" (newest first: the first is the song now playing), "Up Next" (the requests
     * waiting) and the venue's songs; numentries cuts each section to that many.
     */
    private Object playHistory(Request r) throws InterruptedException {
        if (playHistoryHeld != null) playHistoryHeld.await();
        User user = signed(r);
        if (user == null) return refused(r);
        String venueId = r.query.get("venue");
        JsonObject venue = venues.getAsJsonObject(venueId);
        if (venue == null) return failed(user);
        int limit = r.query.containsKey("numentries") ? Integer.parseInt(r.query.get("numentries")) : Integer.MAX_VALUE;
        JsonArray sections = new JsonArray();
        List<String> played = new ArrayList<>();
        venue.getAsJsonArray("played").forEach(id -> played.add(id.getAsString()));
        sections.add(section("Recently Played", venue, played, limit));
        sections.add(section("Up Next", venue, queues.getOrDefault(venueId, List.of()), limit));
        for (JsonElement s : venue.getAsJsonArray("sections")) {
            List<String> ids = new ArrayList<>();
            s.getAsJsonObject().getAsJsonArray("items").forEach(item -> ids.add(str(item.getAsJsonObject(), "id")));
            sections.add(section(str(s.getAsJsonObject(), "title"), venue, ids, limit));
        }
        JsonObject answer = answer(user);
        answer.add("sections", sections);
        return answer;
    }

    /** Queues one of the venue's songs, unless it is already waiting. */
    private Object requestSong(Request r) {
        User user = signed(r);
        if (user == null) return refused(r);
        String venueId = r.query.get("venue");
        JsonObject venue = venues.getAsJsonObject(venueId);
        String songId = r.query.get("songid");
        if (venue == null || song(venue, songId) == null) return failed(user);
        List<String> queue = queues.computeIfAbsent(venueId, v -> new ArrayList<>());
        if (queue.contains(songId)) return failed(user);
        queue.add(songId);
        return answer(user, "position", queue.size());
    }

    /** Gives each signed-in account a new token, as a sign-in on the user's other device does. */
    void renewTokens() {
        for (User user : byId.values()) {
            if (user.token != null) user.token = newToken();
        }
    }

    /** A fresh random session token. */
    private static String newToken() {
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        return Base64.getEncoder().encodeToString(token);
    }

    /** Sets the songs a venue has played, newest first. */
    void setPlayed(String venueId, String... songIds) {
        JsonArray played = new JsonArray();
        for (String id : songIds) played.add(id);
        venues.getAsJsonObject(venueId).add("played", played);
    }

    /** The songs requested at a venue and not yet played, in request order. */
    List<String> queue(String venueId) {
        return queues.getOrDefault(venueId, List.of());
    }

    private static JsonObject section(String title, JsonObject venue, List<String> ids, int limit) {
        JsonArray items = new JsonArray();
        for (String id : ids) {
            if (items.size() == limit) break;
            JsonObject song = song(venue, id);
            if (song != null) items.add(song.deepCopy());
        }
        return obj("title", title, "items", items);
    }

    private static JsonObject song(JsonObject venue, String id) {
        for (JsonElement s : venue.getAsJsonArray("sections")) {
            for (JsonElement item : s.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The caller, when its sig is the HMAC-SHA1 (keyed with its password hash) of its current token. */
    private User signed(Request r) {
        User user = byId.get(r.query.get("user"));
        if (user == null || user.token == null) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(user.passwordHash.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(Base64.getDecoder().decode(user.token)));
            return expected.equals(r.query.get("sig")) ? user : null;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call whose signature doesn't hold: unsuccessful, with the token the client must sign with. */
    private Object refused(Request r) {
        User user = byId.get(r.query.get("user"));
        return obj("success", false, "token", user == null || user.token == null ? "" : user.token);
    }

    private static JsonObject failed(User user) {
        return obj("success", false, "token", user.token);
    }

    private static JsonObject answer(User user, Object... pairs) {
        JsonObject answer = obj(pairs);
        answer.addProperty("success", true);
        answer.addProperty("token", user.token);
        return answer;
    }
}
