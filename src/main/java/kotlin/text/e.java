/*
 * Declares an empty subclass of d_2 with only a public no-argument constructor.
 */
package kotlin.text;

class e extends d_2 {
    public e() {
    }
}
