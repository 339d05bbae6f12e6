/*
 * Empty subclass of zzoo that fixes its type argument to PreMDv2KeyStateMeta.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2KeyStateMeta;

import o.zzoo;

class InteractiveUpgradeHelper$14 extends zzoo<PreMDv2KeyStateMeta> {
}
