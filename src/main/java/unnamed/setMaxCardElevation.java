/*
 * Holds one boolean flag fixed at construction.
 */
package unnamed;

public final class setMaxCardElevation {
    private boolean flag;

    public setMaxCardElevation(boolean flag) {
        this.flag = flag;
    }
}
