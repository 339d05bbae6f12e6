/*
 * Abstract reflective property reference whose invoke returns get(). Its result header comes from
 * the reflected object, which must implement ResultPageSectionHeader or the cast throws
 * ClassCastException.
 */
package unnamed;

public abstract class setSelectedInternalDocumentTypes extends setLastPageType implements ResultPageSectionHeader {
    public setSelectedInternalDocumentTypes() {
    }

    public setSelectedInternalDocumentTypes(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, 0);
    }

    @Override
    public getValue2ResId computeReflected() {
        return commitSession.property(this);
    }

    @Override
    public Object invoke() {
        return this.get();
    }

    @Override
    public final BaseResult.INotificationSideChannel getResultHeader() {
        return ((ResultPageSectionHeader)this.getReflected()).getResultHeader();
    }
}
