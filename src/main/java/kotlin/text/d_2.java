/*
 * Declares an empty subclass of c with only a public no-argument constructor.
 */
package kotlin.text;

class d_2 extends c {
    public d_2() {
    }
}
