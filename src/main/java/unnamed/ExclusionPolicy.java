/*
 * Decides which classes and fields are left out of JSON conversion, with separate rule lists for
 * serializing and deserializing. createAdapter returns null when a type is kept in both
 * directions. Otherwise it returns an adapter that skips input or writes null in the excluded
 * direction. In the other direction it hands the work to a delegate adapter obtained from gson.
 * Fields pass through excludeField, which applies modifier, version, synthetic and class checks
 * before the rule lists.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExclusionPolicy implements AdapterProvider, Cloneable {
   public static final ExclusionPolicy DEFAULT = new ExclusionPolicy();

   private boolean requireExpose;
   /**
    * -1.0 switches off all Since/Until checks; any other value turns them on.
    */
   private double version = -1.0D;
   /**
    * Bitmask ANDed with each field's modifiers; any shared bit excludes the field.
    */
   private int modifiers = 136;
   private boolean serializeInnerClasses = true;
   private List<ExclusionRule> serializationStrategies = Collections.emptyList();
   private List<ExclusionRule> deserializationStrategies = Collections.emptyList();

   public ExclusionPolicy() {
   }

   @Override
   protected Object clone() throws CloneNotSupportedException {
      try {
         return (ExclusionPolicy)super.clone();
      } catch (CloneNotSupportedException e) {
         // The class implements Cloneable, so super.clone is not expected to fail here.
         throw new AssertionError(e);
      }
   }

   @Override
   public <T> TypeAdapter<T> createAdapter(final Gson gson, final com.nimbusds.jose.shaded.gson.reflect.TypeToken<T> type) {
      java.lang.Class<?> rawType = type.a;
      boolean skipSerialize = this.excludeClass(rawType, true);
      final boolean skipDeserialize = this.excludeClass(rawType, false);
      // Returning null means this factory does not handle the type.
      return !skipSerialize && !skipDeserialize ? null : new TypeAdapter<T>() {
         private volatile TypeAdapter<T> delegate;

         @Override
         public T read(JsonInput in) throws IOException {
            if (skipDeserialize) {
               // The value is consumed so the reader stays positioned after it, and null is
               // returned in its place.
               in.skipValue();
               return null;
            } else {
               return this.getDelegate().read(in);
            }
         }

         @Override
         public void write(JsonOutput out, T value) throws IOException {
            if (skipSerialize) {
               out.nullValue();
            } else {
               this.getDelegate().write(out, value);
            }

         }

         private TypeAdapter<T> getDelegate() {
            TypeAdapter<T> d = this.delegate;
            // Fetched from gson on first use and cached in the volatile field for later calls.
            return d != null ? d : (this.delegate = gson.getDelegateAdapter(ExclusionPolicy.this, type));
         }
      };
   }

   public boolean excludeField(Field f, boolean serialize) {
      if ((this.modifiers & f.getModifiers()) != 0) {
         return true;
      } else if (this.version != -1.0D && !this.isValidVersion((Since)f.getAnnotation(Since.class), (Until)f.getAnnotation(Until.class))) {
         return true;
      } else if (f.isSynthetic()) {
         return true;
      } else if (this.excludeClass(f.getType(), serialize)) {
         return true;
      } else {
         List<ExclusionRule> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
         // Any rule whose skipsField returns true excludes the field; an empty list keeps it.
         if (!list.isEmpty()) {
            new FieldInfo(f);
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               ExclusionRule exclusionStrategy = (ExclusionRule)iterator.next();
               if (exclusionStrategy.skipsField()) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   private boolean excludeClass(Class<?> clazz, boolean serialize) {
      if (this.version != -1.0D && !this.isValidVersion((Since)clazz.getAnnotation(Since.class), (Until)clazz.getAnnotation(Until.class))) {
         return true;
      } else if (!this.serializeInnerClasses && clazz.isMemberClass() && !ReflectionHelper.isStatic(clazz)) {
         return true;
      } else if (!serialize && !java.lang.Enum.class.isAssignableFrom(clazz) && ReflectionHelper.isAnonymousOrLocal(clazz)) {
         return true;
      } else {
         List<ExclusionRule> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
         Iterator iterator = list.iterator();

         ExclusionRule exclusionStrategy;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            exclusionStrategy = (ExclusionRule)iterator.next();
         } while(!exclusionStrategy.skipsClass());

         return true;
      }
   }

   /**
    * Valid means version is at least since and below until. For example, version 1.5 passes since
    * 1.0 and until 2.0, but fails until 1.5.
    */
   private boolean isValidVersion(Since since, Until until) {
      if (since != null) {
         double sinceVersion = since.value();
         if (!(this.version >= sinceVersion)) {
            return false;
         }
      }

      if (until != null) {
         double untilVersion = until.value();
         if (!(this.version < untilVersion)) {
            return false;
         }
      }

      return true;
   }

}
