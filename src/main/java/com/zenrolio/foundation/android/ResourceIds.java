package com.zenrolio.foundation.android;

/**
 * Exposes three layout resource ids under generic names; which layout each holds is fixed here.
 */
public final class ResourceIds {

    @SuppressWarnings("UnnecessaryFinalOnCompileConstant")
    static public final int resourceIdFirst = R.layout.tooltip_view;
    @SuppressWarnings("UnnecessaryFinalOnCompileConstant")
    static public final int resourceIdSecond = R.layout.language_label;
    @SuppressWarnings("UnnecessaryFinalOnCompileConstant")
    static public final int resourceIdThird = R.layout.two_state_label;

    static public final int debugMenuActivity = R.layout.debug_menu_activity;
    static public final int localeOverrideDialog = R.layout.locale_override_dialog;
}
