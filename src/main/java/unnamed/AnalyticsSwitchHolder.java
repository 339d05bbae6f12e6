/*
 * Builder that appends elements through the inherited addElement, then passes the collected
 * contents and size to getBiSetting.fromArray.
 */
package unnamed;

public final class AnalyticsSwitchHolder extends getCheckedState {
    public AnalyticsSwitchHolder() {
        super(4);
    }

    public final getBiSetting build() {
        this.forceCopy = true;
        return getBiSetting.fromArray(this.contents, this.size);
    }

    public final AnalyticsSwitchHolder add(Object object) {
        super.addElement(object);
        // Returns this so several add calls can be chained before build.
        return this;
    }
}
