/*
 * Supplies the shared DefaultCircleRadius instance, cast to CircleRadius, through a static getter.
 */
package unnamed;

public final class CircleRadiusHolder {
    public final static CircleRadius getCircleRadius() {
        return (CircleRadius) DefaultCircleRadius.INSTANCE;
    }
}
