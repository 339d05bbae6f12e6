/*
 * Empty subclass of zzoo that fixes its type argument to PreMDv2Key.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2Key;

import o.zzoo;

class InteractiveUpgradeHelper$3 extends zzoo<PreMDv2Key> {
}
