package signature

import android.content.pm.PackageManager
import com.zenrolio.foundation.android.services.Injector
import java.security.MessageDigest

object AppSignature {
    /**
     * The SHA-1 digest of the certificate the application is signed with, or null when the
     * package shows none.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun signatureBytes(): ByteArray? {
        val application = Injector.getApplication()
        val signatures = application.packageManager
                .getPackageInfo(application.packageName, PackageManager.GET_SIGNATURES).signatures
        val certificate = signatures?.firstOrNull() ?: return null
        return MessageDigest.getInstance("SHA-1").digest(certificate.toByteArray())
    }
}
