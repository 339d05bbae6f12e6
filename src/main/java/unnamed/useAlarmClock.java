/*
 * Holds one mutable int location, where 0x80000000 (Integer.MIN_VALUE) means unset. It passes
 * itself to other objects that compute a position or an offset from it.
 */
package unnamed;

public final class useAlarmClock {

    private int location;

    public final int getLocation()
    {
        return location;
    }

    public final void setLocation(int location)
    {
        this.location = location;
    }

    public final boolean hasLocation()
    {
        // Only Integer.MIN_VALUE counts as unset; zero and other negatives count as set.
        return location != 0x80000000;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        // Starts with Object's class-name-and-hash form, e.g. useAlarmClock@1b6d3586{ location = 5
        // }.
        stringbuilder.append(super.toString());
        stringbuilder.append("{ location = ");
        stringbuilder.append(location);
        stringbuilder.append(" }");
        return stringbuilder.toString();
    }

    public final int accept(PortProxyBuilderDartException portproxybuilderdartexception)
    {
        return portproxybuilderdartexception.positionOf(this);
    }

    public final int apply(getApplicationContext getapplicationcontext)
    {
        return getapplicationcontext.offsetOf(this);
    }

    /**
     * No check is made here, so passing 0x80000000 makes hasLocation false from the start.
     */
    public useAlarmClock(int param)
    {
        location = param;
    }
}
