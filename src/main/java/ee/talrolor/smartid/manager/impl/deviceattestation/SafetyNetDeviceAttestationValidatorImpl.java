/*
 * Checks a SafetyNet JWS attestation response against this app's own nonce, package name, signing
 * certificates and APK digest, and wraps the verdict in a SafetyNetAttestation inside a
 * DeviceAttestationWorkerResult.SafetyNet. The payload is extracted from the JWS by the crypto
 * lib's encoding op and then parsed with Gson. An empty input, or a failure to extract or parse,
 * gives code 50012 with no payload. A failure during the comparisons gives 50007 and keeps the
 * payload. Otherwise the result holds the computed validity flag and a code from the payload's
 * error field.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.dto.deviceattestation.SafetyNetAttestation;
import ee.talrolor.smartid.dto.deviceattestation.SafetyNetPayload;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyNetDeviceAttestationValidator;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import shared.JsonParser;

public final class SafetyNetDeviceAttestationValidatorImpl
implements SafetyNetDeviceAttestationValidator {
   /**
    * Supplies the encoding op, the application context and the CryptoLib that all the checks
    * depend on.
    */
   private final ServiceAccess serviceAccess;
   private final Log log;

   public SafetyNetDeviceAttestationValidatorImpl(ServiceAccess serviceAccess) {
      this.serviceAccess = serviceAccess;
      this.log = Log.getInstance(this);
   }

   private final long fillInProcessErrorInCaseIfInternalSafetyNetError(SafetyNetPayload payload) {
      // a non-empty error in the payload maps to an error code, otherwise no error
      if(TextUtils.isEmpty(payload.getError())) {
         return 0L;
      }

      // Called only after every comparison has finished, so a payload reporting its own error
      // keeps its computed validity flag alongside this code.
      return 50011L;
   }

   public final ServiceAccess getServiceAccess() {
      return this.serviceAccess;
   }

   @Override
   public final DeviceAttestationWorkerResult validateAttestationResponse(String jwsResult, byte[] originalNonce) {
      // A null or empty response skips parsing entirely, and the result carries neither a payload
      // nor a throwable.
      if(TextUtils.isEmpty(jwsResult)) {
         SafetyNetAttestation attestation = SafetyNetAttestation.create(jwsResult, (SafetyNetPayload)null, false, 50012L);
         return new DeviceAttestationWorkerResult.SafetyNet(attestation, (Throwable)null);
      }

      SafetyNetPayload payload;
      try {
         String payloadJson = this.serviceAccess.getCryptoLibEncodingOp().parseAndExtractPayloadFromJWS(jwsResult);
         payload = new JsonParser().getGson().fromJson(payloadJson, SafetyNetPayload.class);
         // Gson can yield null, for example for empty JSON. Throwing here sends that case into the
         // same 50012 result as a parse failure.
         if(payload == null) {
            throw new IllegalArgumentException("The parsed SafetyNetPayload object can't be null!");
         }
      } catch (Exception e) {
         SafetyNetAttestation attestation = SafetyNetAttestation.create(jwsResult, (SafetyNetPayload)null, false, 50012L);
         return new DeviceAttestationWorkerResult.SafetyNet(attestation, e);
      }

      // the attestation is valid only if nonce, package name, signing certificates and APK digest all match
      boolean valid;
      try {
         String expectedNonce = this.serviceAccess.getCryptoLibEncodingOp().encodeBytesToBase64(originalNonce);
         // The nonce sets the starting verdict. Each later check can only clear it, so a single
         // mismatch makes the whole attestation invalid.
         valid = TextUtils.equals(expectedNonce, payload.getNonce());

         String packageName = this.serviceAccess.getApplicationContext().getPackageName();
         if(!TextUtils.equals(packageName, payload.getApkPackageName())) {
            valid = false;
         }

         Context applicationContext = this.serviceAccess.getApplicationContext();
         CryptoLib cryptoLib = this.serviceAccess.getCryptoLib();
         if(!Util.arrayEqualsIgnoreOrder(Util.getApkCertificateDigestSha256Base64(applicationContext, cryptoLib), payload.getApkCertificateDigestSha256())) {
            valid = false;
         }

         if(!TextUtils.equals(Util.getApkDigestSha256(this.serviceAccess.getApplicationContext(), this.serviceAccess.getCryptoLib()), payload.getApkDigestSha256())) {
            valid = false;
         }
      } catch (Throwable t) {
         SafetyNetAttestation attestation = SafetyNetAttestation.create(jwsResult, payload, false, 50007L);
         return new DeviceAttestationWorkerResult.SafetyNet(attestation, t);
      }

      SafetyNetAttestation attestation = SafetyNetAttestation.create(jwsResult, payload, valid, this.fillInProcessErrorInCaseIfInternalSafetyNetError(payload));
      return new DeviceAttestationWorkerResult.SafetyNet(attestation, (Throwable)null);
   }
}
