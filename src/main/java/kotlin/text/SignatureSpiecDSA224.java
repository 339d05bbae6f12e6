/*
 * Subclass of UrlCheckThreat that adds only a no-argument constructor.
 */
package kotlin.text;

class SignatureSpiecDSA224 extends UrlCheckThreat {
    public SignatureSpiecDSA224() {
    }
}
