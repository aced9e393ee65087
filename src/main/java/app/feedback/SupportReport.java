/*
 * Collects app, device, locale and time details once, at construction, and formats them into a
 * support email. buildReport joins them into a bracketed header followed by the user's message,
 * and getSubject combines install source and version. A non -1 issue resource is turned into a
 * short code: its English text has HTML stripped and is reduced to initials.
 */
package app.feedback;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import app.info.AppInfo;

import com.zenrolio.foundation.android.localization.LocaleManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SupportReport {
    private final String appVersion;
    private final String deviceModel;
    private final String installSource;
    private final int issueResId;
    private final String issueText;
    private final Locale locale;
    private final String manufacturer;
    private final String messageBody;
    private final String osVersion;
    private final int rating;
    private final String themeName;
    private final List<String> tags;
    private final String timestamp;
    private final int versionCode;

    public SupportReport(Context context, int issueResId, String messageBody, List<String> tags, int rating, String themeName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(messageBody, "messageBody");
        Intrinsics.checkNotNullParameter(themeName, "themeName");
        this.issueResId = issueResId;
        this.messageBody = messageBody;
        this.tags = tags;
        this.rating = rating;
        this.themeName = themeName;
        String issue;
        // -1 means no issue was chosen, which leaves the issue segment out of the report.
        if (issueResId == -1) {
            issue = "";
        } else {
            // The issue is always reported in English
            Locale english = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(english, "ENGLISH");
            // Copying the configuration leaves the caller's context unchanged; only the derived
            // context uses English.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(english);
            Context englishContext = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(englishContext, "createConfigurationContext(conf)");
            String englishIssue = englishContext.getString(issueResId);
            Intrinsics.checkNotNullExpressionValue(englishIssue, "context.localizedTo(Loca\u2026LISH).getString(issueRes)");
            // For example, an issue text of "Not working well" becomes "NWW".
            issue = TextFormatter.toInitials(TextFormatter.parseHtml(englishIssue));
        }
        issueText = issue;
        appVersion = AppInfo.getVersionName(context);
        versionCode = AppInfo.getVersionCode(context);
        installSource = AppInfo.getInstallSource(context);
        locale = LocaleManager.getInstance().getLocale();
        osVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        // The timestamp is fixed when the report is created, on a 24-hour clock.
        String formattedDate = new SimpleDateFormat("dd.M.yyyy, HH:mm:ss", Locale.US).format(new Date());
        Intrinsics.checkNotNullExpressionValue(formattedDate, "df.format(Date())");
        timestamp = formattedDate;
    }

    public final String buildReport() {
        String tagsString;
        // Null or empty tags give no tag segment. Otherwise each tag is trimmed and wrapped in
        // brackets, so tags " a " and "b" become "[a][b]".
        if (tags == null || tags.isEmpty()
                || (tagsString = CollectionsKt.joinToString(tags, "][", "[", "]", -1, "...", TagTrimmer.INSTANCE)) == null) {
            tagsString = "";
        }
        // The theme segment appears only for a non-empty theme name. The marker is [RF] when a
        // rating is set and [F] otherwise, and the issue code is bracketed only when non-empty.
        return "PLEASE DON\u2019T REMOVE - [" + appVersion + ", " + versionCode + "][Android " + osVersion + "][" + manufacturer + ' ' + deviceModel + "][" + timestamp + "][" + locale + "]" + (themeName.length() > 0 ? "[T:{" + themeName + "}]" : "") + (rating != -1 ? "[RF]" : "[F]") + (issueText.length() > 0 ? "[" + issueText + "]" : "") + tagsString + " \n ------------------------------ \n\n " + messageBody;
    }

    public final String getSubject() {
        // Yields "<installSource>-<appVersion>".
        return installSource + '-' + appVersion;
    }

    // Default-argument bridge: bits in mask select the defaults
    public SupportReport(Context context, int issueResId, String messageBody, List tags, int rating, String themeName, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the context and has no default. Bits 2 to 0x20 substitute -1, "", null, -1 and
        // "" in order. For example, mask 0x38 drops tags, rating and theme name.
        this(context, (mask & 2) != 0 ? -1 : issueResId, (mask & 4) != 0 ? "" : messageBody, (mask & 8) != 0 ? null : tags,
                (mask & 0x10) == 0 ? rating : -1, (mask & 0x20) == 0 ? themeName : "");
    }
}
