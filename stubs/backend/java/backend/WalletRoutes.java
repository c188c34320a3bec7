// Stands in for the app's backend: cards and auto top-up, top-ups, loyalty balance, awards,
// stamps (nonces and imprints), vouchers, referrals, causes and gifts, receipts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.str;

final class WalletRoutes {
    private record Nonce(String userId, String nonce, PrivateKey key) {
    }

    private final Store store;
    private final List<Nonce> nonces = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> referrals = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> redeemedVouchers = new ConcurrentHashMap<>();
    /** Receipts sent by e-mail: {actionId, userEmail}. */
    final List<JsonObject> receipts = new CopyOnWriteArrayList<>();

    WalletRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("GET", "awards", this::awards);
        server.route("POST", "cards/setup", r -> {
            store.caller(r);
            String id = "seti_" + Store.newId();
            return obj("stripe", obj("setupIntentId", id, "setupIntentClientSecret", id + "_secret_" + Store.newId()));
        });
        server.route("POST", "cards", this::addCard);
        server.route("PUT", "cards/{id}", r -> {
            Store.Account account = store.caller(r);
            ownCard(account, r.param("id")).add("autoTopUp", r.json().getAsJsonObject("autoTopUp"));
            return null;
        });
        server.route("DELETE", "cards/{id}", r -> {
            Store.Account account = store.caller(r);
            ownCard(account, r.param("id"));
            account.card = null;
            store.action(account, "CARD_DELETED", null, null);
            return null;
        });
        server.route("GET", "users/{id}/activeCard", r -> {
            Store.Account account = store.caller(r, r.param("id"));
            if (account.card == null) throw new Fail(404, "E-CRD-0001", "No active card");
            return account.card;
        });
        server.route("POST", "topups", this::topUp);
        server.route("GET", "loyalty/balance", this::balance);
        server.route("POST", "stamps/nonces", this::nonce);
        server.route("POST", "stamps/imprints", this::imprint);
        server.route("POST", "eventBus/consumers/notifications", this::resendReceipt);
        server.route("GET", "causes", this::causes);
        server.route("POST", "gifts", this::gift);
        server.route("POST", "referals", this::createReferral);
        server.route("PUT", "referals/{code}", this::claimReferral);
        server.route("POST", "vouchers/redemption", this::redeemVoucher);
    }

    /** The user's awards, less those kept to other locations than the one asked for. */
    private Object awards(Request r) {
        Store.Account account = store.caller(r);
        String locationId = r.query.get("locationId");
        JsonArray items = new JsonArray();
        for (JsonElement e : account.awards) {
            JsonArray only = arr(e.getAsJsonObject(), "locations");
            if (locationId == null || only.isEmpty() || only.contains(new com.google.gson.JsonPrimitive(locationId))) items.add(e);
        }
        return obj("items", items);
    }

    // Cards and top-ups

    /** {cardType} alone asks for a client token; otherwise the card comes from a payment token. */
    private Object addCard(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        if (body.keySet().equals(java.util.Set.of("cardType"))) {
            String token = "client_" + Store.newId();
            return obj("clientToken", token, "token", token);
        }
        String token = str(body, "token") != null ? str(body, "token") : str(body, "gatewayId") != null ? str(body, "gatewayId") : str(body, "cardId");
        if (token == null || token.isBlank()) throw new Fail(400, "E-CRD-0002", "The card has no payment token");
        account.card = obj("_id", Store.newId(), "userId", account.id, "cardType", str(body, "cardType"), "type", str(body, "type"),
                "last4", str(body, "last4"), "expires", str(body, "expires"), "gatewayId", token, "gateway", str(body, "cardType"),
                "methodType", str(body, "methodType"), "cardId", str(body, "cardId"), "created", Store.now(), "updated", Store.now(),
                "autoTopUp", obj("enabled", false));
        store.action(account, "CARD_CREATED", null, null);
        return account.card;
    }

    private static JsonObject ownCard(Store.Account account, String id) {
        if (account.card == null || !id.equals(str(account.card, "_id"))) throw new Fail(404, "E-CRD-0001", "No such card");
        return account.card;
    }

    /** Charges the saved card and raises the balance (whole pounds, as the app sends them). */
    private Object topUp(Request r) {
        Store.Account account = store.caller(r);
        int value = (int) num(r.json(), "value", 0);
        if (value <= 0) throw new Fail(400, "E-TOP-0001", "The top-up must be more than zero");
        if (account.card == null) throw new Fail(402, "E-TOP-0002", "A payment card is needed");
        JsonObject action = store.topUp(account, value);
        JsonArray payments = new JsonArray();
        payments.add(obj("id", Store.newId(), "amount", String.valueOf(value), "cardBrand", str(account.card, "type"),
                "cardLast4", str(account.card, "last4"), "cardExp", str(account.card, "expires"), "cardId", str(account.card, "_id"),
                "currency", str(store.settings, "currency"), "paid", true));
        return obj("_id", Store.newId(), "value", value, "state", "COMPLETED", "userId", account.id,
                "userFullName", str(account.profile, "fullName"), "tenantId", store.tenantId, "created", Store.now(),
                "updated", Store.now(), "date", Store.now(), "shortCode", str(action.getAsJsonObject("metadata"), "shortCode"),
                "payments", payments);
    }

    /** An award's points by its id, the user's points for "points", else the money balance. */
    private Object balance(Request r) {
        Store.Account account = store.caller(r);
        String id = r.query.get("balanceId");
        for (JsonElement e : account.awards) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "_id"))) {
                return obj("type", "POINTS", "balance", num(e.getAsJsonObject().getAsJsonObject("points"), "available", 0));
            }
        }
        if ("points".equals(id)) return obj("type", "POINTS", "balance", account.points);
        return obj("type", "MU", "balance", num(account.profile, "balance", 0));
    }

    // Stamps

    private Object nonce(Request r) throws Exception {
        Store.Account account = store.caller(r);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String nonce = Store.newId();
        nonces.add(new Nonce(account.id, nonce, pair.getPrivate()));
        String pem = "-----BEGIN RSA PUBLIC KEY-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(pair.getPublic().getEncoded())
                + "\n-----END RSA PUBLIC KEY-----";
        return obj("key", pem, "nonce", nonce);
    }

    /**
     * The impression is {nonce, coordinates} encrypted with a key this user was given; its nonce
     * is used once. REWARD adds stamps to the stamp card, REDEEM takes its redemption off it.
     */
    private Object imprint(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        byte[] sealed = Base64.getMimeDecoder().decode(Store.require(body, "impression"));
        JsonObject impression = null;
        Nonce used = null;
        for (Nonce candidate : nonces) {
            if (!candidate.userId.equals(account.id)) continue;
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, candidate.key);
                JsonObject opened = JsonParser.parseString(new String(cipher.doFinal(sealed), StandardCharsets.UTF_8)).getAsJsonObject();
                if (candidate.nonce.equals(str(opened, "nonce"))) {
                    impression = opened;
                    used = candidate;
                }
            } catch (Exception wrongKey) {
                // Sealed with another of the user's keys.
            }
        }
        if (impression == null) throw new Fail(403, "E-STM-0001", "The stamp was not accepted");
        nonces.remove(used);
        if (arr(impression, "coordinates").isEmpty()) throw new Fail(400, "E-STM-0002", "The stamp has no coordinates");
        JsonObject effect = body.getAsJsonObject("effect");
        JsonObject award = null;
        for (JsonElement e : account.awards) {
            if (str(e.getAsJsonObject(), "_id").equals(str(effect, "awardId"))) award = e.getAsJsonObject();
        }
        if (award == null || !award.has("points")) throw new Fail(404, "E-STM-0003", "No such stamp card");
        JsonObject points = award.getAsJsonObject("points");
        double available = num(points, "available", 0);
        int count = Math.max(1, (int) num(effect, "points", 1));
        if ("REDEEM".equals(str(effect, "type"))) {
            double needed = Math.max(num(points, "redemption", 0), 1);
            if (available < needed) throw new Fail(400, "E-STM-0004", "Not enough stamps");
            Store.setCount(points, "available", available - needed);
            store.action(account, "REDEEM_PERK", null, null);
        } else {
            Store.setCount(points, "available", Math.min(available + count, num(points, "max", Double.MAX_VALUE)));
            store.action(account, "REWARD_EARNED", count, null);
        }
        return obj("result", award);
    }

    private Object resendReceipt(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        String actionId = Store.require(body, "actionId");
        if (account.actions.stream().noneMatch(a -> actionId.equals(str(a, "_id")))) throw new Fail(404, "E-ACT-0001", "No such action");
        receipts.add(obj("actionId", actionId, "userEmail", str(body, "userEmail")));
        return null;
    }

    // Causes and gifts

    private Object causes(Request r) {
        String state = r.query.get("state");
        String title = r.query.get("title");
        JsonArray causes = new JsonArray();
        for (JsonElement e : arr(store.rewards, "causes")) {
            JsonObject cause = e.getAsJsonObject();
            if (state != null && !state.equalsIgnoreCase(str(cause, "state"))) continue;
            if (title != null && !str(cause, "title").toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT))) continue;
            causes.add(cause);
        }
        return obj("causes", causes);
    }

    /** Gives points of a donatable award to a cause. */
    private Object gift(Request r) {
        Store.Account account = store.caller(r);
        JsonObject body = r.json();
        JsonObject cause = null;
        for (JsonElement e : arr(store.rewards, "causes")) {
            if (str(e.getAsJsonObject(), "_id").equals(str(body, "causeId"))) cause = e.getAsJsonObject();
        }
        if (cause == null) throw new Fail(404, "E-GFT-0001", "No such cause");
        int value = (int) num(body, "pointsValue", 0);
        if (value <= 0) throw new Fail(400, "E-GFT-0002", "The gift must be more than zero");
        JsonObject from = null;
        for (JsonElement e : account.awards) {
            JsonObject award = e.getAsJsonObject();
            if (bool(award, "isDonatable") && num(award.getAsJsonObject("points"), "available", 0) >= value) from = award;
        }
        if (from == null) throw new Fail(400, "E-GFT-0003", "Not enough points");
        JsonObject points = from.getAsJsonObject("points");
        Store.setCount(points, "available", num(points, "available", 0) - value);
        cause.addProperty("raised", num(cause, "raised", 0) + value);
        store.action(account, "CAUSE_GIFT", value, null);
        return obj("_id", Store.newId(), "causeId", str(cause, "_id"), "pointsValue", value, "userId", account.id, "created", Store.now());
    }

    // Referrals and vouchers

    private Object createReferral(Request r) {
        Store.Account account = store.caller(r);
        String code;
        do {
            code = String.valueOf(100000 + Store.random(900000));
        } while (referrals.containsKey(code));
        JsonObject referral = obj("_id", Store.newId(), "code", Integer.parseInt(code), "refererId", account.id, "state", "PENDING",
                "tenantId", store.tenantId, "created", Store.now(), "expires", Store.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        referrals.put(code, referral);
        return referral;
    }

    /** A pending code of someone else, claimed once; both sides get the stamps the settings give. */
    private Object claimReferral(Request r) {
        Store.Account account = store.caller(r);
        JsonObject referral = referrals.get(r.param("code"));
        if (referral == null) throw new Fail(404, "E-REF-0001", "Unknown referral code");
        if (!"PENDING".equals(str(referral, "state"))) throw new Fail(409, "E-REF-0002", "This code was already used");
        if (account.id.equals(str(referral, "refererId"))) throw new Fail(400, "E-REF-0003", "You can't use your own code");
        if (referrals.values().stream().anyMatch(x -> account.id.equals(str(x, "refereeId")))) throw new Fail(409, "E-REF-0004", "You were already referred");
        referral.addProperty("state", "CLAIMED");
        referral.addProperty("refereeId", account.id);
        JsonObject settings = store.settings.getAsJsonObject("common").getAsJsonObject("referral");
        Store.Account referer = store.accounts.get(str(referral, "refererId"));
        addStamps(account, (int) num(settings, "stampsPerReferee", 0));
        store.action(account, "REFERAL_CLAIMED_REFEREE", null, null);
        if (referer != null) {
            addStamps(referer, (int) num(settings, "stampsPerReferer", 0));
            store.action(referer, "REFERAL_CLAIMED_REFERER", null, null);
        }
        return referral;
    }

    private static void addStamps(Store.Account account, int stamps) {
        for (JsonElement e : account.awards) {
            JsonObject points = e.getAsJsonObject().getAsJsonObject("points");
            if ("STAMP_CARD".equals(str(e.getAsJsonObject(), "template")) && points != null) {
                Store.setCount(points, "available", num(points, "available", 0) + stamps);
            }
        }
    }

    /** A seeded code, redeemed once: it adds its award or its credit to the user. */
    private Object redeemVoucher(Request r) {
        Store.Account account = store.caller(r);
        String code = Store.require(r.json(), "code").trim().toUpperCase(Locale.ROOT);
        JsonObject voucher = null;
        for (JsonElement e : arr(store.rewards, "vouchers")) {
            if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) voucher = e.getAsJsonObject();
        }
        if (voucher == null) throw new Fail(404, "E-VCH-0001", "Unknown voucher code");
        JsonObject redemption = obj("_id", Store.newId(), "voucherId", str(voucher, "voucherId"), "userId", account.id,
                "tenantId", store.tenantId, "dateRedeemed", Store.now());
        if (redeemedVouchers.putIfAbsent(code, redemption) != null) throw new Fail(409, "E-VCH-0002", "This voucher was already redeemed");
        if (voucher.has("award")) {
            JsonObject award = voucher.getAsJsonObject("award").deepCopy();
            award.addProperty("_id", Store.newId());
            award.addProperty("tenantId", store.tenantId);
            account.awards.add(award);
        }
        if (voucher.has("credit")) account.profile.addProperty("balance", num(account.profile, "balance", 0) + num(voucher, "credit", 0));
        store.action(account, "VOUCHER_REDEEMED", null, null);
        return redemption;
    }
}
