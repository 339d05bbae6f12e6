/*
 * Empty TypeCapture subclass whose generic superclass records PushData for runtime reflection.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.PushData;

import o.TypeCapture;

class UpdateDeviceManagerImpl$6
  extends TypeCapture<PushData>
{}
