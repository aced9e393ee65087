/*
 * Re-exports five layout ids of the package's generated R class as public static int fields; each
 * field holds the matching R.layout value, read when the class initialises.
 */
package com.zenrolio.foundation.android;

/**
 * Layout resource ids that the library's screens use.
 */
public final class ResourceIds {

    @SuppressWarnings("UnnecessaryFinalOnCompileConstant")
    static public final int tooltipView = R.layout.tooltip_view;
    @SuppressWarnings("UnnecessaryFinalOnCompileConstant")
    static public final int languageLabel = R.layout.language_label;
    @SuppressWarnings("UnnecessaryFinalOnCompileConstant")
    static public final int twoStateLabel = R.layout.two_state_label;

    static public final int debugMenuActivity = R.layout.debug_menu_activity;
    static public final int localeOverrideDialog = R.layout.locale_override_dialog;
}
