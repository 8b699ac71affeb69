/*
 * Matches content URIs for one provider authority against four paths, templates and users, each
 * alone or followed by a numeric id, and turns the result into a UriCode constant. The UriMatcher
 * is built on first use through a Kotlin lazy delegate, so the authority passed to the constructor
 * is fixed for the object's life. match2 indexes UriCode.values() by code minus one, so UriCodes
 * values act as 1-based positions in UriCode.
 */
package unnamed;

import android.content.UriMatcher;
import android.net.Uri;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ContentUriMatcher {

    // Property metadata for the lazily created matcher
    static final KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContentUriMatcher.class), "uriMatcherInstance", "getUriMatcherInstance()Landroid/content/UriMatcher;"))};
    private final String authority;
    /**
     * Holds the Lazy; the UriMatcher is created on the first getValue call in match2, not in the
     * constructor.
     */
    private final Lazy matcher;

    public ContentUriMatcher(String authority) {
        Intrinsics.checkParameterIsNotNull(authority, "authority");
        this.authority = authority;

        class MatcherInitializer extends Lambda implements Function0 {
            MatcherInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ContentUriMatcher.buildUriMatcher(ContentUriMatcher.this);
            }
        }

        // The initializer captures this object, so buildUriMatcher sees the authority assigned
        // just above.
        this.matcher = LazyKt.lazy(new MatcherInitializer());
    }

    public static final UriMatcher buildUriMatcher(ContentUriMatcher uriMatcher) {
        // -1 is UriMatcher.NO_MATCH, returned for the root and for any path not added below.
        UriMatcher matcher = new UriMatcher(-1);
        // Each path is registered with its code minus one; # matches only a segment of digits, so
        // templates/7 matches but templates/abc does not.
        matcher.addURI(uriMatcher.authority, "templates", UriCodes.templates - 1);
        matcher.addURI(uriMatcher.authority, "templates/#", UriCodes.templateId - 1);
        matcher.addURI(uriMatcher.authority, "users", UriCodes.users - 1);
        matcher.addURI(uriMatcher.authority, "users/#", UriCodes.userId - 1);
        return matcher;
    }

    /**
     * Maps the matcher result back to a UriCode. For code c the matcher returns c - 1, and this
     * returns the UriCode of c. An unmatched path returns -1, which no listed code can equal unless that
     * code is 0.
     */
    public final UriCode match2(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        // Example: if UriCodes.users is 3, the users path is registered as 2; a users URI returns
        // 2, the loop finds 3 - 1 == 2, and the result is UriCode.values()[2].
        int match = ((UriMatcher) this.matcher.getValue()).match(uri);
        int foundCode = 0;
        int[] uriCodes = UriCodes.all();
        int length = uriCodes.length;
        int i = 0;

        while (i < length) {
            int code = uriCodes[i];
            boolean condition = code - 1 == match;

            if (condition) {
                foundCode = code;
                break;
            }
            i++;
        }
        // When nothing matched, foundCode stays 0 and UriCodes.noMatch picks the constant instead.
        return UriCode.values()[(foundCode == 0 ? UriCodes.noMatch : foundCode) - 1];
    }
}
