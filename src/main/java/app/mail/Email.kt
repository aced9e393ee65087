package app.mail

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the mail app with a message to the address. */
fun Context.email(to: String, subject: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    startActivity(intent)
}
