/*
 * Abstract holder whose static initializer, run once when the class first loads, resolves
 * DefaultMediaSessionHolder and passes the result to a helper.
 */
package app.session;

import loader.ClassLoading;

public abstract class MediaSessionHolder {
    public MediaSessionHolder() {
    }

    public static MediaSessionHolder getInstance() {
        return null;
    }

    // Resolves the implementation class; any failure is ignored.
    static {
        try {
            android.support.v4.media.session.b_2.a(ClassLoading.resolve(DefaultMediaSessionHolder.class, false));
        } catch (Throwable ignored) {
        }
    }

}
