/*
 * Declares an empty subclass of StringsKt__StringsKt with only a public no-argument constructor.
 */
package kotlin.text;

class i extends StringsKt__StringsKt {
    public i() {
    }
}
