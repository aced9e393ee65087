/*
 * Lists the apps that can be cross-promoted. Each entry has a store package name, an optional
 * alternate package, resource IDs for a menu icon, title and short title, and styles for a banner
 * and an in-app promotion. Missing pieces are encoded as 0 for resource IDs and null for the
 * alternate package or in-app style, so callers must check for these before use. fromPackageName
 * finds an entry by its primary package name. The layout field is the only mutable part and is
 * never set here.
 */
package com.zenrolio.foundation.crosspromotion;

@SuppressWarnings("unused")
public enum CrossPromotionApp
{
	// In-house promotions
	CALCU("com.candl.athena",
			null,
			0,
			R.string.cross_promotion_calcu,
			0,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_calcu_bg,
					R.color.in_house_gray_background_color, R.color.in_house_white_text_color, R.color.in_house_blue_text_color),
			new InAppStyle(R.drawable.ic_cross_promotion_banner_calcu_icon, R.color.in_house_inapp_upgrade_text_color,
					R.color.in_house_inapp_calcu_background, R.color.in_house_inapp_calcu_button_background)
	),
	/**
	 * The alternate package is a second package tied to the same entry; fromPackageName does not
	 * consult it.
	 */
	FRACTION("com.zenrolio.calculator.freefraction",
			"com.zenrolio.calculator.fraction",
			R.drawable.ic_cross_promotion_menu_fraction,
			R.string.cross_promotion_fraction,
			R.string.cross_promotion_short_fraction,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_fraction_bg,
					R.color.in_house_gray_background_color, R.color.in_house_white_text_color, R.color.in_house_blue_text_color),
			new InAppStyle(R.drawable.ic_cross_promotion_banner_fraction_icon, R.color.in_house_inapp_upgrade_text_color,
					R.color.in_house_inapp_fraction_background, R.color.in_house_inapp_fraction_button_background)
	),
	CALC_PLUS("com.zenrolio.calculator.freedecimal",
			"com.zenrolio.calculator.decimal",
			R.drawable.ic_cross_promotion_menu_calcplus,
			R.string.cross_promotion_calcplus,
			R.string.cross_promotion_short_calcplus,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_calcplus_bg,
					R.color.in_house_gray_background_color, R.color.in_house_white_text_color, R.color.in_house_blue_text_color),
			new InAppStyle(R.drawable.ic_cross_promotion_banner_calcplus_icon, R.color.in_house_inapp_upgrade_text_color,
					R.color.in_house_inapp_calcplus_background, R.color.in_house_inapp_calcplus_button_background)),
	/**
	 * Has no in-app style, so this entry has nothing to show in an in-app promotion.
	 */
	CURRENCY_CONVERTER("com.zenrolio.currencyconverter",
			null,
			R.drawable.ic_cross_promotion_menu_converter,
			R.string.cross_promotion_currency,
			R.string.cross_promotion_short_currency,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_converter_bg,
					R.color.in_house_gray_background_color, R.color.in_house_white_text_color, R.color.in_house_blue_text_color),
				null),
	MIRROR("mmapps.mirror.free",
			null,
			R.drawable.ic_cross_promotion_menu_mirror,
			R.string.cross_promotion_mirror,
			R.string.cross_promotion_short_mirror,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_mirror_bg,
					R.color.in_house_gray_background_color, R.color.in_house_white_text_color, R.color.in_house_mirror_text_color),
			new InAppStyle(R.drawable.ic_cross_promotion_banner_mirror_icon, R.color.in_house_inapp_upgrade_text_color,
					R.color.in_house_inapp_mirror_background, R.color.in_house_inapp_mirror_button_background)
	),
	/**
	 * Its banner is marked not visible, and its in-app background is a drawable resource rather
	 * than a color, unlike the other in-app entries.
	 */
	PERIOD_CALENDAR("com.lbrc.PeriodCalendar",
			null,
			0,
			R.string.cross_promotion_period,
			0,
			new BannerStyle(false, R.drawable.ic_cross_promotion_banner_period_bg,
					R.color.in_house_period_background_color, R.color.in_house_white_text_color, R.color.in_house_period_text_color),
			new InAppStyle(R.drawable.ic_cross_promotion_banner_period_icon, R.color.in_house_inapp_upgrade_text_color,
					R.drawable.ic_cross_promotion_period_ad_background_drawable, R.color.in_house_inapp_period_button_background)),
	FLASHLIGHT("com.zenrolio.flashlight",
			null,
			R.drawable.ic_cross_promotion_menu_flashlight,
			R.string.cross_promotion_flashlight,
			R.string.cross_promotion_short_flashlight,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_flashlight_bg,
					R.color.in_house_flashlight_background_color, R.color.in_house_white_text_color,
					R.color.in_house_blue_text_color),
				null
	),
	TIMER("com.zenrolio.timerplus",
			null,
			R.drawable.ic_cross_promotion_menu_timer,
			R.string.cross_promotion_timer,
			R.string.cross_promotion_short_timer,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_timer_bg,
					R.color.in_house_timer_background_color, R.color.in_house_white_text_color,
					R.color.in_house_blue_text_color),
				null
	),
	/**
	 * Entries with a 0 icon and a 0 short title have no menu item resources.
	 */
	EGG_TIMER("rensazo.eggtimer",
			null,
			0,
			R.string.cross_promotion_egg_timer,
			0,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_egg_timer_bg,
				R.color.in_house_egg_timer_background_color, R.color.in_house_egg_timer_text_color,
				R.color.in_house_egg_timer_second_text_color),
				null
	),
	STEAK_TIMER("rensazo.steaktimer",
			null,
			0,
			R.string.cross_promotion_steak_timer,
			0,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_steak_timer_bg,
					R.color.in_house_steak_timer_background_color, R.color.in_house_steak_timer_text_color,
					R.color.in_house_steak_timer_second_text_color),
					null
	),
	MAGNIFIER("mmapps.mobile.magnifier",
			null,
			R.drawable.ic_cross_promotion_menu_magnifier,
			R.string.cross_promotion_magnifier,
			R.string.cross_promotion_short_magnifier,
			new BannerStyle(true, R.drawable.ic_cross_promotion_banner_magnifier_bg,
					R.color.in_house_timer_background_color, R.color.in_house_white_text_color,
					R.color.in_house_mirror_text_color),
				null
	);

	/**
	 * Holds margins and gravity for placing a promotion view; no entry sets one, so the layout
	 * field stays null until something assigns it.
	 */
	public static final class Layout {
		public final int left;
		public final int top;
		public final int right;
		public final int bottom;
		public final int gravity;

		public Layout(int left, int top, int right, int bottom, int gravity) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
			this.gravity = gravity;
		}
	}

	/**
	 * The constructor is package-private, so only this package creates banner styles; visible says
	 * whether the banner is meant to be shown, and the other fields are resource IDs.
	 */
	public static final class BannerStyle {
		public final boolean visible;
		public final int backgroundResId;
		/**
		 * These are color resource IDs, not resolved color values.
		 */
		public final int backgroundColor;
		public final int textColor;
		public final int accentColor;
		BannerStyle(boolean visible, int backgroundResId, int backgroundColor, int textColor, int accentColor) {
			this.visible = visible;
			this.backgroundResId = backgroundResId;
			this.backgroundColor = backgroundColor;
			this.textColor = textColor;
			this.accentColor = accentColor;
		}
	}

	public static final class InAppStyle {
		public final int iconResId;
		public final int textColorResId;
		/**
		 * Usually a color resource ID, but one entry supplies a drawable, so resolve it in a way
		 * that accepts both.
		 */
		public final int backgroundResId;
		public final int buttonBackgroundResId;

		InAppStyle(int iconResId, int textColorResId, int backgroundResId, int buttonBackgroundResId) {
			this.iconResId = iconResId;
			this.textColorResId = textColorResId;
			this.backgroundResId = backgroundResId;
			this.buttonBackgroundResId = buttonBackgroundResId;
		}
	}

	public final String packageName;
	public final String altPackageName;
	public final int iconResId;
	public final int titleResId;
	public final int shortTitleResId;
	/**
	 * Public and mutable, and since each enum constant is a single shared instance, an assignment
	 * here is seen across the whole process.
	 */
	public Layout layout;
	public final BannerStyle bannerStyle;
	public final InAppStyle inAppStyle;

	CrossPromotionApp(String packageName, String altPackageName, int iconResId, int titleResId, int shortTitleResId,
		BannerStyle bannerStyle, InAppStyle inAppStyle) {
		this.packageName = packageName;
		this.altPackageName = altPackageName;
		this.iconResId = iconResId;
		this.titleResId = titleResId;
		this.shortTitleResId = shortTitleResId;
		this.bannerStyle = bannerStyle;
		this.inAppStyle = inAppStyle;
	}

	/**
	 * Scans the constants in turn, comparing only the primary package name; returns null when
	 * nothing matches, including for a null argument.
	 */
	public static CrossPromotionApp fromPackageName(String packageName) {
		for (CrossPromotionApp app : values()) {
			if (app.packageName.equals(packageName)) {
				return app;
			}
		}
		return null;
	}
}
