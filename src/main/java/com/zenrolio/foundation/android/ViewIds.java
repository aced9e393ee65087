package com.zenrolio.foundation.android;

/**
 * Ids of the views that the library's screens look up.
 */
public final class ViewIds {
    public static final int fragmentContainer = R.id.debug_menu_fragment_container;
    public static final int localeList = R.id.locale_list;
    public static final int restartCheckBox = R.id.restart_check_box;

    private ViewIds() {
    }
}
