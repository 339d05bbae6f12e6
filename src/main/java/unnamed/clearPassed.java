/*
 * Immutable set of header values (algorithm, type, key id, critical names and custom parameters)
 * that can be turned into a map, a string and an encoded form. The constructor copies both
 * collections into unmodifiable ones. toMap lays the fixed fields over the custom parameters, and
 * toString serializes that map. getEncoded either returns the value given at construction or
 * builds one from the string's bytes.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class clearPassed implements Serializable {
   private static final Map<String, Object> EMPTY_MAP = Collections.unmodifiableMap(new HashMap<>());
   private final EdgeProgressUpdateOuterClassEdgeProgressUpdatefor algorithm;
   private final setPassed type;
   private final String keyId;
   public final Set<String> critical;
   public final Map<String, Object> customParams;
   private final Rn cachedEncoded;

   protected clearPassed(EdgeProgressUpdateOuterClassEdgeProgressUpdatefor algorithm, setPassed type, String kid, Set<String> critical, Map<String, Object> customParams, Rn encoded) {
      this.algorithm = algorithm;
      this.type = type;
      this.keyId = kid;
      if (critical != null) {
         // The set is copied before it is wrapped, so later changes to the caller's set do not
         // show here; null stays null rather than becoming empty.
         this.critical = Collections.unmodifiableSet(new HashSet<>(critical));
      } else {
         this.critical = null;
      }

      if (customParams != null) {
         this.customParams = Collections.unmodifiableMap(new HashMap<>(customParams));
      } else {
         // A missing map becomes the shared empty map, so toMap can call putAll without a null
         // check.
         this.customParams = EMPTY_MAP;
      }

      this.cachedEncoded = encoded;
   }

   public EdgeProgressUpdateOuterClassEdgeProgressUpdatefor getAlgorithm() {
      return this.algorithm;
   }

   public Map<String, Object> toMap() {
      Map<String, Object> o = onAnimationStart.c();
      // Custom parameters go in first, so any fixed field put afterwards replaces a custom entry
      // under the same key.
      o.putAll(this.customParams);
      if (this.algorithm != null) {
         o.put("", this.algorithm.toString());
      }

      if (this.type != null) {
         o.put("", this.type.toString());
      }

      if (this.keyId != null) {
         o.put("", this.keyId);
      }

      if (this.critical != null && !this.critical.isEmpty()) {
         // An empty critical set is left out, and a non-empty one is copied into a list.
         o.put("crit", new ArrayList<>(this.critical));
      }

      return o;
   }

   @Override
   public String toString() {
      return onAnimationStart.d(this.toMap());
   }

   public final Rn getEncoded() {
      Rn enc = this.cachedEncoded;
      // The derived value is not stored back, so each call made without a supplied encoding
      // rebuilds it from toString.
      if (enc == null) {
         enc = new Rn(fordodo.e(this.toString().getBytes(fordoint.d)));
      }

      return enc;
   }
}
