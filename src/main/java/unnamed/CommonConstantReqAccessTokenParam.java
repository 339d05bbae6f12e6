/*
 * Builder for the CommonCodeResolution annotation. setTag stores the tag and returns this for
 * chaining, and build returns a CommonNaming with that tag and DEFAULT encoding; the tag is 0 if
 * setTag was never called.
 */
package unnamed;

public final class CommonConstantReqAccessTokenParam {
    private int tag;
    private final CommonCodeStatusCode intEncoding = CommonCodeStatusCode.DEFAULT;

    public final CommonConstantReqAccessTokenParam setTag(int i) {
        this.tag = i;
        return this;
    }

    public final CommonCodeResolution build() {
        return new CommonNaming(this.tag, this.intEncoding);
    }
}
