/*
 * Named zzoo subclass supplying the V2KeyState type for retrieveData reads.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.upgrade.v2.V2KeyState;

import o.zzoo;

final class V2KeyStateType extends zzoo<V2KeyState> {
}
