package app.debugmenu

/**
 * A row of the debug menu: a plain item runs its action when tapped, a keyed one is a switch
 * stored under its key.
 */
sealed class MenuItem {
    data class SimpleMenuItem(val title: String, val summary: String?, val action: DebugMenu.ContextAction?) : MenuItem()

    data class KeyedMenuItem(val title: String, val summary: String?, val key: String, val action: DebugMenu.ValueAction?) : MenuItem()
}
