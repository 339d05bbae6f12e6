/*
 * A setClientAppName subclass bound to a setNeedConfirm, which it passes with null to the
 * superclass; getOutput(i) returns setNeedConfirm.access$7800(owner, i).
 */
package unnamed;

final class isHmsOrApkUpgrade extends setClientAppName {
    final setNeedConfirm owner;

    isHmsOrApkUpgrade(setNeedConfirm needConfirm) {
        super(needConfirm, null);
        this.owner = needConfirm;
    }

    @Override
    final Object getOutput(int i) {
        setNeedConfirm needConfirm = this.owner;
        return setNeedConfirm.access$7800(needConfirm, i);
    }
}
