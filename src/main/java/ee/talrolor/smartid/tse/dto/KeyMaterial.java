/*
 * Serializable holder for the key parts d1Prime, d1PrimePrime and n1 plus a key size, all set only
 * in the constructor.
 */
package ee.talrolor.smartid.tse.dto;

import java.io.Serializable;

public class KeyMaterial implements Serializable {
  private static final long serialVersionUID = -6281006469604324834L;

  private String d1Prime;
  private String d1PrimePrime;
  private String n1;
  private int keySize;

  public KeyMaterial(String d1Prime, String d1PrimePrime, String n1, int keySize) {
    this.d1Prime = d1Prime;
    this.d1PrimePrime = d1PrimePrime;
    this.n1 = n1;
    this.keySize = keySize;
  }

  @Override
  public String toString() {
    return "KeyMaterial{" +
        "d1Prime='***'" +
        ", d1PrimePrime='***'" +
        ", n1='" + n1 + '\'' +
        ", keySize=" + keySize +
        '}';
  }

  public String getD1Prime() {
    return d1Prime;
  }

  public String getD1PrimePrime() {
    return d1PrimePrime;
  }

  public String getN1() {
    return n1;
  }

  public int getKeySize() {
    return keySize;
  }
}
