/*
 * Empty subclass of zzoo that fixes its type argument to String.
 */
package ee.talrolor.smartid.manager.impl;

import o.zzoo;

class InteractiveUpgradeHelper$6 extends zzoo<String> {
}
