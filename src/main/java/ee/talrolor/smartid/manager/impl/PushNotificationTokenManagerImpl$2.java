/*
 * Declares an empty ResponseCallback subclass for PushData responses.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.PushData;

import callback.ResponseCallback;

class PushNotificationTokenManagerImpl$2 extends ResponseCallback<PushData> {}
