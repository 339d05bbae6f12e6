/*
 * Empty subclass of zzoo that fixes its type argument to InteractiveUpgradeState.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;

import o.zzoo;

class InteractiveUpgradeHelper$17 extends zzoo<InteractiveUpgradeState> {
}
