/*
 * Stores a TypeCode and registers it through the base class when constructed.
 */
package unnamed;

public final class TypeCodeHolder extends CodeHolder {
   public TypeCode typeCode;

   public TypeCodeHolder(TypeCode typeCode) {
      this.typeCode = typeCode;
      this.register(typeCode);
   }
}
