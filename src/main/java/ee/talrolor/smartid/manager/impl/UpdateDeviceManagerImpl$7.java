/*
 * Another empty TypeCapture subclass recording String as its generic type argument.
 */
package ee.talrolor.smartid.manager.impl;

import o.TypeCapture;

class UpdateDeviceManagerImpl$7
  extends TypeCapture<String>
{}
