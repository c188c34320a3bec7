// Stands in for the app's backend: users, sign-up and activation, login, password reset,
// credentials, the user's actions and check-ins.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static backend.Store.bool;
import static backend.Store.obj;
import static backend.Store.str;

final class UserRoutes {
    private final Store store;

    UserRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("POST", "users", this::signUp);
        server.route("POST", "users/activate", this::activate);
        server.route("POST", "users/reset", this::reset);
        server.route("POST", "users/login", this::login);
        server.route("POST", "users/google/sso", this::googleLogin);
        server.route("GET", "users/{id}", r -> store.user(store.caller(r, r.param("id"))));
        server.route("PUT", "users/{id}", this::update);
        server.route("DELETE", "users/{id}", this::delete);
        server.route("GET", "users/{id}/logout", this::logout);
        server.route("POST", "users/{id}/loyalty", this::enrolLoyalty);
        server.route("GET", "users/{id}/actions", this::actions);
        server.route("GET", "users/{id}/checkins", r -> {
            JsonArray checkins = new JsonArray();
            store.caller(r, r.param("id")).checkins.forEach(checkins::add);
            return obj("checkins", checkins);
        });
        server.route("POST", "checkins", this::checkIn);
        server.route("PUT", "checkins/{id}", this::checkOut);
        server.route("POST", "credentials", this::addCredential);
        server.route("POST", "credentials/{id}/verification", this::verifyCredential);
    }

    private Object signUp(Request r) {
        JsonObject body = r.json();
        JsonArray credentials = Store.arr(body, "credentials");
        if (credentials.isEmpty()) throw new Fail(400, "E-USR-0001", "A credential is required");
        JsonObject credential = credentials.get(0).getAsJsonObject();
        String id = Store.require(credential, "id");
        Store.Account existing = store.byCredential(id);
        if (existing != null) {
            throw new Fail(409, "E-USR-0002", existing.active ? "An account with this credential already exists" : "Account pending activation");
        }
        Store.Account account = store.newAccount(str(body, "firstName"), str(body, "lastName"));
        String password = str(credential, "token") != null ? str(credential, "token") : str(credential, "password");
        account.password = password;
        for (String key : List.of("hasAgreedToShareData", "hasAgreedToReceiveMarketing")) {
            account.profile.addProperty(key, bool(body, key));
        }
        if (str(body, "birthdate") != null) account.profile.addProperty("birthdate", date(str(body, "birthdate")));
        String provider = str(credential, "provider") != null ? str(credential, "provider") : (id.contains("@") ? "EMAIL" : "MOBILE");
        store.addCredential(account, id, provider, false);
        store.issueCode("activation", id);
        store.action(account, "USER_CREATED", null, null).getAsJsonObject("metadata").addProperty("provider", provider);
        return obj("_id", account.id, "firstName", account.profile.get("firstName"), "lastName", account.profile.get("lastName"),
                "fullName", account.profile.get("fullName"));
    }

    /** {id, token} activates with the code sent at sign-up; {id} alone sends the code again. */
    private Object activate(Request r) {
        JsonObject body = r.json();
        String id = Store.require(body, "id");
        Store.Account account = store.byCredential(id) != null ? store.byCredential(id) : store.accounts.get(id);
        if (account == null) throw new Fail(404, "E-USR-0004", "No such account");
        String credential = str(account.credentials.get(0), "id");
        String code = str(body, "token");
        if (code == null) {
            if (account.active) throw new Fail(409, "E-USR-0005", "Account already active");
            if (store.codeFor("activation", credential) == null) store.issueCode("activation", credential);
            store.action(account, "USER_ACTIVATION_RESENT", null, null);
            return null;
        }
        if (account.active || !code.equals(store.codeFor("activation", credential))) {
            throw new Fail(422, "E-USR-0006", "Invalid activation code");
        }
        store.codes.remove("activation:" + Store.normalise(credential));
        account.active = true;
        account.credentials.get(0).addProperty("isVerified", true);
        store.action(account, "USER_ACTIVATED", null, null);
        return store.session(account);
    }

    /** {id} sends a reset code; {resettoken, id, password} sets the password and signs in. */
    private Object reset(Request r) {
        JsonObject body = r.json();
        String id = Store.require(body, "id");
        Store.Account account = store.byCredential(id);
        String code = str(body, "resettoken");
        if (code == null) {
            if (account != null) store.issueCode("reset", id);
            return null;
        }
        if (account == null || !code.equals(store.codeFor("reset", id))) {
            throw new Fail(401, "E-USR-0007", "Invalid or expired reset code");
        }
        String password = Store.require(body, "password");
        store.codes.remove("reset:" + Store.normalise(id));
        account.password = password;
        account.active = true;
        return store.session(account);
    }

    /**
     * Basic credentials sign in (with a one-time code in the body for a verified login); a body
     * {id} without them sends that code.
     */
    private Object login(Request r) {
        String[] basic = r.basic();
        JsonObject body = r.json();
        if (basic == null) {
            String staticId = r.header("x-pepper-static-id");
            String credential = store.byCredential(str(body, "id")) != null ? str(body, "id") : staticId;
            if (store.byCredential(credential) == null) throw new Fail(404, "E-USR-0004", "No such account");
            // The login code is only stored, not delivered anywhere, so a test fetches it with
            // store.codeFor("login", credential).
            store.issueCode("login", credential);
            return null;
        }
        Store.Account account = store.byCredential(basic[0]);
        if (account == null || account.password == null || !account.password.equals(basic[1])) {
            throw new Fail(401, "E-USR-0008", "Invalid credentials").legacy("InvalidCredentials");
        }
        if (!account.active) throw new Fail(403, "E-USR-0009", "Account pending activation");
        String code = str(body, "token");
        JsonObject iam = store.settings.getAsJsonObject("common").getAsJsonObject("iam");
        if (code == null && "VERIFY_PASSWORD".equals(str(iam, "appUserAuth"))) {
            throw new Fail(401, "E-USR-0015", "A one-time code is needed to sign in");
        }
        if (code != null) {
            if (!code.equals(store.codeFor("login", basic[0]))) throw new Fail(401, "E-USR-0010", "Invalid or expired code");
            store.codes.remove("login:" + Store.normalise(basic[0]));
        }
        return store.session(account);
    }

    /** 200 signs a known Google account in, 201 creates it first; an unknown token is 401. */
    private Object googleLogin(Request r) {
        // The idToken is only looked up among the tokens a test has preset in store.googleTokens.
        // It is not verified with Google as a real ID token check would be, so any string placed
        // in that map signs in.
        String[] google = store.googleTokens.get(Store.require(r.json(), "idToken"));
        if (google == null) throw new Fail(401, "E-USR-0011", "Google sign-in was not accepted");
        Store.Account account = store.byCredential(google[0]);
        if (account != null) return store.session(account);
        account = store.newAccount(google[1], google[2]);
        account.active = true;
        store.addCredential(account, google[0], "GOOGLE", true);
        store.action(account, "USER_CREATED", null, null).getAsJsonObject("metadata").addProperty("provider", "GOOGLE");
        return new BackendServer.Reply(201, store.session(account));
    }

    private Object update(Request r) {
        Store.Account account = store.caller(r, r.param("id"));
        JsonObject body = r.json();
        for (String key : body.keySet()) {
            JsonElement value = body.get(key);
            switch (key) {
                case "photo" -> account.profile.addProperty("photo", true);
                case "birthdate" -> account.profile.addProperty("birthdate", date(value.getAsString()));
                case "defaultTip", "extended", "favouriteLocations", "firstName", "lastName", "gcmDeviceToken",
                        "hasAgreedToReceiveMarketing", "hasAgreedToShareData", "phoneNumberLastUsedToOrder" -> account.profile.add(key, value);
                default -> {
                }
            }
        }
        account.profile.addProperty("fullName", ((str(account.profile, "firstName") == null ? "" : str(account.profile, "firstName")) + " "
                + (str(account.profile, "lastName") == null ? "" : str(account.profile, "lastName"))).trim());
        store.action(account, "USER_CHANGED", null, null);
        return store.user(account);
    }

    private Object delete(Request r) {
        Store.Account account = store.caller(r, r.param("id"));
        store.accounts.remove(account.id);
        store.credentialOwners.values().removeIf(account.id::equals);
        store.sessions.values().removeIf(account.id::equals);
        return null;
    }

    private Object logout(Request r) {
        store.caller(r, r.param("id"));
        for (String candidate : r.tokenCandidates()) store.sessions.remove(candidate);
        return null;
    }

    private Object enrolLoyalty(Request r) {
        Store.Account account = store.caller(r, r.param("id"));
        if (!account.profile.has("externalLoyaltyId")) {
            account.profile.addProperty("externalLoyaltyId", String.format("%010d", Store.random(1_000_000_000)));
        }
        return store.user(account);
    }

    /** Newest first, without the types of "type.nin", paged by startKey (an index) and limit. */
    private Object actions(Request r) {
        Store.Account account = store.caller(r, r.param("id"));
        List<String> excluded = r.query.containsKey("type.nin") ? Arrays.asList(r.query.get("type.nin").split(",")) : List.of();
        List<JsonObject> kept = account.actions.stream().filter(a -> !excluded.contains(str(a, "type"))).toList();
        int start = r.query.containsKey("startKey") ? Integer.parseInt(r.query.get("startKey")) : 0;
        int limit = Math.min(100, r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : 20);
        int end = Math.min(kept.size(), start + limit);
        JsonObject page = Store.items(kept.subList(Math.min(start, end), end));
        page.add("page", obj("limit", limit, "count", end - Math.min(start, end), "startKey", r.query.get("startKey"),
                "nextKey", end < kept.size() ? String.valueOf(end) : null));
        return page;
    }

    private Object checkIn(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        JsonObject location = store.location(Store.require(body, "locationId"));
        if (location == null) throw new Fail(404, "E-LOC-0001", "No such location");
        if (!bool(location.getAsJsonObject("services"), "checkins")) throw new Fail(400, "E-CHK-0001", "Check-in is not offered here");
        for (JsonObject previous : account.checkins) previous.addProperty("state", "CHECKED_OUT");
        JsonObject checkin = obj("_id", Store.newId(), "locationId", str(location, "_id"), "locationTitle", str(location, "title"),
                "userId", account.id, "type", str(body, "type"), "trigger", str(body, "trigger"), "state", "CHECKED_IN", "created", Store.now());
        account.checkins.add(0, checkin);
        store.action(account, "CHECKIN", null, str(location, "_id"));
        return checkin;
    }

    private Object checkOut(Request r) {
        Store.Account account = store.caller(r);
        JsonObject checkin = account.checkins.stream().filter(c -> r.param("id").equals(str(c, "_id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "E-CHK-0002", "No such check-in"));
        checkin.addProperty("state", str(r.json(), "state") != null ? str(r.json(), "state") : "CHECKED_OUT");
        return null;
    }

    private Object addCredential(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        String id = Store.require(body, "id");
        if (store.byCredential(id) != null) throw new Fail(409, "E-USR-0012", "This credential is already in use");
        JsonObject credential = store.addCredential(account, id, str(body, "provider"), false);
        credential.addProperty("parentCredentialId", str(account.credentials.get(0), "_id"));
        if (!bool(body, "skipVerification")) store.issueCode("verification", id);
        return credential;
    }

    private Object verifyCredential(Request r) {
        Store.Account account = store.caller(r);
        JsonObject credential = account.credentials.stream()
                .filter(c -> r.param("id").equals(str(c, "_id")) || r.param("id").equalsIgnoreCase(str(c, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "E-USR-0013", "No such credential"));
        String code = store.codeFor("verification", str(credential, "id"));
        if (code == null || !code.equals(str(r.json(), "verificationCode"))) throw new Fail(422, "E-USR-0014", "Invalid verification code");
        store.codes.remove("verification:" + Store.normalise(str(credential, "id")));
        credential.addProperty("isVerified", true);
        store.action(account, "CREDENTIAL_VERIFIED", null, null);
        return null;
    }

    /** A date the app sends (yyyy-MM-dd or longer) in the form the app's models read. */
    static String date(String text) {
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*") && !text.matches(".*T.*\\.\\d{3}[+-]\\d{4}")) {
            return text.substring(0, 10) + "T00:00:00.000+0000";
        }
        return text;
    }
}
