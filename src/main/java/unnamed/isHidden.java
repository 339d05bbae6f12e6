/*
 * A function object that only casts its argument to setFirstHorizontalStyle and returns
 * isInLayout.access$7500 applied to the SchemaFuture it was built with.
 */
package unnamed;

public final class isHidden implements ViewCompatOnUnhandledKeyEventListenerCompat {
    public final SchemaFuture delegate;

    public isHidden(SchemaFuture schemaFuture) {
        this.delegate = schemaFuture;
    }

    @Override
    public final SchemaFuture apply(Object obj) throws Exception {
        SchemaFuture future = this.delegate;
        setFirstHorizontalStyle style = (setFirstHorizontalStyle) obj;
        return isInLayout.access$7500(future);
    }
}
