/*
 * Sign-in and billing stand-ins of the replacement server (see ReplacementServer), kept in memory.
 * Login issues a token for a device's anonymous profile (made at the device's first login, given back
 * at each later one) or for an email and password registered here; a store receipt (a login's or
 * addSubscription's) is valid only when the store's account of the device's user holds that purchase
 * (stubs.billing.StoreAccount, which only a test fills), and then the account is subscribed for as
 * long as the store holds the purchase that its receipt names. Otherwise nobody is: entitlements are
 * empty and hasSubscription says not subscribed; no TV provider is offered either. Tokens are
 * unsigned JWTs carrying the claims the app reads.
 * Favourites (the plain list and the consolidated favorites/v4 one), bookmarks and profile details
 * are kept per signed-in profile. An account reg code is issued to a device, signed in to by a
 * profile on a second screen, and then gives the device that profile's token. Verification emails,
 * password resets and social links are only acknowledged.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import stubs.billing.StoreAccount;
import stubs.server.ReplacementServer.Answer;

final class Accounts {

    private static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(1);

    private static final class Account {
        final String profileId = UUID.randomUUID().toString();
        final String email;
        final String password;
        final String deviceId;
        final JsonArray favorites = new JsonArray();
        final JsonArray consolidated = new JsonArray();
        final JsonObject bookmarks = new JsonObject();
        final JsonObject details = new JsonObject();
        volatile JsonObject receipt;

        Account(String email, String password, String deviceId) {
            this.email = email;
            this.password = password;
            this.deviceId = deviceId;
        }
    }

    private final Map<String, Account> registered = new ConcurrentHashMap<>();
    private final Map<String, Account> devices = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private final Map<String, RegCode> regCodes = new ConcurrentHashMap<>();

    /** An account reg code: issued to a device, then signed in to by a profile. */
    private static final class RegCode {
        final String code = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        final String deviceId;
        final boolean isRegister;
        final long expires = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30);
        volatile Account account;

        RegCode(String deviceId, boolean isRegister) {
            this.deviceId = deviceId;
            this.isRegister = isRegister;
        }

        String status() {
            return account != null ? "DONE" : System.currentTimeMillis() > expires ? "EXPIRED" : "PENDING";
        }
    }

    /** Whether the token's account posted a store receipt of a purchase that the store holds. */
    boolean isSubscribed(String token) {
        Account account = token == null ? null : byToken.get(token);
        return account != null && account.receipt != null && storeHolds(account.receipt);
    }

    /**
     * Whether the store holds the purchase that a store receipt names: its "purchaseToken" and
     * "productId", or its "token" (the store's purchase data, as the app posts it) and "subscriptionID".
     */
    private static boolean storeHolds(JsonObject receipt) {
        String token = text(receipt, "purchaseToken", text(receipt, "token"));
        String productId = text(receipt, "productId", text(receipt, "subscriptionID"));
        if (token != null && token.startsWith("{")) {
            JsonObject purchase = JsonParser.parseString(token).getAsJsonObject();
            token = text(purchase, "purchaseToken");
            productId = text(purchase, "productId", productId);
        }
        return token != null && productId != null && StoreAccount.holds(token, productId);
    }

    /** Answers a call under /auth/, /profile/ or /iap/ (the path after that prefix). */
    Answer answer(String method, String call, Map<String, String> query, String body, String token) {
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).isJsonObject()
                ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        switch (call) {
            case "login":
                return login(request);
            case "register":
                return register(request);
            case "logout":
                if (token != null) byToken.remove(token);
                return Answer.ok(new JsonObject());
            case "logoutmvpd":
                // No TV provider can be signed in with here, so none is left to sign out of.
                return Answer.ok(new JsonObject());
            case "status": {
                JsonObject status = new JsonObject();
                String email = query.get("email");
                status.addProperty("found", email != null && registered.containsKey(email.toLowerCase()));
                return Answer.ok(status);
            }
            case "hasSubscription": {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("isUserSubscribed", isSubscribed(token));
                subscription.add("serviceDetails", new JsonArray());
                return Answer.ok(subscription);
            }
            case "addSubscription":
            case "addSubscriptionV2": {
                if (!storeHolds(request)) return Answer.error(400, "The store receipt could not be verified.");
                Account account = token == null ? null : byToken.get(token);
                if (account == null) return Answer.error(401, "A valid access token is needed.");
                account.receipt = request;
                return Answer.ok(new JsonObject());
            }
            case "checkadobeauthn":
                return Answer.error(401, "No TV provider is signed in.");
            case "reset":
                return registered.containsKey(String.valueOf(text(request, "email")).toLowerCase())
                        ? Answer.ok(message("A password reset email was sent."))
                        : Answer.error(404, "No account has this email.");
            case "accountregcode": {
                RegCode regCode = new RegCode(text(request, "deviceID"), request.has("isRegister") && request.get("isRegister").getAsBoolean());
                if (regCode.deviceId == null) return Answer.error(400, "A deviceID is needed.");
                regCodes.put(regCode.code, regCode);
                JsonObject issued = new JsonObject();
                issued.addProperty("activationURL", "/activate");
                issued.addProperty("code", regCode.code);
                issued.addProperty("expires", regCode.expires);
                return Answer.ok(issued);
            }
            case "accountregcode/poll":
            case "accountregcode/jwt": {
                RegCode regCode = regCodes.get(String.valueOf(text(request, "regcode")));
                if (regCode == null || !regCode.deviceId.equals(text(request, "deviceID"))) {
                    return Answer.error(404, "No reg code was issued to this device.");
                }
                if (call.endsWith("jwt")) {
                    return regCode.account == null ? Answer.error(404, "No profile has signed in with this reg code.")
                            : Answer.ok(user(regCode.account, issue(regCode.account)));
                }
                JsonObject status = new JsonObject();
                status.addProperty("status", regCode.status());
                status.addProperty("expires", regCode.expires);
                status.addProperty("isRegister", regCode.isRegister);
                return Answer.ok(status);
            }
            default:
                break;
        }
        String[] parts = call.split("/");
        RegCode regCode = parts[0].equals("accountregcode") && parts.length > 1 ? regCodes.get(parts[1]) : null;
        if (parts[0].equals("accountregcode") && parts.length == 2 && method.equals("GET")) {
            if (regCode == null) return Answer.error(404, "Unknown reg code.");
            JsonObject validation = new JsonObject();
            validation.addProperty("isRegister", regCode.isRegister);
            validation.addProperty("isAnonymous", false);
            validation.addProperty("isMvpd", false);
            validation.addProperty("firstScreenDeviceId", regCode.deviceId);
            return Answer.ok(validation);
        }
        Account account = token == null ? null : byToken.get(token);
        if (account == null) return Answer.error(401, "A valid access token is needed.");
        switch (call) {
            case "getentitlements": {
                JsonObject entitlements = new JsonObject();
                entitlements.add("entitlements", new JsonObject());
                return Answer.ok(entitlements);
            }
            case "mvpds": {
                // No TV provider can be signed in with here, so none is offered.
                JsonObject mvpds = new JsonObject();
                mvpds.addProperty("@type", "MvpdList");
                mvpds.addProperty("itemsPerPage", 0);
                mvpds.addProperty("totalItems", 0);
                mvpds.add("member", new JsonArray());
                return Answer.ok(mvpds);
            }
            case "upgradejwt":
            case "usermetadata":
            case "profile":
                return Answer.ok(user(account, token));
            case "favorites":
                return favorites(method, account, body);
            case "favorites/v4":
                return consolidatedFavorites(method, account, query, body);
            case "bookmarks":
                return bookmarks(method, account, request, "id");
            case "email/send":
                return Answer.ok(message("A verification email was sent."));
            case "link":
                return Answer.ok(user(account, token));
            case "unlink": {
                JsonObject unlinked = new JsonObject();
                unlinked.addProperty("status", "unlinked");
                return Answer.ok(unlinked);
            }
            default:
                break;
        }
        if (parts[0].equals("accountregcode") && parts.length == 3 && parts[2].equals("profile")) {
            if (regCode == null) return Answer.error(404, "Unknown reg code.");
            regCode.account = account;
            return Answer.ok(new JsonObject());
        }
        boolean own = parts.length > 1 && parts[1].equals(account.profileId);
        if (parts[0].equals("update") && parts.length == 2) {
            if (!own) return Answer.error(403, "This is another profile.");
            if (method.equals("DELETE")) {
                if (account.email != null) registered.remove(account.email.toLowerCase());
                byToken.values().removeIf(account::equals);
                devices.values().remove(account);
                return Answer.ok(new JsonObject());
            }
            if (method.equals("PUT")) keepDetails(account, request);
            return Answer.ok(user(account, token));
        }
        if (parts[0].equals("profiles") && parts.length == 3 && parts[2].equals("bookmarks")) {
            return own ? bookmarks(method, account, request, "uID") : Answer.error(403, "This is another profile.");
        }
        return Answer.notFound(call);
    }

    /** Email and password of a registered account, or a device id alone for an anonymous one. */
    private Answer login(JsonObject request) {
        String email = text(request, "email");
        String password = text(request, "password");
        String deviceId = text(request, "deviceId", text(request, "device_id", null));
        if (email != null || password != null) {
            Account account = email == null ? null : registered.get(email.toLowerCase());
            if (account == null || !account.password.equals(password)) {
                return Answer.error(401, "The email or password is wrong.");
            }
            return Answer.ok(user(account, issue(account)));
        }
        if (deviceId == null) return Answer.error(400, "An email and password or a device id is needed.");
        JsonObject held = null;
        // A login with store receipts ({"receipts": {"playstore": [...]}}) subscribes the account if the store holds one.
        if (request.has("receipts")) {
            JsonElement playstore = request.getAsJsonObject("receipts").get("playstore");
            for (JsonElement receipt : playstore == null ? new JsonArray() : playstore.getAsJsonArray()) {
                if (storeHolds(receipt.getAsJsonObject())) held = receipt.getAsJsonObject();
            }
            if (held == null) return Answer.error(400, "The store receipt could not be verified.");
        }
        Account anonymous = devices.computeIfAbsent(deviceId, id -> new Account(null, null, id));
        if (held != null) anonymous.receipt = held;
        return Answer.ok(user(anonymous, issue(anonymous)));
    }

    private Answer register(JsonObject request) {
        String email = text(request, "email");
        String password = text(request, "password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            return Answer.error(400, "An email and a password are needed.");
        }
        Account account = new Account(email, password, text(request, "deviceId"));
        if (registered.putIfAbsent(email.toLowerCase(), account) != null) {
            return Answer.error(409, "An account with this email already exists.");
        }
        keepDetails(account, request);
        return Answer.ok(user(account, issue(account)));
    }

    /**
     * The saved favourites, {"id", "type"} each, one per id: GET lists them, POST saves the given
     * ones, DELETE removes those with the given ids ({"id"} each) and answers a message with its status.
     */
    private Answer favorites(String method, Account account, String body) {
        JsonArray given = body.isEmpty() ? new JsonArray() : JsonParser.parseString(body).getAsJsonArray();
        synchronized (account.favorites) {
            for (JsonElement favorite : given) {
                removeById(account.favorites, favoriteId(favorite.getAsJsonObject()));
                if (method.equals("POST")) account.favorites.add(favorite);
            }
            if (method.equals("DELETE")) {
                JsonObject removed = message("The favorites were removed.");
                removed.addProperty("statusCode", 200);
                return Answer.ok(removed);
            }
            return Answer.ok(account.favorites.deepCopy());
        }
    }

    /**
     * The consolidated favourites, kept as {"id": "type:id", "order", "domains"}: PUT saves the given
     * ones under the request's domains (replacing all with fullList), GET lists those in any of the
     * comma-separated domains asked for, DELETE removes the given ids. Each answers with the list.
     */
    private Answer consolidatedFavorites(String method, Account account, Map<String, String> query, String body) {
        JsonElement given = body.isEmpty() ? new JsonArray() : JsonParser.parseString(body);
        JsonArray answer = new JsonArray();
        synchronized (account.consolidated) {
            if (method.equals("PUT")) {
                JsonObject request = given.getAsJsonObject();
                if (request.has("fullList") && request.get("fullList").getAsBoolean()) {
                    while (account.consolidated.size() > 0) account.consolidated.remove(0);
                }
                for (JsonElement element : request.getAsJsonArray("favorites")) {
                    JsonObject favorite = element.getAsJsonObject().deepCopy();
                    removeById(account.consolidated, favorite.get("id"));
                    favorite.add("domains", request.has("domains") ? request.get("domains") : new JsonArray());
                    account.consolidated.add(favorite);
                }
            } else if (method.equals("DELETE")) {
                for (JsonElement element : given.getAsJsonArray()) {
                    removeById(account.consolidated, element.getAsJsonObject().get("id"));
                }
            }
            String domains = query.get("domains");
            for (JsonElement saved : account.consolidated) {
                boolean inDomain = domains == null || domains.isEmpty();
                for (JsonElement domain : saved.getAsJsonObject().getAsJsonArray("domains")) {
                    inDomain |= ("," + domains + ",").contains("," + domain.getAsString() + ",");
                }
                if (!inDomain) continue;
                // Answered with the type and id apart, which every caller reads (create and get
                // also take the "type:id" form, delete's callers only this one).
                JsonObject favorite = saved.getAsJsonObject().deepCopy();
                String[] typeAndId = favorite.get("id").getAsString().split(":", 2);
                if (typeAndId.length == 2) {
                    favorite.addProperty("favoriteType", typeAndId[0]);
                    favorite.addProperty("id", typeAndId[1]);
                }
                answer.add(favorite);
            }
        }
        JsonObject favorites = new JsonObject();
        favorites.add("favorites", answer);
        return Answer.ok(favorites);
    }

    /**
     * The profile's bookmarks, one per video: POST saves the time given under "bookmark" for the
     * video named by idKey and answers with the saved bookmark, GET answers with the list.
     */
    private Answer bookmarks(String method, Account account, JsonObject request, String idKey) {
        synchronized (account.bookmarks) {
            if (method.equals("POST")) {
                String uid = text(request, idKey);
                if (uid == null || !request.has("bookmark")) return Answer.error(400, "A video id and a bookmark time are needed.");
                long now = System.currentTimeMillis();
                JsonObject saved = account.bookmarks.has(uid) ? account.bookmarks.getAsJsonObject(uid) : new JsonObject();
                saved.addProperty("@id", "/profiles/" + account.profileId + "/bookmarks/" + uid);
                saved.addProperty("uID", uid);
                saved.add("bookmark", request.get("bookmark"));
                JsonArray platforms = new JsonArray();
                platforms.add(text(request, "platform", "android"));
                saved.add("platform", platforms);
                if (!saved.has("created")) saved.addProperty("created", now);
                saved.addProperty("modified", now);
                saved.addProperty("bookmarkUpdated", now);
                account.bookmarks.add(uid, saved);
                return Answer.ok(saved.deepCopy());
            }
            JsonArray list = new JsonArray();
            account.bookmarks.entrySet().forEach(entry -> list.add(entry.getValue().deepCopy()));
            JsonObject page = new JsonObject();
            page.addProperty("title", "Bookmarks");
            page.addProperty("offset", 0);
            page.addProperty("totalCount", list.size());
            page.add("list", list);
            return Answer.ok(page);
        }
    }

    private static void removeById(JsonArray favorites, JsonElement id) {
        for (Iterator<JsonElement> saved = favorites.iterator(); saved.hasNext(); ) {
            if (favoriteId(saved.next().getAsJsonObject()).equals(id)) saved.remove();
        }
    }

    /** A favourite's id: the profile screens send {"id"}, the SDK's favourites call {"favoriteID"}. */
    private static JsonElement favoriteId(JsonObject favorite) {
        return favorite.has("id") ? favorite.get("id") : favorite.get("favoriteID");
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private String issue(Account account) {
        long now = System.currentTimeMillis();
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "replacement-server");
        claims.addProperty("sub", account.profileId);
        claims.addProperty("pid", account.profileId);
        claims.addProperty("uid", account.profileId);
        claims.addProperty("sid", UUID.randomUUID().toString());
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("atype", account.email == null ? "anonymous" : "identity");
        claims.addProperty("utype", account.email == null ? "anonymous" : "registered");
        claims.addProperty("dtype", "android");
        claims.addProperty("ver", 1);
        claims.addProperty("iat", TimeUnit.MILLISECONDS.toSeconds(now));
        claims.addProperty("nbf", TimeUnit.MILLISECONDS.toSeconds(now));
        claims.addProperty("exp", TimeUnit.MILLISECONDS.toSeconds(now + TOKEN_LIFETIME));
        String token = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(claims.toString()) + ".unsigned";
        byToken.put(token, account);
        return token;
    }

    /** The profile details a registration or an update gives (names and the like), but no credentials. */
    private static void keepDetails(Account account, JsonObject request) {
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            String key = field.getKey().toLowerCase();
            boolean blank = field.getValue().isJsonPrimitive() && field.getValue().getAsString().isEmpty();
            if (!blank && !key.contains("password") && !key.equals("email")) account.details.add(field.getKey(), field.getValue());
        }
    }

    private static JsonObject user(Account account, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("accessToken", token);
        user.addProperty("tokenExpiration", System.currentTimeMillis() + TOKEN_LIFETIME);
        user.addProperty("profileId", account.profileId);
        user.addProperty("viewerId", account.profileId);
        user.addProperty("deviceId", account.deviceId);
        user.addProperty("email", account.email);
        user.addProperty("accountType", account.email == null ? "anonymous" : "identity");
        user.addProperty("userType", account.email == null ? "anonymous" : "registered");
        user.addProperty("hasEmail", account.email != null);
        user.addProperty("isVerified", account.email != null);
        user.addProperty("profileComplete", account.email != null);
        user.addProperty("platform", "android");
        account.details.entrySet().forEach(field -> user.add(field.getKey(), field.getValue()));
        return user;
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(JsonObject json, String key) {
        return text(json, key, null);
    }

    /** A text field; an empty one counts as absent, as the app sends "" for fields it leaves unset. */
    private static String text(JsonObject json, String key, String fallback) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? fallback : value.getAsString();
    }
}
