/*
 * Empty subclass of zzoo that fixes its type argument to ArrayList<AccountWrapper>.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.AccountWrapper;

import java.util.ArrayList;

import o.zzoo;

class InteractiveUpgradeHelper$15 extends zzoo<ArrayList<AccountWrapper>> {
}
