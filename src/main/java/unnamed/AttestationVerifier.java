/*
 * Wraps another DocumentVerifier. The single-check methods pass straight through to it, while
 * verify() runs a whole document check. verify() parses the security infos from data group 14 and
 * collects the hash keys from the security object. It then lets ProtocolFeatureDetector set the
 * presence flags on a fresh status and starts up to four FutureTasks on a pool shared by all
 * instances, all writing into that status. It blocks until each task has finished, then returns a
 * copy. The tasks are kept in fields so that cancel() can interrupt the ones still running while
 * verify() waits.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import nl.galtatia.mrtd.model.AAConfig;
import nl.galtatia.mrtd.model.ActiveAuthenticationResult;
import nl.galtatia.mrtd.model.CAResult;
import nl.galtatia.mrtd.model.DocumentType;
import nl.galtatia.mrtd.model.VerificationStatus;

import org.jmrtd.AccessKeySpec;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.DG14File;

public final class AttestationVerifier implements DocumentVerifier {
   public static final Logger log = Logger.getLogger("nl.galtatia");
   /**
    * Cached pool shared by every instance: idle threads are reused, and each started check gets a
    * thread without a fixed upper limit.
    */
   private static ExecutorService threadPool = Executors.newCachedThreadPool();
   /**
    * Handles of the most recently started checks; verify() assigns them and cancel() reads them.
    */
   private FutureTask aaTask;
   private FutureTask eacTask;
   private FutureTask dscsTask;
   private FutureTask htTask;
   /**
    * The tasks are handed this verifier rather than the delegate, and its per-check methods
    * forward here.
    */
   public final DocumentVerifier delegate;
   private Executor executor;
   private ProtocolFeatureDetector featureDetector;

   public AttestationVerifier(DocumentVerifier delegate) {
      this.delegate = delegate;
      this.executor = threadPool;
      this.featureDetector = new ProtocolFeatureDetector();
   }

   @Override
   public final void verifyDocumentSigner(SODFile securityObject, VerificationStatus status) {
      this.delegate.verifyDocumentSigner(securityObject, status);
   }

   @Override
   public final void cancel() {
      if (this.aaTask != null && !this.aaTask.isDone() && !this.aaTask.isCancelled()) {
         this.aaTask.cancel(true);
      }

      if (this.eacTask != null && !this.eacTask.isDone() && !this.eacTask.isCancelled()) {
         this.eacTask.cancel(true);
      }

      if (this.dscsTask != null && !this.dscsTask.isDone() && !this.dscsTask.isCancelled()) {
         this.dscsTask.cancel(true);
      }

      if (this.htTask != null && !this.htTask.isDone() && !this.htTask.isCancelled()) {
         this.htTask.cancel(true);
      }

   }

   @Override
   public final void verifyCountrySigner(SODFile securityObject, VerificationStatus status) {
      this.delegate.verifyCountrySigner(securityObject, status);
   }

   @Override
   public final boolean verifyActiveAuth(DocumentType certificate, ActiveAuthenticationResult authData, VerificationStatus status) {
      return this.delegate.verifyActiveAuth(certificate, authData, status);
   }

   @Override
   public final boolean verifyChipAuth(DocumentType certificate, CAResult chipAuthData, byte[] bytes, VerificationStatus status) {
      return this.delegate.verifyChipAuth(certificate, chipAuthData, bytes, status);
   }

   @Override
   public final void verifyHashes(Map<Integer, byte[]> dataGroups, SODFile securityObject, VerificationStatus status) {
      this.delegate.verifyHashes(dataGroups, securityObject, status);
   }

   @Override
   public final VerificationStatus verify(DocumentType certificate, VerificationOptions options, Map<Integer, byte[]> dataGroups, SODFile securityObject, ActiveAuthenticationResult authData, CAResult chipAuthData) {
      VerificationStatus status = new VerificationStatus();
      // Stays empty when data group 14 is absent or fails to parse; the parse failure is only
      // logged, so the remaining checks still run.
      AbstractCollection securityInfos = new ArrayList();
      Integer dataGroup14 = 14;
      byte[] dataGroupBytes = dataGroups.get(dataGroup14);
      if (dataGroupBytes != null) {
         try {
            securityInfos.addAll((new DG14File(new ByteArrayInputStream(dataGroupBytes))).getSecurityInfos());
         } catch (Exception e) {
            log.log(Level.WARNING, "Could not create data group 14", e);
         }
      }

      // Copy of the security object's data group hashes in key order; with no security object it
      // stays empty, and its key set is what both the detector and the hash task receive.
      AbstractMap hashes = new TreeMap();
      if (securityObject != null) {
         hashes.putAll(securityObject.getDataGroupHashes());
      }

      ReadEvents policy = new ReadEvents();
      // Sets the presence flags on status that the conditions below read, so it has to run before
      // any task is chosen.
      ProtocolFeatureDetector.checkDeviceFeatures(certificate, hashes.keySet(), dataGroups.keySet(), securityInfos, status, policy);
      if (options.checkExpiry && status.isAAPresent()) {
         // The active authentication result is rebuilt around the public key found here, keeping
         // only the challenge and response of the supplied result; with no supplied result the
         // task gets null.
         AAConfig publicKey = ProtocolFeatureDetector.loadPublicKey(certificate, dataGroups, securityInfos, policy);
         ActiveAuthenticationResult checkedAuthData;
         if (authData != null) {
            checkedAuthData = new ActiveAuthenticationResult(publicKey, authData.getChallenge(), authData.getResponse());
         } else {
            checkedAuthData = null;
         }

         // Each task is started as soon as it is created, so the checks overlap; the waiting
         // happens only after every selected task is started.
         this.aaTask = new FutureTask(new AaCheckTask(this, certificate, checkedAuthData, status));
         this.executor.execute(this.aaTask);
      }

      if (options.checkChain && status.isEACCAPresent()) {
         dataGroupBytes = dataGroups.get(dataGroup14);
         this.eacTask = new FutureTask(new EacCaCheckTask(this, certificate, chipAuthData, dataGroupBytes, status));
         this.executor.execute(this.eacTask);
      }

      // The signature option starts two tasks: one given only the security object, and one also
      // given the data groups and the collected hash keys.
      if (options.checkSignature) {
         Set hashKeys = hashes.keySet();
         this.dscsTask = new FutureTask(new DscsCheckTask(this, securityObject, status));
         this.executor.execute(this.dscsTask);
         this.htTask = new FutureTask(new HtCheckTask(this, securityObject, dataGroups, hashKeys, status));
         this.executor.execute(this.htTask);
      }

      // Waits in a fixed order; a failed or cancelled task is only logged, so status keeps
      // whatever that task wrote, and an interrupt restores the thread's flag before moving on.
      if (this.aaTask != null) {
         try {
            this.aaTask.get();
         } catch (InterruptedException e) {
            log.log(Level.WARNING, "AA verification interrupted", e);
            Thread.currentThread().interrupt();
         } catch (Exception e) {
            log.log(Level.WARNING, "Exception during AA verification task", e);
         }
      }

      if (this.eacTask != null) {
         try {
            this.eacTask.get();
         } catch (InterruptedException e) {
            log.log(Level.WARNING, "EAC-CA verification interrupted", e);
            Thread.currentThread().interrupt();
         } catch (Exception e) {
            log.log(Level.WARNING, "Exception during EAC-CA verification task", e);
         }
      }

      if (this.dscsTask != null) {
         try {
            this.dscsTask.get();
         } catch (InterruptedException e) {
            log.log(Level.WARNING, "DSCS verification interrupted", e);
            Thread.currentThread().interrupt();
         } catch (Exception e) {
            log.log(Level.WARNING, "Exception during DSCS verification task", e);
         }
      }

      if (this.htTask != null) {
         try {
            this.htTask.get();
         } catch (InterruptedException e) {
            log.log(Level.WARNING, "HT verification interrupted", e);
            Thread.currentThread().interrupt();
         } catch (Exception e) {
            log.log(Level.WARNING, "Exception during HT verification task", e);
         }
      }

      // Hands back status.copy() rather than the object the tasks wrote into.
      return status.copy();
   }

   @Override
   public final boolean verifyAccess(AccessKeySpec request, AccessKeySpec key, VerificationStatus status) {
      return this.delegate.verifyAccess(request, key, status);
   }
}
