/*
 * Empty TypeCapture subclass whose generic superclass records Long for runtime reflection.
 */
package ee.talrolor.smartid.manager.impl;

import o.TypeCapture;

class UpdateDeviceManagerImpl$4
  extends TypeCapture<Long>
{}
