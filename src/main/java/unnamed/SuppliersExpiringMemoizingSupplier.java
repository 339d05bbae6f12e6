/*
 * Resolvable value that picks its dimension from the kind of throwables it is given and then
 * notifies its dependencies when it is first resolved.
 */
package unnamed;

public class SuppliersExpiringMemoizingSupplier extends synchronizedSupplier {
    public int sampleCount;

    SuppliersExpiringMemoizingSupplier(Throwables throwables) {
        super(throwables);
        // A SuppliersSupplierFunction gives HORIZONTAL_DIMENSION; any other throwables, including
        // null, gives VERTICAL_DIMENSION.
        if (throwables instanceof SuppliersSupplierFunction) {
            this.type = read.HORIZONTAL_DIMENSION;
        } else {
            this.type = read.VERTICAL_DIMENSION;
        }
    }

    @Override
    public final void resolve(int value) {
        // Only the first call takes effect: a later call, with any value, is ignored and sends no
        // further updates.
        if (!this.resolved) {
            this.resolved = true;
            this.value = value;
            // value is set before the loop so each dependency's update sees the new value.
            for (supplierFunction dependency : this.dependencies) {
                dependency.update();
            }
        }
    }
}
