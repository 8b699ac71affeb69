/*
 * Static pass-throughs to Kotlin's Intrinsics. Each method hands its arguments on unchanged, so
 * the null checks throw whatever Intrinsics throws, and areEqual and equal give its null-aware
 * equality.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the compiled Kotlin code of the SDK makes, handed on to
 * Kotlin's own Intrinsics.
 */
public final class Preconditions {
    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private Preconditions() {}

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Same check as checkNotNullParameter under a second name; both reach
     * Intrinsics.checkNotNullParameter.
     */
    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Alias of checkNotNullExpressionValue, with the same Intrinsics call.
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Alias of areEqual: two nulls are equal, and one null with a non-null is not.
     */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
