/*
 * Single-method callback that receives a ValueEncoder2 to act on.
 */
package unnamed;

public interface Visitor {
    public void visit(ValueEncoder2 valueEncoder2);
}
