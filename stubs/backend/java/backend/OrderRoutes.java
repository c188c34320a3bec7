// Stands in for the app's backend: baskets priced from the menu, orders, open tabs joined by PIN
// or table, item claims and splits, payments, and the operations the app polls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.round;
import static backend.Store.str;

final class OrderRoutes {
    /** Payment types that need the user's saved card, and those that carry their own token. */
    private static final Set<String> CARD_TYPES = Set.of("CARD_ON_FILE", "CARD");
    private static final Set<String> TOKEN_TYPES = Set.of("GOOGLEPAY", "APPLEPAY", "PAY_BY_BANK");

    private final Store store;
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> operations = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    OrderRoutes(Store store) {
        this.store = store;
        // Checks opened at the till (pay at table): they wait for a guest to find them.
        for (JsonElement e : arr(store.locations, "locations")) {
            JsonObject location = e.getAsJsonObject();
            for (JsonElement c : arr(location, "checks")) {
                JsonObject check = c.getAsJsonObject();
                JsonObject order = newOrder(str(location, "_id"), "TABLE", true, null);
                order.addProperty("checkId", str(check, "checkId"));
                order.addProperty("deliveryLocation", str(check, "table"));
                addItems(order, arr(check, "items"), null);
            }
        }
    }

    void register(BackendServer server) {
        server.route("POST", "baskets", this::basket);
        server.route("POST", "orders", this::create);
        server.route("POST", "orders/users", this::join);
        server.route("GET", "orders", this::list);
        server.route("GET", "orders/{id}", r -> member(r, r.param("id")));
        server.route("POST", "orders/{id}/items", r -> {
            JsonObject order = open(member(r, r.param("id")));
            Store.Account account = store.caller(r);
            addItems(order, r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray(), account);
            price(order, account);
            return done(order);
        });
        server.route("DELETE", "orders/{id}/users", this::leave);
        server.route("PUT", "orders/{id}", this::update);
        server.route("POST", "orders/{id}/checkout", this::checkout);
        server.route("PUT", "orders/{id}/users/claims", this::claim);
        server.route("GET", "operations/{id}", r -> {
            JsonObject operation = operations.get(r.param("id"));
            if (operation == null) throw new Fail(404, "E-ORD-0404", "No such operation");
            return operation;
        });
        server.route("POST", "Worldpay/devicedata", r -> {
            store.caller(r);
            String reference = Store.newId();
            return obj("transactionReference", reference, "jwt", "jwt." + reference,
                    "deviceData", obj("url", store.baseUrl + "Worldpay/ddc", "bin", "400000"));
        });
    }

    // Orders

    /** Opens a tab at a location for a user, as the tab screen's open does; returns the order id. */
    String openTab(Store.Account account, String locationId) {
        return str(newOrder(locationId, "TAB", true, account), "id");
    }

    /** The PIN of the open order of a check opened at the till. */
    String pinOf(String checkId) {
        return orders.values().stream().filter(o -> bool(o, "isOpen") && checkId.equals(str(o, "checkId")))
                .map(o -> str(o, "pin")).findFirst().orElse(null);
    }

