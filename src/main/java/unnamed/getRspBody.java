/*
 * Final onMessage subclass; both constructors pass setRspBody.defaultInstance to the parent.
 */
package unnamed;

public final class getRspBody extends onMessage {
    private getRspBody() {
        super(setRspBody.defaultInstance);
    }

    getRspBody(getResponseType getresponsetype) {
        this();
    }
}
