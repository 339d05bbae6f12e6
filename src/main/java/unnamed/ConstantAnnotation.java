/*
 * Singleton instance of the CodeLineNumberManagerImpl annotation type, built in code instead of
 * read from a declaration. withAnnotation adds it to an annotation array unless
 * getCurrentCallLineNumber_Annotations reports one is already there. equals, hashCode and toString
 * follow the Annotation contract for a type with no members, so the instance compares equal to any
 * real CodeLineNumberManagerImpl annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;

final class ConstantAnnotation implements CodeLineNumberManagerImpl {
   private static final CodeLineNumberManagerImpl INSTANCE = new ConstantAnnotation();

   /**
    * Returns the same array when the annotation is already present; otherwise it returns a copy
    * one longer with this instance at index 0. For example, two annotations give a three-element
    * array holding this instance and then the original two.
    */
   static Annotation[] withAnnotation(Annotation[] annotations) {
      if (getCurrentCallLineNumber_Annotations.isPresent(annotations, CodeLineNumberManagerImpl.class)) {
         return annotations;
      } else {
         Annotation[] newAnnotations = new Annotation[annotations.length + 1];
         newAnnotations[0] = INSTANCE;
         System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
         return newAnnotations;
      }
   }

   @Override
   public final Class<? extends Annotation> annotationType() {
      return CodeLineNumberManagerImpl.class;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof CodeLineNumberManagerImpl;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("@").append(CodeLineNumberManagerImpl.class.getName()).append("()");
      return sb.toString();
   }

   @Override
   public final int hashCode() {
      // The Annotation contract sums member hashes, so a type with no members hashes to 0.
      return 0;
   }
}
