/*
 * getFlow subclass holding one int that is fixed at construction.
 */
package unnamed;

public final class getDocumentInfoui_core_release extends getFlow {
    public getDocumentInfoui_core_release(int i) {
        this.value = i;
    }

    public final int value;
}
