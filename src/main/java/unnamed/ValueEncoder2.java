/*
 * Encoder contract whose with-methods return an encoder, so configuration can be chained before
 * toBytes.
 */
package unnamed;

public interface ValueEncoder2 {
  ValueEncoder2 withOptions(EncoderOptions options);

  ValueEncoder2 withSchema(Schema schema);

  byte[] toBytes(int length, boolean b);

  int getSize();

  String getTag();
}
