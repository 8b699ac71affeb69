/*
 * Builds the template store's content URIs and MIME types from the authority that
 * ProviderAuthority gives for a context. Both nested contracts go through the same two private
 * helpers and differ only in their table name, users or templates.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * The template store's authority, its tables' URIs and their content types.
 */
public final class BioStoreContract {
    /**
     * getAuthority is called again for every URI or type built.
     */
    public static final AuthorityProvider ProviderAuthority = AuthorityResolver.INSTANCE;

    private BioStoreContract() {
    }

    private static Uri contentUri(Context context, String table) {
        return Uri.parse("content://" + ProviderAuthority.getAuthority(context) + "/" + table);
    }

    private static String type(String kind, Context context, String table) {
        // Follows Android's cursor type form, dir for a whole table and item for one row. With the
        // authority a.b, one template row gives vnd.android.cursor.item/vnd.a.b.templates.
        return "vnd.android.cursor." + kind + "/vnd." + ProviderAuthority.getAuthority(context) + "." + table;
    }

    public static final class UsersContract {
        private UsersContract() {
        }

        public static Uri getContentUri(Context context) {
            return contentUri(context, "users");
        }

        public static String getContentType(Context context) {
            return type("dir", context, "users");
        }

        public static String getContentItemType(Context context) {
            return type("item", context, "users");
        }
    }

    public static final class TemplatesContract {
        private TemplatesContract() {
        }

        public static Uri getContentUri(Context context) {
            return contentUri(context, "templates");
        }

        public static String getContentType(Context context) {
            return type("dir", context, "templates");
        }

        public static String getContentItemType(Context context) {
            return type("item", context, "templates");
        }
    }
}
