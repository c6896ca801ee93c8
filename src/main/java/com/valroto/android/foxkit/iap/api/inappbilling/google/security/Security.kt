package com.valroto.android.foxkit.iap.api.inappbilling.google.security

import android.util.Base64
import com.valroto.android.foxkit.common.logger.Logger
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a Google purchase was signed by the store: its JSON is verified against its
 * signature with the app's Base64-encoded RSA public key (SHA1withRSA).
 */
object Security {
    private const val TAG = "FoxKitBillingSecurity"
    private const val KEY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * False when the key, the data or the signature is missing, when the key or the signature
     * can't be decoded, and when the signature does not match.
     */
    fun verifyPurchase(base64PublicKey: String?, signedData: String?, signature: String?): Boolean {
        if (base64PublicKey.isNullOrEmpty() || signedData.isNullOrEmpty() || signature.isNullOrEmpty()) {
            Logger.e(TAG, "Purchase verification failed: missing key, data or signature.")
            return false
        }
        return try {
            val publicKey = KeyFactory.getInstance(KEY_ALGORITHM)
                .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
            Signature.getInstance(SIGNATURE_ALGORITHM).run {
                initVerify(publicKey)
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: GeneralSecurityException) {
            Logger.e(TAG, e.message, e)
            false
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, e.message, e)
            false
        }
    }
}
