/*
 * Holds five nullable Float values copied once from a FloatSetBuilder when the object is built.
 * Changing the builder later does not affect this object.
 */
package unnamed;

public final class CountryFloats {

    private final Float firstValue;

    private final Float secondValue;

    private final Float thirdValue;

    private final Float fourthValue;

    private final Float fifthValue;

    /**
     * Each value is read through the builder's static accessors. The token argument is accepted
     * but not read here.
     */
    CountryFloats(FloatSetBuilder builder, BuilderToken token) {
        this.firstValue = FloatSetBuilder.firstValue(builder);
        this.secondValue = FloatSetBuilder.secondValue(builder);
        this.thirdValue = FloatSetBuilder.thirdValue(builder);
        this.fourthValue = FloatSetBuilder.fourthValue(builder);
        this.fifthValue = FloatSetBuilder.fifthValue(builder);
    }

    /**
     * Returns the boxed value, which may be null if the builder left it unset.
     */
    public final Float getFirstValue() {
        return this.firstValue;
    }

    public final Float getThirdValue() {
        return this.thirdValue;
    }

    public final Float getFourthValue() {
        return this.fourthValue;
    }

    public final Float getFifthValue() {
        return this.fifthValue;
    }

    public final Float getSecondValue() {
        return this.secondValue;
    }
}
