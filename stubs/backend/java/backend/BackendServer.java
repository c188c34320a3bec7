// Stands in for the app's backend: the server that the app's Retrofit clients (app/api3 through
// app/api2/ApiClient, the version check of app/version) call. It runs on localhost in memory,
// seeded from the data files in stubs/backend/data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement. {@code BackendServer.start()} listens on a free localhost port,
 * {@link #url()} gives the base URL; {@code main} serves on the port given as first argument.
 * Routes sit at the root or under the per-service prefix that the app's URL template fills in
 * ({@code api}, {@code order}, {@code menu}, {@code content}, {@code timeslot}, {@code version}).
 */
public final class BackendServer {

    /** Segments the base URL template may put before a route; dropped before routing. */
    private static final Set<String> SERVICE_PREFIXES = Set.of("api", "order", "menu", "content", "timeslot", "version");

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A handler's answer with a status other than 200. */
    record Reply(int status, Object body) {
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    public final Store store;
    private final SecretDjRoutes secretDj;
    private final OrderRoutes orderRoutes;
    private final WalletRoutes walletRoutes;
    /** The address (path and query) of each request served, as a server's or proxy's access log keeps it. */
    private final List<String> addresses = new java.util.concurrent.CopyOnWriteArrayList<>();

    private BackendServer(int port, Path dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            store = new Store(dataDir, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        new ContentRoutes(store).register(this);
        new UserRoutes(store).register(this);
        orderRoutes = new OrderRoutes(store);
        orderRoutes.register(this);
        walletRoutes = new WalletRoutes(store);
        walletRoutes.register(this);
        secretDj = new SecretDjRoutes(store);
        secretDj.register(this);
        http.createContext("/", this::serve);
        // One thread: requests are handled one at a time, so the in-memory state needs no locks.
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on a free localhost port with the data of stubs/backend/data. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Store.findDataDir());
    }

    /** The base URL, e.g. {@code http://127.0.0.1:PORT/}. */
    public String url() {
        return store.baseUrl;
    }

    /** The app's base URL template: the base URL with the {{service_name}} slot. */
    public String templateUrl() {
        return store.baseUrl + "{{service_name}}/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a route; {@code path} has no leading slash and may hold {name} segments. */
    void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        addresses.add(exchange.getRequestURI().toString());
        try {
            Request request = new Request(exchange);
            Object result = dispatch(request, trim(exchange.getRequestURI().getRawPath()));
            if (result instanceof Reply reply) {
                status = reply.status;
                result = reply.body;
            }
            body = result == null ? "" : result instanceof String text ? text : Store.GSON.toJson(result);
        } catch (Fail fail) {
            status = fail.status;
            body = Store.GSON.toJson(fail.body());
        } catch (Exception e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            error.addProperty("code", "InternalError");
            body = error.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Request request, String path) throws Exception {
        Object result = tryRoutes(request, path);
        if (result == NO_ROUTE) {
            int slash = path.indexOf('/');
            if (slash > 0 && SERVICE_PREFIXES.contains(path.substring(0, slash))) {
                result = tryRoutes(request, path.substring(slash + 1));
            }
        }
        if (result == NO_ROUTE) {
            throw new Fail(404, "E-NOT-FOUND", "No route " + request.method + " /" + path);
        }
        return result;
    }

    private static final Object NO_ROUTE = new Object();

    private Object tryRoutes(Request request, String path) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(request.method) && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.params.put(route.names.get(i), java.net.URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                Object result = route.handler.handle(request);
                return result instanceof JsonElement || result instanceof Reply || result instanceof String || result == null ? result : Store.GSON.toJsonTree(result);
            }
        }
        return NO_ROUTE;
    }

    private static String trim(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    // Test hooks: what the real backend would send by e-mail or SMS, or set from its console.

    /** Sets the minimum versions the version check answers with; null makes it answer 404. */
    public void setVersions(String must, String should) {
        store.versions = must == null ? null : Store.obj("must", must, "should", should);
    }

    /** Takes the app layouts down (their routes answer 503), as a failing server would, or brings them back. */
    public void setLayoutsDown(boolean down) {
        store.layoutsDown = down;
    }

    /** Sets one of the tenant's settings by its dotted path under the settings ("common.checkins.limitLocationRange"). */
    public void setSetting(String path, boolean value) {
        String[] keys = path.split("\\.");
        JsonObject node = store.settings;
        for (int i = 0; i < keys.length - 1; i++) node = node.getAsJsonObject(keys[i]);
        node.addProperty(keys[keys.length - 1], value);
    }

    /** Adds an activated account with an e-mail credential and password; returns the user id. */
    public String seedUser(String email, String password, String firstName, String lastName) {
        return store.seedUser(email, password, firstName, lastName);
    }

    /** Records a seeded user's agreement to share data, as given when signing up. */
    public void agreeToShareData(String userId) {
        store.accounts.get(userId).profile.addProperty("hasAgreedToShareData", true);
    }

    /** Opens a session for a seeded user: the UserLoginResponse JSON (its _id is the token). */
    public String signIn(String userId) {
        return store.session(store.accounts.get(userId)).toString();
    }

    /** Gives a seeded user a saved card, as if added from a payment token; returns the card id. */
    public String seedCard(String userId, String paymentToken, String last4) {
        Store.Account account = store.accounts.get(userId);
        account.card = Store.obj("_id", Store.newId(), "userId", userId, "cardType", "STRIPE", "methodType", "CARD", "type", "VISA", "last4", last4,
                "expires", "12/30", "gatewayId", paymentToken, "gateway", "STRIPE", "created", Store.now(), "autoTopUp", Store.obj("enabled", false));
        return account.card.get("_id").getAsString();
    }

    /** Sets the tenant's payments mode (PREPAY: a wallet balance topped up from the saved card; CARD: pay as you go). */
    public void setPaymentMode(String mode) {
        store.settings.getAsJsonObject("common").getAsJsonObject("payments").addProperty("mode", mode);
    }

    /** A seeded user's wallet balance, in pounds (major units), as the app reads a user's balance. */
    public double balance(String userId) {
        return Store.num(store.accounts.get(userId).profile, "balance", 0);
    }

    /** The token of a user's saved card, as the payment provider handed it to the app; null when none is saved. */
    public String cardToken(String userId) {
        JsonObject card = store.accounts.get(userId).card;
        return card == null ? null : Store.str(card, "gatewayId");
    }

    /** The PIN of the open bill of a check opened at the till, as printed on the bill at the table. */
    public String checkPin(String checkId) {
        return orderRoutes.pinOf(checkId);
    }

    /** Opens a tab at a location for a seeded user, as the tab screen's open does; returns the order id. */
    public String openTab(String userId, String locationId) {
        return orderRoutes.openTab(store.accounts.get(userId), locationId);
    }

    /** Has the issuer of a seeded user's saved card challenge its payments (3-D Secure), as a card marked so at the bank does. */
    public void requireChallenge(String userId) {
        store.accounts.get(userId).card.addProperty("challenge", "");
    }

    /** The 3-D Secure data that a user's payments came with, as the payment provider would check it. */
    public List<JsonObject> threeDSecureData(String userId) {
        return orderRoutes.threeDSecureData(userId);
    }

    /** The order placed last, as the backend keeps it. */
    public JsonObject lastOrder() {
        return orderRoutes.lastOrder();
    }

    /** What a user has paid on orders and bills. */
    public double paidBy(String userId) {
        return orderRoutes.paidBy(userId);
    }

    /** Sets the points (stamps) a seeded user has on one of the awards. */
    public void setAwardPoints(String userId, String awardId, int points) {
        for (JsonElement award : store.accounts.get(userId).awards) {
            if (awardId.equals(Store.str(award.getAsJsonObject(), "_id"))) {
                Store.setCount(award.getAsJsonObject().getAsJsonObject("points"), "available", points);
            }
        }
    }

    /** Renames a module of the app layout, as the layout editor of the backend's console would. */
    public void setModuleTitle(String moduleId, String title) {
        store.layouts.getAsJsonObject("modules").getAsJsonObject(moduleId).addProperty("title", title);
    }

    /** Adds a module of the layouts' data to the home layout, as the layout editor of the backend's console would. */
    public void addHomeModule(String moduleId) {
        store.layouts.getAsJsonArray("screens").get(0).getAsJsonObject().getAsJsonObject("anchor").getAsJsonArray("moduleIds").add(moduleId);
    }

    /** Checks a seeded user in at a venue, as the venue's till would; the app learns of it when it next asks. */
    public void checkIn(String userId, String locationId) {
        Store.Account account = store.accounts.get(userId);
        for (JsonObject previous : account.checkins) previous.addProperty("state", "CHECKED_OUT");
        account.checkins.add(0, Store.obj("_id", Store.newId(), "locationId", locationId, "locationTitle",
                Store.str(store.location(locationId), "title"), "userId", userId, "state", "CHECKED_IN", "created", Store.now()));
    }

    /** Sets one UI property (a colour...) of the home layout's theme, as the layout editor of the backend's console would. */
    public void setThemeProperty(String name, String value) {
        store.layouts.getAsJsonArray("screens").get(0).getAsJsonObject().getAsJsonObject("anchor").getAsJsonObject("properties").addProperty(name, value);
    }

    /** Sets the server's copy of one of the app's texts, under a TextKey's or PluralUnit's key; null takes it away. */
    public void setText(String key, String text) {
        store.localization.addProperty(key, text);
    }

    /** Turns one switch of the tenant's common settings on or off, as the backend's console would. */
    public void setCommonSetting(String name, boolean value) {
        store.settings.getAsJsonObject("common").addProperty(name, value);
    }

    /** A new pending referral code of a seeded user, asked for through the backend's own route as the refer screen does. */
    public String referralCode(String userId) throws IOException, InterruptedException {
        return post(userId, "referals", "{}").get("code").getAsString();
    }

    /** Has a seeded user join the open order of a PIN through the backend's own route, as the app's PIN join does. */
    public void joinByPin(String userId, String pin) throws IOException, InterruptedException {
        post(userId, "orders/users", Store.obj("pin", pin).toString());
    }

    /** A POST of a seeded user's session to one of the backend's routes; its answer. */
    private JsonObject post(String userId, String route, String json) throws IOException, InterruptedException {
        String token = store.session(store.accounts.get(userId)).get("_id").getAsString();
        java.net.http.HttpRequest request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(url() + route))
                .header("PEPPER-USER-TOKEN", "Token " + token).POST(java.net.http.HttpRequest.BodyPublishers.ofString(json)).build();
        String body = java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject();
    }

    /** A seeded user's award by its id or its perk's id, as GET awards lists it (JSON); null when the user has none. */
    public JsonObject award(String userId, String awardId) {
        for (JsonElement award : store.accounts.get(userId).awards) {
            JsonObject o = award.getAsJsonObject();
            if (awardId.equals(Store.str(o, "_id")) || awardId.equals(Store.str(o, "perkId"))) return o;
        }
        return null;
    }

    /** The activation code sent for a pending sign-up of this credential (e-mail or phone). */
    public String activationCode(String credential) {
        return store.codeFor("activation", credential);
    }

    /** The code of the last password reset asked for this credential. */
    public String resetCode(String credential) {
        return store.codeFor("reset", credential);
    }

    /** The one-time code of the last verified login asked for this credential. */
    public String loginCode(String credential) {
        return store.codeFor("login", credential);
    }

    /** The verification code sent for an added credential (by the credential's value). */
    public String verificationCode(String credential) {
        return store.codeFor("verification", credential);
    }

    /** The stored profile of a user (live: a test may set fields before the app reads them); null once the account is deleted. */
    public JsonObject profile(String userId) {
        Store.Account account = store.accounts.get(userId);
        return account == null ? null : account.profile;
    }

    /** The user as GET users/{id} returns it (profile, credentials, hasProfilePhoto). */
    public JsonObject user(String userId) {
        return store.user(store.accounts.get(userId));
    }

    /** The tenant settings (GET locations/common/settings), live: a test may change them before the app boots. */
    public JsonObject tenantSettings() {
        return store.settings.getAsJsonObject("common");
    }

    /** Places an order of the given products at a location for a seeded user, paid in full by card; returns the order id. */
    public String placeOrder(String userId, String locationId, String... productIds) {
        JsonArray items = new JsonArray();
        for (String productId : productIds) items.add(Store.obj("productId", productId));
        return orderRoutes.placePaid(store.accounts.get(userId), locationId, items);
    }

    /** Tops up a seeded user's balance by a value in pounds (major units), as a top-up from the saved card does. */
    public void topUp(String userId, double value) {
        store.topUp(store.accounts.get(userId), value);
    }

    /** The e-mail addresses receipts were sent to again, by action id (the resend requests received). */
    public List<JsonObject> resentReceipts() {
        return walletRoutes.receipts;
    }

    /** Lets a Google sign-in id token stand for this e-mail address. */
    public void addGoogleAccount(String idToken, String email, String firstName, String lastName) {
        store.googleTokens.put(idToken, new String[]{email, firstName, lastName});
    }

    /** Sets how the tenant's users sign in (the settings' iam.appUserAuth: PASSWORD, or VERIFY_PASSWORD for a one-time code too). */
    public BackendServer setUserAuth(String method) {
        store.settings.getAsJsonObject("common").getAsJsonObject("iam").addProperty("appUserAuth", method);
        return this;
    }

    /** The addresses (path and query) of the requests served so far, in order: what an access log shows of them. */
    public List<String> requestAddresses() {
        return addresses;
    }

    /** Signs each Secret DJ account in again elsewhere (the user's other device): its token changes, and calls signed with the old one are refused with the new one. */
    public void renewSecretDjTokens() {
        secretDj.renewTokens();
    }

    /** Sets the songs a Secret DJ venue has played, newest first; none for a venue whose jukebox has played nothing yet. */
    public void setSecretDjPlayed(String venueId, String... songIds) {
        secretDj.setPlayed(venueId, songIds);
    }

    /** Answers the Secret DJ play history requests only once the latch opens, as over a slow network (the backend waits meanwhile). */
    public void holdSecretDjPlayHistory(java.util.concurrent.CountDownLatch until) {
        secretDj.playHistoryHeld = until;
    }

    /** The songs requested at a Secret DJ venue and not yet played, in request order. */
    public java.util.List<String> secretDjQueue(String venueId) {
        return secretDj.queue(venueId);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement at " + server.url() + " (template " + server.templateUrl() + ")");
        Thread.currentThread().join();
    }
}
