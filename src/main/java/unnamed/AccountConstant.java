/*
 * Subclass of onMessage that always passes getNotice.INSTANCE to its superclass; the arrayPos
 * argument is not used.
 */
package unnamed;

public final class AccountConstant extends onMessage {

    AccountConstant(getResponseType arrayPos) {
        super(getNotice.INSTANCE);
    }

    private AccountConstant() {
        super(null);
        throw null;
    }
}
