/*
 * Holds a single DialogBuilder, made with 0, shared by every caller.
 */
package dialog;

import builder.DialogBuilder;

/** The app's message dialog. */
public final class MessageDialogs {
    public static final DialogBuilder dialog = new DialogBuilder(0);

    private MessageDialogs() {
    }
}
