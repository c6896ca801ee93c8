package stubs.billing

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.ReplacementServer
import java.io.File
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.UUID

/**
 * For tests only: the device's user owns a subscription to the store catalogue's first product (or
 * [productId]), as if they had paid for it in the store. The store signs its purchase data with the
 * key whose public half the app checks (google_play_public_key); its private half is here alone.
 * Afterwards the store answers that purchase, and the replacement server accepts its receipt.
 * The purchase lasts as long as the test's sandbox (each HostRunner test is a process of its own).
 */
fun ownStoreSubscription(
    productId: String = JsonParser.parseString(File(ReplacementServer.DATA_DIR, "store-catalogue.json").readText())
        .asJsonObject.getAsJsonArray("subscriptions")[0].asJsonObject["productId"].asString,
    packageName: String = "com.ixnera.international"
): StoreAccount.Purchase {
    val token = UUID.randomUUID().toString()
    val json = JsonObject().apply {
        addProperty("orderId", "GPA.test-" + token.take(8))
        addProperty("packageName", packageName)
        addProperty("productId", productId)
        addProperty("purchaseTime", System.currentTimeMillis())
        addProperty("purchaseState", 0)
        addProperty("purchaseToken", token)
        addProperty("quantity", 1)
        addProperty("autoRenewing", true)
        addProperty("acknowledged", false)
    }.toString()
    val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(STORE_SIGNING_KEY)))
    val signature = Signature.getInstance("SHA1withRSA").run {
        initSign(key)
        update(json.toByteArray())
        Base64.getEncoder().encodeToString(sign())
    }
    return StoreAccount.Purchase(productId, token, json, signature).also(StoreAccount::own)
}

/** The private half (PKCS#8, Base64) of the key in google_play_public_key. */
private const val STORE_SIGNING_KEY =
    "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBALuB5d0xc2n4a8fOTdLyjCgTfEiASbNMgcNu+q24vqOkDxQ+l4HEf95jWuFOyonluCP/1L4ZuA/gAuA1RmBjLnSN3d9fE3KMpiOhbSsTTt7GI2VJdYDw7n//k4RgmF+kWteKQOefSyG5wRduK+aM8npEZAEWBur/kc0qOxTDVqGJAgMBAAECgYEAjo0S1DbkJ4xVZHHTeKwtIcquke/2F/nyLUISEkCBrqbrT9jGFkHtdITUcrYUBQJAHB5C/sNOy8LibNITzvOYPHY3mMSv0RORjUVIgnIoYxbJ74/8vHhEEcF9ibmCwKFEk422auX3HVJEBhUHwKT9ZJDM9h2FmfYSvRZYnPYk4AECQQDqfG3o2LahZHQ1T6di50MqOcg/eP6VsXq3KIpu8g+7kviVNbGPkXUAxuYJ1Y0Oyu2njR0HiGSMvrUt9aO+tUWpAkEAzLYKuB4DbHnpgl1E6JSMprKAIe2lw1AKrh1QJTaJmYEQWnBd3o3CDH7A9xeYPDuPK6EXIxGPL1j/HIzdS1Io4QJAGo4o7FvOowx7VKZGsJ68LoYItZeATXeiDCgdNV9YhMeqO0uvZjD07TeZSbfTl79HltgWV4oMyRu37RKKjsh8sQJBAJNuO9QUEYUrW+f+giU67v0TK0LEI5DBcZ+qDtFuMLU0BXIM4R3qXCmhlBmgjYw7nMXgM4iXGdcQslJ+hNW9KyECQQCqjze7aH0e5a971YX7cKhOCND30eToLwBG5H/rl5M2vQVnrqGDRD4Ex+9UtGX5mRJX3onUd5c1KwUFb052ksFM"
