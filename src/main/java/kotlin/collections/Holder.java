/*
 * Subclass of writeEncryptedDataDirect that adds only a no-argument constructor.
 */
package kotlin.collections;

class Holder extends writeEncryptedDataDirect {
    public Holder() {
    }
}
