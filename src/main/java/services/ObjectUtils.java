/*
 * Null-tolerant equality: the same reference or two nulls are equal; otherwise
 * first.equals(second) decides.
 */
package services;

public abstract class ObjectUtils {
    static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
