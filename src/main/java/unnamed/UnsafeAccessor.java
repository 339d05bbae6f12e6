/*
 * Declares typed field reads and writes that subclasses perform on a target object at a raw field
 * offset, sharing one Unsafe instance.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Reads and writes object fields through {@link Unsafe}.
 */
abstract class UnsafeAccessor {

  final Unsafe unsafe;

  UnsafeAccessor(Unsafe unsafe) {
    this.unsafe = unsafe;
  }

  /**
   * The offset is an Unsafe field offset within target, not an array index.
   */
  public abstract boolean getBoolean(Object target, long offset);
  public abstract void putBoolean(Object target, long offset, boolean value);
  public abstract void putByte(Object target, long offset, byte value);
  public abstract float getFloat(Object target, long offset);
  public abstract void putFloat(Object target, long offset, float value);
  public abstract double getDouble(Object target, long offset);
  public abstract void putDouble(Object target, long offset, double value);
}
