/*
 * Empty subclass of zzoo that fixes its type argument to PreMDv2KeyState.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2KeyState;

import o.zzoo;

class InteractiveUpgradeHelper$13 extends zzoo<PreMDv2KeyState> {
}
