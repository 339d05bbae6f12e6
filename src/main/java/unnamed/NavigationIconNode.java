/*
 * Applies tree edits to vector nodes. Each edit first requires the target node to be a GroupNode
 * and then acts on that group's child list.
 */
package unnamed;

public final class NavigationIconNode extends AbstractNodeApplier {
    public NavigationIconNode(VectorNode root) {
        super(root);
    }

    @Override
    public final void insertAt(int i, Object obj) {
        // A non-VectorNode argument fails the cast before any insert happens.
        insertNode(i, (VectorNode) obj);
    }

    @Override
    public final void setAt(int i, Object obj) {
        VectorNode node = (VectorNode) obj;
    }

    private void insertNode(int i, VectorNode node) {
        asFloatingNode((VectorNode) getCurrent()).insertChild(i, node);
    }

    @Override
    public final void move(int i, int i2) {
        // This handler removes children, passing both indices to removeChildren.
        VectorNode current = (VectorNode) getCurrent();
        asFloatingNode(current).removeChildren(i, i2);
    }

    @Override
    public final void onReset() {
        // Reset clears every child of the initial node, from index 0 through its current child
        // count.
        GroupNode group = asFloatingNode((VectorNode) getInitialValue());
        group.removeChildren(0, group.getChildCount());
    }

    @Override
    public final void insertRange(int i, int i2, int i3) {
        // This handler moves children, passing all three indices to moveChildren.
        VectorNode current = (VectorNode) getCurrent();
        asFloatingNode(current).moveChildren(i, i2, i3);
    }

    /**
     * Any node that is not a group throws IllegalStateException, so every edit needs a group as
     * its target.
     */
    private static GroupNode asFloatingNode(VectorNode node) {
        if (node instanceof GroupNode) {
            return (GroupNode) node;
        }
        throw new IllegalStateException("Cannot only insert VNode into Group".toString());
    }
}
