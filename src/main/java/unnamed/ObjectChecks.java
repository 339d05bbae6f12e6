/*
 * Static helpers for equality, hashing, null defaults and null checks, delegating to
 * java.util.Objects for the first two.
 */
package unnamed;

public class ObjectChecks {
   public static boolean equals(Object first, Object second) {
      return java.util.Objects.equals(first, second);
   }

   /**
    * Hashes the varargs array, so hash(a) is 31 + a.hashCode() for a non-null a, not a.hashCode().
    */
   public static int hash(Object... values) {
      return java.util.Objects.hash(values);
   }

   // Returns the object's string form, or the given default when it is null.
   public static String toString(Object value, String nullDefault) {
      if (value != null) {
         return value.toString();
      }
      return nullDefault;
   }

   /**
    * Returns the value unchanged so a check and an assignment fit in one expression.
    */
   public static <T> T requireNonNull(T value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
      return value;
   }

   public static <T> T identity(T value) {
      return value;
   }
}
