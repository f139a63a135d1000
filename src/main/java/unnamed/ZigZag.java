package unnamed;

public class ZigZag {

  ZigZag(ZigZagAccess access) {}

  /** Decodes a ZigZag-encoded 32-bit value. */
  public static int decodeZigZagInt(int input)
  {
    // Low bit gives the sign and the rest the magnitude, so 3 decodes to -2 and 4 to 2.
    return -(input & 1) ^ (input >>> 1);
  }

  /** Decodes a ZigZag-encoded 64-bit value. */
  public static long decodeZigZagLong(long n) {
    // Same as the int form on 64 bits; the unsigned shift keeps the top bit from spreading.
    return (-(n & 1)) ^ (n >>> 1);
  }

}
