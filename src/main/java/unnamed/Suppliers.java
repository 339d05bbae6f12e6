/*
 * Thin subclass that only forwards its throwables to SuppliersExpiringMemoizingSupplier.
 */
package unnamed;

final class Suppliers extends SuppliersExpiringMemoizingSupplier {
    Suppliers(Throwables throwables) {
        super(throwables);
    }
}
