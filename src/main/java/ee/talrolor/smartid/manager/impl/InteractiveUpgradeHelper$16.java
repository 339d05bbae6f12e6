/*
 * Empty subclass of zzoo that fixes its type argument to ArrayList<MDv2AccountState>.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.upgrade.v5.MDv2AccountState;

import java.util.ArrayList;

import o.zzoo;

class InteractiveUpgradeHelper$16 extends zzoo<ArrayList<MDv2AccountState>> {
}