    /** The 3-D Secure data that a user's payments came with. */
    List<JsonObject> threeDSecureData(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            for (JsonElement p : o.getAsJsonArray("payments")) {
                JsonObject payment = p.getAsJsonObject();
                if (userId.equals(str(payment, "userId")) && payment.has("threeDSecureData")) found.add(payment.getAsJsonObject("threeDSecureData"));
            }
        }
        return found;
    }

    /** The order placed last. */
    JsonObject lastOrder() {
        return orders.get(String.valueOf(ids.get()));
    }

    /** What a user has paid on orders and bills. */
    double paidBy(String userId) {
        double paid = 0;
        for (JsonObject o : orders.values()) {
            for (JsonElement p : o.getAsJsonArray("payments")) {
                if (userId.equals(str(p.getAsJsonObject(), "userId"))) paid += num(p.getAsJsonObject(), "amount", 0);
            }
        }
        return round(paid);
    }

    private JsonObject newOrder(String locationId, String scenario, boolean isOpen, Store.Account owner) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject order = obj("id", id, "locationId", locationId, "scenario", scenario, "isOpen", isOpen,
                "createdAt", Store.now(), "items", new JsonArray(), "adjustments", new JsonArray(), "payments", new JsonArray(),
                "users", new JsonArray(), "checkId", "C-" + id);
        if (isOpen) order.addProperty("pin", pin());
        if (owner != null) addUser(order, owner, true);
        orders.put(id, order);
        return order;
    }

    private String pin() {
        while (true) {
            String pin = String.format("%04d", Store.random(10000));
            if (orders.values().stream().noneMatch(o -> bool(o, "isOpen") && pin.equals(str(o, "pin")))) return pin;
        }
    }

    private void addUser(JsonObject order, Store.Account account, boolean primary) {
        for (JsonElement u : order.getAsJsonArray("users")) {
            if (account.id.equals(str(u.getAsJsonObject(), "userId"))) {
                u.getAsJsonObject().addProperty("hasLeft", false);
                return;
            }
        }
        order.getAsJsonArray("users").add(obj("id", Store.newId(), "userId", account.id, "orderId", Long.parseLong(str(order, "id")),
                "isPrimary", primary, "hasLeft", false, "firstName", str(account.profile, "firstName"),
                "lastName", str(account.profile, "lastName"), "claimedItemIds", new JsonArray()));
        if (primary) order.addProperty("primaryUserId", account.id);
    }

    private boolean isMember(JsonObject order, Store.Account account) {
        for (JsonElement u : order.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (account.id.equals(str(user, "userId")) && !bool(user, "hasLeft")) return true;
        }
        return false;
    }

    private JsonObject member(Request r, String id) {
        JsonObject order = orders.get(id);
        if (order == null || !isMember(order, store.caller(r))) throw new Fail(404, "E-ORD-0317", "No such order");
        return order;
    }

    private static JsonObject open(JsonObject order) {
        if (!bool(order, "isOpen")) throw new Fail(409, "E-ORD-0300", "The order is closed");
        return order;
    }

    /** A finished operation that names the order, as the app's poll expects. */
    private JsonObject done(JsonObject order) {
        String id = Store.newId();
        JsonObject operation = obj("id", id, "status", "DONE", "resultId", str(order, "id"), "etaMs", 0,
                "href", store.baseUrl + "order/operations/" + id, "resultHref", store.baseUrl + "order/orders/" + str(order, "id"),
                "isRetryable", false, "createdAt", Store.now(), "updatedAt", Store.now());
        operations.put(id, operation);
        return operation;
    }

    private Object basket(Request r) {
        JsonObject body = r.json();
        String locationId = r.query.getOrDefault("locationId", str(body, "locationId"));
        if (store.location(locationId) == null) throw new Fail(404, "E-LOC-0001", "No such location");
        Store.Account account = null;
        try {
            account = store.caller(r);
        } catch (Fail anonymous) {
            // A basket may be priced before sign-in; awards then don't apply.
        }
        JsonObject order = obj("locationId", locationId, "scenario", str(body, "scenario"), "isOpen", false,
                "deliveryLocation", str(body, "deliveryLocation"), "items", new JsonArray(), "adjustments", new JsonArray(),
                "payments", new JsonArray(), "users", new JsonArray());
        addItems(order, arr(body, "items"), null);
        addAdjustments(order, arr(body, "adjustments"), account);
        price(order, account);
        return order;
    }

    /** A body with items places an order (paid unless it stays open); one without opens a tab. */
    private Object create(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        String locationId = Store.require(body, "locationId");
        if (store.location(locationId) == null) throw new Fail(404, "E-LOC-0001", "No such location");
        if (!body.has("items")) {
            if (account.card == null) throw new Fail(402, "E-ORD-0085", "A payment card is needed to open a tab");
            JsonObject tab = newOrder(locationId, str(body, "scenario") != null ? str(body, "scenario") : "TAB", true, account);
            tab.addProperty("deliveryLocation", str(body, "deliveryLocation"));
            price(tab, account);
            return done(tab);
        }
        JsonArray items = arr(body, "items");
        if (items.isEmpty()) throw new Fail(400, "E-ORD-0101", "The order has no items");
        JsonObject order = obj("locationId", locationId, "items", new JsonArray(), "adjustments", new JsonArray(), "payments", new JsonArray());
        addItems(order, items, account);
        addAdjustments(order, arr(body, "adjustments"), account);
        price(order, account);
        JsonArray payments = arr(body, "payments");
        boolean isOpen = bool(body, "isOpen");
        if (!isOpen) {
            challenge(payments, account);
            checkPayments(order, payments, account);
        }
        JsonObject placed = newOrder(locationId, str(body, "scenario"), isOpen, account);
        for (String key : List.of("items", "adjustments")) placed.add(key, order.get(key));
        for (String key : List.of("deliveryLocation", "note", "pendingOrderId")) {
            if (body.has(key)) placed.add(key, body.get(key));
        }
        if (body.has("timeSlot")) placed.add("timeSlot", body.get("timeSlot"));
        price(placed, account);
        store.action(account, "ORDER_CREATED", null, locationId);
        pay(placed, payments, account);
        return done(placed);
    }

    /** By PIN, or by table (and check) at a location; creates a tab there when asked to. */
    private Object join(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        String pin = str(body, "pin");
        String locationId = str(body, "locationId");
        String table = str(body, "deliveryLocation");
        String check = str(body, "checkId");
        JsonObject found = orders.values().stream().filter(o -> bool(o, "isOpen"))
                .filter(o -> locationId == null || locationId.equals(str(o, "locationId")))
                .filter(o -> pin != null ? pin.equals(str(o, "pin"))
                        : (table != null && table.equalsIgnoreCase(str(o, "deliveryLocation"))) || (check != null && check.equals(str(o, "checkId"))))
                .filter(o -> check == null || check.equals(str(o, "checkId")))
                .findFirst().orElse(null);
        if (found == null) {
            if (!bool(body, "createIfNotFound") || pin != null) throw new Fail(404, "E-ORD-0317", "No open order was found");
            if (store.location(locationId) == null) throw new Fail(404, "E-LOC-0001", "No such location");
            if (account.card == null) throw new Fail(402, "E-ORD-0085", "A payment card is needed to open a tab");
            found = newOrder(locationId, "TABLE", true, account);
            found.addProperty("deliveryLocation", table);
            if (check != null) found.addProperty("checkId", check);
        }
        addUser(found, account, found.getAsJsonArray("users").isEmpty());
        price(found, account);
        store.action(account, "ORDER_USER_JOINED", null, str(found, "locationId")).getAsJsonObject("context").add("user", store.actionUser(account));
        return done(found);
    }

    private Object leave(Request r) {
        Store.Account account = store.caller(r);
        JsonObject order = member(r, r.param("id"));
        for (JsonElement u : order.getAsJsonArray("users")) {
            if (account.id.equals(str(u.getAsJsonObject(), "userId"))) u.getAsJsonObject().addProperty("hasLeft", true);
        }
        return done(order);
    }

    private Object list(Request r) {
        Store.Account account = store.caller(r);
        String isOpen = r.query.get("isOpen");
        String scenarios = r.query.get("scenario");
        String locationId = r.query.get("locationId");
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : 50;
        List<JsonObject> found = orders.values().stream().filter(o -> isMember(o, account))
                .filter(o -> isOpen == null || Boolean.parseBoolean(isOpen) == bool(o, "isOpen"))
                .filter(o -> scenarios == null || scenarios.isEmpty() || List.of(scenarios.split(",")).contains(str(o, "scenario")))
                .filter(o -> locationId == null || locationId.equals(str(o, "locationId")))
                .sorted(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "id"))).reversed())
                .limit(limit).toList();
        return Store.items(found);
    }

    /** Payments (with tips as adjustments), or {isOpen, splitNumber, deliveryLocation}. */
    private Object update(Request r) {
        Store.Account account = store.caller(r);
        JsonObject order = open(member(r, r.param("id")));
        JsonObject body = r.json();
        if (body.has("payments")) {
            challenge(arr(body, "payments"), account);
            addAdjustments(order, arr(body, "adjustments"), account);
            price(order, account);
            JsonArray payments = arr(body, "payments");
            checkPayments(order, payments, account);
            pay(order, payments, account);
            return done(order);
        }
        if (body.has("deliveryLocation")) order.add("deliveryLocation", body.get("deliveryLocation"));
        if (body.has("splitNumber")) {
            int splits = body.get("splitNumber").getAsInt();
            if (splits < 1) throw new Fail(400, "E-ORD-0201", "The split must be one or more");
            order.addProperty("splitNumber", splits);
        }
        price(order, account);
        if (body.has("isOpen") && !body.get("isOpen").getAsBoolean()) {
            // Closing a tab charges what is left to the card of the guest who opened it.
            double balance = order.getAsJsonObject("total").get("balance").getAsDouble();
            Store.Account owner = store.accounts.get(str(order, "primaryUserId"));
            if (balance > 0.004) {
                JsonArray closing = new JsonArray();
                closing.add(obj("type", "CARD_ON_FILE", "amount", balance));
                checkPayments(order, closing, owner != null ? owner : account);
                pay(order, closing, owner != null ? owner : account);
            }
            order.addProperty("isOpen", false);
        }
        return done(order);
    }

    /** What the caller would pay: for the items given, a share of the splits, or the balance. */
    private Object checkout(Request r) {
        Store.Account account = store.caller(r);
        JsonObject view = member(r, r.param("id")).deepCopy();
        JsonObject body = r.json();
        addAdjustments(view, arr(body, "adjustments"), account);
        price(view, account);
        JsonObject total = view.getAsJsonObject("total");
        double tips = tipsOf(arr(body, "adjustments"), total.get("cost").getAsDouble());
        double due;
        if (!arr(body, "itemIds").isEmpty()) {
            due = itemsCost(view, arr(body, "itemIds"));
        } else if (body.has("splits") && !body.get("splits").isJsonNull()) {
            due = (total.get("balance").getAsDouble() - tips) / Math.max(1, body.get("splits").getAsInt());
        } else {
            due = total.get("balance").getAsDouble() - tips;
        }
        view.add("splitTotal", obj("cost", round(due), "tips", round(tips), "total", round(due + tips), "balance", round(due + tips),
                "charges", 0, "discounts", 0, "payments", 0, "splittableTotal", round(due), "taxes", new JsonArray()));
        return view;
    }

    /** Sets the caller's claim to these items; one claimed by someone else or paid is a 409 with the order. */
    private Object claim(Request r) {
        Store.Account account = store.caller(r);
        JsonObject order = open(member(r, r.param("id")));
        List<String> wanted = new ArrayList<>();
        arr(r.json(), "itemIds").forEach(i -> wanted.add(i.getAsString()));
        List<String> paid = new ArrayList<>();
        for (JsonElement p : order.getAsJsonArray("payments")) arr(p.getAsJsonObject(), "itemIds").forEach(i -> paid.add(i.getAsString()));
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonArray by = arr(item, "isClaimedBy");
            boolean other = !by.isEmpty() && !by.get(0).getAsString().equals(account.id);
            if (wanted.contains(str(item, "id")) && (other || paid.contains(str(item, "id")))) {
                price(order, account);
                throw Fail.withBody(409, "E-ORD-0400", "An item was already claimed", order);
            }
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonArray by = arr(item, "isClaimedBy");
            if (wanted.contains(str(item, "id"))) {
                JsonArray claimedBy = new JsonArray();
                claimedBy.add(account.id);
                item.add("isClaimedBy", claimedBy);
                mine.add(str(item, "id"));
            } else if (!by.isEmpty() && by.get(0).getAsString().equals(account.id)) {
                item.remove("isClaimedBy");
            }
        }
        for (JsonElement u : order.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (account.id.equals(str(user, "userId"))) {
                user.add("claimedItemIds", mine);
                double cost = round(itemsCost(order, mine));
                user.add("claimedItemTotal", obj("cost", cost, "total", cost, "balance", cost));
            }
        }
        price(order, account);
        return order;
    }

    // Pricing

    /** Prices the given items from the location's menu and adds them to the order. */
    private void addItems(JsonObject order, JsonArray items, Store.Account account) {
        JsonObject menu = store.menus.has(str(order, "locationId")) ? store.menus.getAsJsonObject(str(order, "locationId")) : store.menus.getAsJsonObject("default");
        JsonArray lines = order.getAsJsonArray("items");
        for (JsonElement e : items) {
            JsonObject wanted = e.getAsJsonObject();
            int quantity = wanted.has("quantity") ? wanted.get("quantity").getAsInt() : 1;
            if (quantity < 1) throw new Fail(400, "E-ORD-0102", "The quantity must be one or more");
            JsonObject category = null;
            JsonObject product = null;
            for (JsonElement c : arr(menu, "categories")) {
                for (JsonElement p : arr(c.getAsJsonObject(), "products")) {
                    if (str(p.getAsJsonObject(), "id").equals(str(wanted, "productId"))
                            && (str(wanted, "categoryId") == null || str(wanted, "categoryId").equals(str(c.getAsJsonObject(), "id")))) {
                        category = c.getAsJsonObject();
                        product = p.getAsJsonObject();
                    }
                }
            }
            if (product == null) throw new Fail(400, "E-ORD-0100", "Unknown product " + str(wanted, "productId"));
            if (product.has("isAvailable") && !bool(product, "isAvailable")) throw new Fail(400, "E-ORD-0103", str(product, "title") + " is not available");
            JsonObject line = obj("id", String.valueOf(nextItemId(lines)), "categoryId", str(category, "id"), "categoryName", str(category, "title"),
                    "productId", str(product, "id"), "productName", str(product, "title"), "cost", num(product, "price", 0),
                    "quantity", quantity, "deleted", false, "referenceId", str(wanted, "referenceId"),
                    "parentReferenceId", str(wanted, "parentReferenceId"), "note", str(wanted, "note"),
                    "modifiers", modifiers(category, product, arr(wanted, "modifiers")));
            lines.add(line);
        }
    }

    private static int nextItemId(JsonArray lines) {
        int max = 0;
        for (JsonElement l : lines) max = Math.max(max, Integer.parseInt(str(l.getAsJsonObject(), "id")));
        return max + 1;
    }

    /** The chosen options of the product's modifiers, priced, within each modifier's min and max. */
    private static JsonArray modifiers(JsonObject category, JsonObject product, JsonArray chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(product, "modifiers")) {
            JsonObject modifier = null;
            for (JsonElement m : arr(category, "modifiers")) {
                if (id.getAsString().equals(str(m.getAsJsonObject(), "id"))) modifier = m.getAsJsonObject();
            }
            if (modifier == null) continue;
            JsonObject pick = null;
            for (JsonElement c : chosen) {
                if (id.getAsString().equals(str(c.getAsJsonObject(), "id"))) pick = c.getAsJsonObject();
            }
            JsonArray options = new JsonArray();
            int count = 0;
            for (JsonElement o : pick == null ? new JsonArray() : arr(pick, "options")) {
                JsonObject option = null;
                for (JsonElement d : arr(modifier, "options")) {
                    if (str(o.getAsJsonObject(), "id").equals(str(d.getAsJsonObject(), "id"))) option = d.getAsJsonObject();
                }
                if (option == null) throw new Fail(400, "E-ORD-0104", "Unknown option " + str(o.getAsJsonObject(), "id"));
                int quantity = o.getAsJsonObject().has("quantity") ? o.getAsJsonObject().get("quantity").getAsInt() : 1;
                count += quantity;
                options.add(obj("id", str(option, "id"), "name", str(option, "title"), "cost", num(option, "price", 0), "quantity", quantity));
            }
            int min = (int) num(modifier, "minSelect", 0);
            int max = (int) num(modifier, "maxSelect", 1);
            if (count < min || (max > 0 && count > max)) {
                throw new Fail(400, "E-ORD-0105", str(modifier, "title") + ": choose " + (min == max ? String.valueOf(min) : min + " to " + max));
            }
            if (!options.isEmpty()) out.add(obj("id", str(modifier, "id"), "name", str(modifier, "title"), "options", options));
        }
        return out;
    }

    private static double lineTotal(JsonObject line) {
        double unit = num(line, "cost", 0);
        for (JsonElement m : arr(line, "modifiers")) {
            for (JsonElement o : arr(m.getAsJsonObject(), "options")) {
                unit += num(o.getAsJsonObject(), "cost", 0) * num(o.getAsJsonObject(), "quantity", 1);
            }
        }
        return unit * line.get("quantity").getAsInt();
    }

    private static double itemsCost(JsonObject order, JsonArray ids) {
        List<String> wanted = new ArrayList<>();
        ids.forEach(i -> wanted.add(i.getAsString()));
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            if (wanted.contains(str(e.getAsJsonObject(), "id")) && !bool(e.getAsJsonObject(), "deleted")) sum += lineTotal(e.getAsJsonObject());
        }
        return sum;
    }

    private static double tipsOf(JsonArray adjustments, double cost) {
        double tips = 0;
        for (JsonElement e : adjustments) {
            JsonObject a = e.getAsJsonObject();
            if ("TIP".equalsIgnoreCase(str(a, "type"))) tips += bool(a, "isPercentage") ? round(cost * num(a, "value", 0) / 100) : num(a, "value", 0);
        }
        return tips;
    }

    /**
     * Tips and charges as sent; a discount only from one of the user's awards that has the points
     * it takes (its value comes from the award, never from the request).
     */
    private void addAdjustments(JsonObject order, JsonArray adjustments, Store.Account account) {
        JsonArray list = order.getAsJsonArray("adjustments");
        for (JsonElement e : adjustments) {
            JsonObject a = e.getAsJsonObject();
            String type = str(a, "type") == null ? "" : str(a, "type").toUpperCase();
            switch (type) {
                case "TIP", "CHARGE" -> {
                    if (num(a, "value", 0) < 0) throw new Fail(400, "E-ORD-0106", "A " + type.toLowerCase() + " can't be negative");
                    list.add(obj("id", Store.newId(), "type", type, "value", num(a, "value", 0), "isPercentage", bool(a, "isPercentage"),
                            "percent", bool(a, "isPercentage") ? num(a, "value", 0) : null,
                            "quantity", 1, "description", str(a, "description"), "userId", account == null ? null : account.id));
                }
                case "DISCOUNT" -> {
                    JsonObject award = award(account, str(a, "awardId"));
                    if (award == null) throw new Fail(400, "E-ORD-0107", "This discount is not available");
                    list.add(discount(award, (int) num(a, "quantity", 1)));
                }
                default -> throw new Fail(400, "E-ORD-0108", "Unknown adjustment " + type);
            }
        }
    }

    private JsonObject award(Store.Account account, String awardId) {
        if (account == null || awardId == null) return null;
        for (JsonElement e : account.awards) {
            JsonObject award = e.getAsJsonObject();
            JsonObject points = award.getAsJsonObject("points");
            if (awardId.equals(str(award, "_id")) && award.has("discount")
                    && (points == null || num(points, "available", 0) >= num(points, "redemption", 0))) {
                return award;
            }
        }
        return null;
    }

    private static JsonObject discount(JsonObject award, int quantity) {
        JsonObject d = award.getAsJsonObject("discount");
        return obj("id", Store.newId(), "type", "DISCOUNT", "awardId", str(award, "_id"), "description", str(award, "title"),
                "value", -num(d, "value", 0), "isPercentage", bool(d, "isPercentage"), "quantity", quantity,
                "percent", bool(d, "isPercentage") ? -num(d, "value", 0) : null,
                "pointsRedeemed", (int) num(award.getAsJsonObject("points"), "redemption", 0));
    }

    /**
     * Totals: item cost, charges, discounts (negative, never past the cost), tips, the location's
     * tax (inclusive, or added on top), payments and the balance left; a split divides the total.
     */
    private void price(JsonObject order, Store.Account account) {
        double cost = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            if (!bool(e.getAsJsonObject(), "deleted")) cost += lineTotal(e.getAsJsonObject());
        }
        double charges = 0;
        double discounts = 0;
        double tips = 0;
        for (JsonElement e : order.getAsJsonArray("adjustments")) {
            JsonObject a = e.getAsJsonObject();
            // A percentage is kept in "percent"; the value the app shows is the money it comes to.
            if (a.has("percent")) a.addProperty("value", round(cost * num(a, "percent", 0) / 100));
            double value = num(a, "value", 0) * num(a, "quantity", 1);
            switch (str(a, "type")) {
                case "TIP" -> tips += value;
                case "CHARGE" -> charges += value;
                default -> discounts += value;
            }
        }
        discounts = Math.max(discounts, -(cost + charges));
        JsonObject location = store.location(str(order, "locationId"));
        JsonObject tax = location != null && location.has("tax") ? location.getAsJsonObject("tax") : store.settings.getAsJsonObject("tax");
        double rate = num(tax, "rate", 0);
        boolean inclusive = !tax.has("inclusive") || bool(tax, "inclusive");
        double taxable = cost + charges + discounts;
        double taxAmount = inclusive ? taxable * rate / (1 + rate) : taxable * rate;
        double total = taxable + tips + (inclusive ? 0 : taxAmount);
        double paid = 0;
        for (JsonElement p : order.getAsJsonArray("payments")) paid += num(p.getAsJsonObject(), "amount", 0);
        JsonArray taxes = new JsonArray();
        taxes.add(obj("name", str(tax, "name"), "amount", round(taxAmount), "inclusive", inclusive));
        order.add("total", obj("cost", round(cost), "charges", round(charges), "discounts", round(discounts), "tips", round(tips),
                "total", round(total), "payments", round(paid), "balance", round(total - paid), "splittableTotal", round(total - tips),
                "taxes", taxes, "taxAdded", inclusive ? 0 : round(taxAmount), "taxToAdd", 0));
        if (order.has("splitNumber")) {
            int splits = order.get("splitNumber").getAsInt();
            order.add("splitTotal", obj("cost", round(cost / splits), "total", round(total / splits), "balance", round((total - paid) / splits)));
        }
        JsonArray available = new JsonArray();
        if (account != null) {
            for (JsonElement e : account.awards) {
                if (award(account, str(e.getAsJsonObject(), "_id")) == null) continue;
                JsonObject offer = discount(e.getAsJsonObject(), 1);
                if (offer.has("percent")) offer.addProperty("value", round(cost * num(offer, "percent", 0) / 100));
                available.add(offer);
            }
        }
        order.add("availableAdjustments", available);
    }

    // Payments

    /** Each payment needs what it is paid with; together they may not pass the balance. */
    private static void checkPayments(JsonObject order, JsonArray payments, Store.Account account) {
        double balance = order.getAsJsonObject("total").get("balance").getAsDouble();
        double sum = 0;
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            String type = str(p, "type") == null ? "CARD_ON_FILE" : str(p, "type");
            JsonObject auth = p.has("auth") && p.get("auth").isJsonObject() ? p.getAsJsonObject("auth") : null;
            if (CARD_TYPES.contains(type) && account.card == null) throw new Fail(402, "E-ORD-0085", "A payment card is needed");
            if (TOKEN_TYPES.contains(type) && str(auth, "nonce") == null && !p.has("wallet")) throw new Fail(402, "E-ORD-0086", "The payment has no token");
            if ("GIFT_CARD".equals(type) && str(auth, "giftCardNumber") == null) throw new Fail(402, "E-ORD-0087", "No gift card number");
            sum += amount(order, p);
        }
        if (sum > balance + 0.004) throw new Fail(400, "E-ORD-0200", "The payments exceed the balance");
        if (payments.isEmpty() && balance > 0.004 && !bool(order, "isOpen")) throw new Fail(402, "E-ORD-0085", "A payment is needed");
    }

    /**
     * A card its issuer challenges is charged only under the payment intent that the app's 3-D Secure authenticated: until the
     * payment comes with it, the answer asks for the challenge (errorData, as Stripe's next action wants it).
     */
    private static void challenge(JsonArray payments, Store.Account account) {
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            if (CARD_TYPES.contains(str(p, "type") == null ? "CARD_ON_FILE" : str(p, "type")) && account.card != null
                    && account.card.has("challenge")) challenge(account.card, threeDSecureData(p));
        }
    }

    /** The 3-D Secure data a payment came with (its auth's threeDSecureData), or null. */
    private static JsonObject threeDSecureData(JsonObject payment) {
        JsonObject auth = payment.has("auth") && payment.get("auth").isJsonObject() ? payment.getAsJsonObject("auth") : null;
        return auth != null && auth.has("threeDSecureData") && auth.get("threeDSecureData").isJsonObject() ? auth.getAsJsonObject("threeDSecureData") : null;
    }

    private static void challenge(JsonObject card, JsonObject threeDS) {
        String intent = str(card, "challenge");
        if (!intent.isEmpty() && intent.equals(str(threeDS, "paymentIntentId"))) return;
        intent = "pi_" + Store.newId();
        card.addProperty("challenge", intent);
        throw Fail.withBody(402, "E-ORD-0088", "The card issuer asks for authentication",
                obj("errorData", obj("stripe", obj("paymentIntentClientSecret", intent + "_secret_" + Store.newId()))));
    }

    /** The amount sent, or (when none) the items' cost, a share of the splits, or the balance. */
    private static double amount(JsonObject order, JsonObject payment) {
        double balance = order.getAsJsonObject("total").get("balance").getAsDouble();
        if (num(payment, "amount", 0) > 0) return num(payment, "amount", 0);
        if (!arr(payment, "itemIds").isEmpty()) return round(itemsCost(order, arr(payment, "itemIds")));
        if (payment.has("splits") && !payment.get("splits").isJsonNull()) return round(balance / Math.max(1, payment.get("splits").getAsInt()));
        return balance;
    }

    private void pay(JsonObject order, JsonArray payments, Store.Account account) {
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            double amount = amount(order, p);
            String type = str(p, "type") == null || CARD_TYPES.contains(str(p, "type")) ? "CARD_ON_FILE" : str(p, "type");
            order.getAsJsonArray("payments").add(obj("id", Store.newId(), "userId", account.id, "type", type, "amount", round(amount),
                    "itemIds", arr(p, "itemIds"), "currencyCode", str(store.settings, "currency"), "completedAt", Store.now(), "deleted", false,
                    "threeDSecureData", threeDSecureData(p)));
            price(order, account);
            store.action(account, "ORDER_PAYMENT_RECEIVED", round(amount), str(order, "locationId"));
        }
        double balance = order.getAsJsonObject("total").get("balance").getAsDouble();
        if (balance <= 0.004 && !payments.isEmpty()) complete(order, account);
    }

    /** A paid order closes: awards used give up their points, the payer earns stamps and points. */
    private void complete(JsonObject order, Store.Account account) {
        order.addProperty("isOpen", false);
        double total = order.getAsJsonObject("total").get("total").getAsDouble();
        for (JsonElement e : order.getAsJsonArray("adjustments")) {
            JsonObject a = e.getAsJsonObject();
            for (JsonElement w : account.awards) {
                JsonObject points = w.getAsJsonObject().getAsJsonObject("points");
                if (str(a, "awardId") != null && str(a, "awardId").equals(str(w.getAsJsonObject(), "_id")) && points != null) {
                    Store.setCount(points, "available", num(points, "available", 0) - num(a, "pointsRedeemed", 0) * num(a, "quantity", 1));
                }
            }
        }
        for (JsonElement w : account.awards) {
            JsonObject award = w.getAsJsonObject();
            JsonObject points = award.getAsJsonObject("points");
            if (points == null) continue;
            if ("STAMP_CARD".equals(str(award, "template"))) Store.setCount(points, "available", num(points, "available", 0) + 1);
            if ("PSEUDO_CURRENCY".equals(str(award, "template"))) Store.setCount(points, "available", num(points, "available", 0) + Math.floor(total));
        }
        account.points += (int) Math.floor(total);
        store.action(account, "PURCHASE", total, str(order, "locationId"));
        store.action(account, "ORDER_COMPLETED", total, str(order, "locationId"))
                .getAsJsonObject("metadata").add("order", obj("id", Long.parseLong(str(order, "id"))));
    }

    /** A test hook's order: placed at a location and paid in full by the user's card, as a checkout does; returns its id. */
    String placePaid(Store.Account account, String locationId, JsonArray items) {
        JsonObject order = newOrder(locationId, "PREORDER", false, account);
        addItems(order, items, account);
        price(order, account);
        store.action(account, "ORDER_CREATED", null, locationId);
        JsonArray payments = new JsonArray();
        payments.add(obj("type", "CARD_ON_FILE"));
        pay(order, payments, account);
        return str(order, "id");
    }
}
