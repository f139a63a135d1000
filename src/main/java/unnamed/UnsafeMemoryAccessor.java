/*
 * Memory accessor built on Unsafe. Byte and boolean access picks MemoryUtil's fast or safe routine
 * according to the platform's byte order. Float and double access reuses the inherited int and
 * long accessors on the raw bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

final class UnsafeMemoryAccessor extends MemoryAccessor
{
  UnsafeMemoryAccessor(Unsafe unsafe)
  {
    super(unsafe);
  }
  
  @Override
  public final byte getByte(Object target, long offset)
  {
    if (MemoryUtil.isBigEndian) {
      return MemoryUtil.getByteFast(target, offset);
    }
    return MemoryUtil.getByteSafe(target, offset);
  }
  
  @Override
  public final void putByte(Object target, long offset, byte value)
  {
    if (MemoryUtil.isBigEndian) {
      MemoryUtil.putByteFast(target, offset, value);
      return;
    }
    MemoryUtil.putByteSafe(target, offset, value);
  }
  
  @Override
  public final boolean getBoolean(Object target, long offset)
  {
    if (MemoryUtil.isBigEndian) {
      return MemoryUtil.getBooleanFast(target, offset);
    }
    return MemoryUtil.getBooleanSafe(target, offset);
  }
  
  @Override
  public final void putBoolean(Object target, long offset, boolean value)
  {
    if (MemoryUtil.isBigEndian) {
      // Booleans are written as one byte: 1 for true and 0 for false.
      MemoryUtil.putByteFast(target, offset, value ? (byte) 1 : (byte) 0);
      return;
    }
    MemoryUtil.putByteSafe(target, offset, value ? (byte) 1 : (byte) 0);
  }
 
  @Override
  public final float getFloat(Object target, long offset)
  {
    // Reads four bytes as an int and reinterprets them, so 0x3F800000 reads back as 1.0f.
    return Float.intBitsToFloat(getInt(target, offset));
  }
  
  @Override
  public final void putFloat(Object target, long offset, float value)
  {
    putInt(target, offset, Float.floatToIntBits(value));
  }
 
  @Override
  public final double getDouble(Object target, long offset)
  {
    return Double.longBitsToDouble(getLong(target, offset));
  }
  
  @Override
  public final void putDouble(Object target, long offset, double value)
  {
    // Stored as the long from doubleToLongBits, which writes every NaN as one canonical bit
    // pattern.
    putLong(target, offset, Double.doubleToLongBits(value));
  }
}
