/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The method is looked up once, when the nested holder class first initializes, and
 * stored as null if no match exists, in which case the call does nothing. Any failure during the
 * call is rethrown unwrapped through rethrowUnchecked, including reflection's checked exceptions
 * and the null-argument checks.
 */
package app.exceptions;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

import util.Preconditions;

public class ThrowableSuppressor {
   public void addSuppressedSafely(Throwable cause, Throwable exception) {
      try {
         Preconditions.checkNotNullParameter(cause, "cause");
         Preconditions.checkNotNullParameter(exception, "exception");
         // Reading this field is what triggers the holder's static initializer, so the method scan
         // runs on first use and only once.
         Method addSuppressedMethod = SuppressedMethods.addSuppressedMethod;
         if (addSuppressedMethod != null) {
            // Method.invoke wraps anything thrown by addSuppressed in InvocationTargetException,
            // and it is that wrapper which reaches the catch below.
            addSuppressedMethod.invoke(cause, exception);
         }
      } catch (Throwable thrown) {
         // rethrowUnchecked never returns; the throw keyword only lets flow analysis see that the
         // block ends here.
         throw rethrowUnchecked(thrown);
      }

   }

   // Rethrows any throwable, checked or not, without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so no ClassCastException occurs and the original
      // object is thrown unchanged.
      throw (T) thrown;
   }

   private static final class SuppressedMethods {
      public static final ThrowableSuppressor.SuppressedMethods instance = new ThrowableSuppressor.SuppressedMethods();
      public static final Method addSuppressedMethod;
      public static final Method getSuppressedMethod;

      static {
         // getMethods returns only public methods, inherited ones included.
         Method[] throwableMethods = Throwable.class.getMethods();
         Preconditions.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
         int count = throwableMethods.length;
         int index = 0;

         Method found;
         while(true) {
            if (index < count) {
               Method it = throwableMethods[index];
               boolean matches;
               if (Preconditions.areEqual(it.getName(), "addSuppressed")) {
                  Class[] parameterTypes = it.getParameterTypes();
                  Preconditions.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                  // singleOrNull yields null for zero or several parameters, so only a
                  // one-argument overload taking exactly Throwable matches.
                  if (Preconditions.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                     matches = true;
                  } else {
                     matches = false;
                  }
               } else {
                  matches = false;
               }

               if (!matches) {
                  ++index;
                  continue;
               }

               found = it;
               break;
            }

            // Reached only after every method has been checked without a match.
            found = null;
            break;
         }

         addSuppressedMethod = found;
         Method[] methods = throwableMethods;
         int methodCount = throwableMethods.length;
         int position = 0;

         while(true) {
            if (position >= methodCount) {
               found = null;
               break;
            }

            Method it = methods[position];
            boolean isGetSuppressed;
            // This second scan matches on the name alone, whatever the parameter list.
            if (Preconditions.areEqual(it.getName(), "getSuppressed")) {
               isGetSuppressed = true;
            } else {
               isGetSuppressed = false;
            }

            if (isGetSuppressed) {
               found = it;
               break;
            }

            ++position;
         }

         getSuppressedMethod = found;
      }
   }
}
