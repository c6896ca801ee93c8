/*
 * Sign-in and billing stand-ins of the replacement server (see ReplacementServer), kept in memory.
 * Login issues a token for a device (anonymous) or for an email and password registered here; a
 * store receipt is never valid, so nobody is ever subscribed: entitlements are empty and
 * hasSubscription says not subscribed; no TV provider is offered either. Tokens are unsigned JWTs
 * carrying the claims the app reads.
 * Favourites are kept per signed-in profile.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import stubs.server.ReplacementServer.Answer;

final class Accounts {

    private static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(1);

    private static final class Account {
        final String profileId = UUID.randomUUID().toString();
        final String email;
        final String password;
        final String deviceId;
        final JsonArray favorites = new JsonArray();

        Account(String email, String password, String deviceId) {
            this.email = email;
            this.password = password;
            this.deviceId = deviceId;
        }
    }

    private final Map<String, Account> registered = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();

    /** No receipt is ever accepted here, so no account is subscribed. */
    boolean isSubscribed(String token) {
        return false;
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
            case "addSubscriptionV2":
                return Answer.error(400, "The store receipt could not be verified.");
            case "checkadobeauthn":
                return Answer.error(401, "No TV provider is signed in.");
            default:
                break;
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
            default:
                return Answer.notFound(call);
        }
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
        Account anonymous = new Account(null, null, deviceId);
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
        return Answer.ok(user(account, issue(account)));
    }

    /** The saved favourites: GET lists them, POST adds the given ones, DELETE removes them. */
    private Answer favorites(String method, Account account, String body) {
        JsonArray given = body.isEmpty() ? new JsonArray() : JsonParser.parseString(body).getAsJsonArray();
        synchronized (account.favorites) {
            for (JsonElement favorite : given) {
                account.favorites.remove(favorite);
                if (method.equals("POST")) account.favorites.add(favorite);
            }
            return Answer.ok(account.favorites.deepCopy());
        }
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
        return user;
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(JsonObject json, String key) {
        return text(json, key, null);
    }

    private static String text(JsonObject json, String key, String fallback) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }
}
