/*
 * Holds one compile-time int constant, stringId.
 */
package app.ids;

public final class StringIds {
    public static final int stringId = 2131821717;
}
