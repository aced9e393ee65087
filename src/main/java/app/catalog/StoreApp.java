/*
 * Catalog of known apps, one enum constant per app, each holding a package name, an optional
 * second package name, icon, name and description resource ids, and a numeric store id. The
 * constructor only copies its six arguments into public final fields, so callers read the fields
 * directly. Entries can be compared by identity and iterated in declaration order with values().
 */
package app.catalog;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A static catalog of apps.
 */
public enum StoreApp {
    /**
     * CALCU passes 0 for both iconRes and descRes, as do PERIOD_CALENDAR, EGG_TIMER and
     * STEAK_TIMER; 0 is never a valid Android resource id, so code that loads these must check for
     * it first.
     */
    CALCU("com.candl.athena", null,
            0,
            R.string.app_name_calcu, 0,
            104462781),

    /**
     * FRACTION and CALC_PLUS are the only entries with a non-null second package name.
     */
    FRACTION("com.zenrolio.calculator.freefraction", "com.zenrolio.calculator.fraction",
            R.drawable.fraction, R.string.app_name_fraction, R.string.app_description_fraction,
            102990443),

    CALC_PLUS("com.zenrolio.calculator.freedecimal", "com.zenrolio.calculator.decimal",
            R.drawable.calc_plus, R.string.app_name_calc_plus, R.string.app_description_calc_plus,
            101719925),

    CURRENCY_CONVERTER("com.zenrolio.currencyconverter", null,
            R.drawable.currency_converter, R.string.app_name_currency_converter, R.string.app_description_currency_converter,
            101738529),

    MIRROR("mmapps.mirror.free", null,
            R.drawable.mirror, R.string.app_name_mirror, R.string.app_description_mirror,
            104134675),

    PERIOD_CALENDAR("com.lbrc.PeriodCalendar", null,
            0, R.string.app_name_period_calendar, 0,
            101941215),

    /**
     * Seven entries, this one included, pass 0 as storeId; code that uses storeId must expect that
     * value.
     */
    FLASHLIGHT("com.zenrolio.flashlight", null,
            R.drawable.flashlight, R.string.app_name_flashlight, R.string.app_description_flashlight,
            0),

    TIMER("com.zenrolio.timerplus", null,
            R.drawable.timer, R.string.app_name_timer, R.string.app_description_timer,
            104282111),

    EGG_TIMER("rensazo.eggtimer", null,
            0, R.string.app_name_egg_timer, 0,
            0),

    STEAK_TIMER("rensazo.steaktimer", null,
            0, R.string.app_name_steak_timer, 0,
            0),

    MAGNIFIER("mmapps.mobile.magnifier", null,
            R.drawable.magnifier, R.string.app_name_magnifier, R.string.app_description_magnifier,
            104068227),

    DISCOUNT("mmapps.mobile.discount.calculator", null,
            R.drawable.discount, R.string.app_name_discount, R.string.app_description_discount,
            0),

    SOUND_RECORDER("com.zenrolio.recorder", null,
            R.drawable.sound_recorder, R.string.app_name_sound_recorder, R.string.app_description_sound_recorder,
            0),

    BARCODE("com.zenrolio.barcodeplus", null,
            R.drawable.barcode, R.string.app_name_barcode, R.string.app_description_barcode,
            0),

    PDF_SCANNER("com.pdf.scanner.document.free.doc.scan.cam", null,
            R.drawable.pdf_scanner, R.string.app_name_pdf_scanner, R.string.app_description_pdf_scanner,
            0);

    public final String packageName;
    /**
     * Null for every entry except FRACTION and CALC_PLUS.
     */
    public final String altPackageName;
    public final @DrawableRes int iconRes;
    public final @StringRes int nameRes;
    public final @StringRes int descRes;
    /**
     * Plain int with no resource annotation, unlike the three fields above; its values are used as
     * given.
     */
    public final int storeId;

    StoreApp(
            String packageName, @Nullable String altPackageName,
            @DrawableRes int iconRes, @StringRes int nameRes, @StringRes int descRes, int storeId) {
        this.packageName = packageName;
        this.altPackageName = altPackageName;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.descRes = descRes;
        this.storeId = storeId;
    }
}
