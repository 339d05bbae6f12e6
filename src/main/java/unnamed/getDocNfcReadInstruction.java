/*
 * Interface with type parameters P1 to P10 and R, adding nothing to
 * trackFragmentSucceededEvent<R>.
 */
package unnamed;

public interface getDocNfcReadInstruction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends trackFragmentSucceededEvent<R> {
}
