package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jmrtd.lds.PACEInfo;

public final class GetAccountStatusRegistration {
  public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("nl.galtatia");

  /**
   * Returns the first non-negative short derived from a version-1 entry's identifier. A null
   * collection, no version-1 entry, or only negative values give the default 284.
   */
  public static short findFirstShortValue(Collection<onGetDeviceAttestationSuccess> tagListList) {
    if (tagListList == null) {
      return (short) 284;
    }

    List<onGetKeyPinLengthFailed> x669Applications = filterKeyPinLengthFailed(tagListList);
    for (onGetKeyPinLengthFailed x669Application : x669Applications) {
      if (x669Application.version == 1) {
        short res = onGetKeyPinLengthFailed.shortValueOf(x669Application.identifier);
        if (res >= 0) {
          return res;
        }
      }
    }

    return (short) 284;
  }

  /**
   * Orders o1 and o2 by reference values. Whichever equals r1 sorts first and whichever equals r2
   * sorts last. r1 is checked before r2. Equal objects, or objects matching neither reference,
   * give 0 after a warning. o1, r1 and r2 must be non-null.
   */
  public static int compareByReference(Object r1, Object r2, Object o1, Object o2) {
    if (o1.equals(o2)) {
      return 0;
    }
    if (r1.equals(o1)) {
      return -1;
    }
    if (r1.equals(o2)) {
      return 1;
    }
    if (r2.equals(o1)) {
      return 1;
    }
    if (r2.equals(o2)) {
      return -1;
    }
    LOGGER.warning("Cannot compare " + o1 + " with " + o2);
    return 0;
  }

  /**
   * A null collection gives an empty list. Matches keep their input order. The same rule holds for
   * the other filters below.
   */
  public static List<PACEInfo> filterPaceInfos(Collection<onGetDeviceAttestationSuccess> taglist) {
    List<PACEInfo> paceInfos = new ArrayList<PACEInfo>();
    if (taglist != null) {
      for (onGetDeviceAttestationSuccess tag : taglist) {
        if (tag instanceof PACEInfo) {
          paceInfos.add((PACEInfo)tag);
        }
      }
    }
    return paceInfos;
  }

  public static List<onGetAccountsFailed> filterAccountsFailed(Collection<? extends onGetDeviceAttestationSuccess> taglist) {
    List<onGetAccountsFailed> chipAuthenticationPublicKeyInfos = new ArrayList<onGetAccountsFailed>();
    if (taglist != null) {
      for (onGetDeviceAttestationSuccess tag : taglist) {
        if (tag instanceof onGetAccountsFailed) {
          chipAuthenticationPublicKeyInfos.add((onGetAccountsFailed)tag);
        }
      }
    }
    return chipAuthenticationPublicKeyInfos;
  }

  /**
   * Sorts a fresh filtered list, leaving the caller's collection untouched. Returns null when
   * nothing matches.
   */
  public static onGetAccountsFailed minAccountsFailed(Collection<onGetDeviceAttestationSuccess> taglist, final getNonceBytes.write messageDigest) {
    List<onGetAccountsFailed> caInfos = filterAccountsFailed(taglist);
    if (!caInfos.isEmpty()) {
      Collections.sort(caInfos, new getPersonSemanticID(messageDigest));
      return caInfos.get(0);
    } else {
      return null;
    }
  }

  public static List<GenerateKeysListener> filterGenerateKeysListeners(Collection<onGetDeviceAttestationSuccess> taglist) {
    List<GenerateKeysListener> dg14s = new ArrayList<GenerateKeysListener>();
    if (taglist != null) {
      for (onGetDeviceAttestationSuccess tag : taglist) {
        if (tag instanceof GenerateKeysListener) {
          dg14s.add((GenerateKeysListener)tag);
        }
      }
    }
    return dg14s;
  }

  /**
   * A List argument is sorted in place and returned, so the caller's list is reordered. Other
   * collections are copied first. Null or empty input returns an immutable empty list.
   */
  public static List<onGetAccountStatusSuccess> sortAccountStatuses(Collection<onGetAccountStatusSuccess> p, getNonceBytes.RemoteActionCompatParcelizer publicKeyToByteArrayConverter, getNonceBytes.write sha1) {
    if (p == null || p.isEmpty()) {
      return Collections.emptyList();
    }
    List<onGetAccountStatusSuccess> accountStatuses;
    if (p instanceof List == true) {
      accountStatuses = (List<onGetAccountStatusSuccess>) p;
    } else {
      accountStatuses = new ArrayList<onGetAccountStatusSuccess>(p);
    }
    Collections.sort(accountStatuses, new PersonalIdentifierPersonalIdentifierScheme(publicKeyToByteArrayConverter, sha1));
    return accountStatuses;
  }

  public static List<onGetAccountStatusSuccess> filterAccountStatusSuccesses(Collection<? extends onGetDeviceAttestationSuccess> taglist) {
    List<onGetAccountStatusSuccess> accountStatuses = new ArrayList<onGetAccountStatusSuccess>();
    if (taglist != null) {
      for (onGetDeviceAttestationSuccess tag : taglist) {
        if (tag instanceof onGetAccountStatusSuccess) {
          accountStatuses.add((onGetAccountStatusSuccess)tag);
        }
      }
    }
    return accountStatuses;
  }

  /**
   * A null keyId matches the first entry. With no match, the method warns and falls back to the
   * first entry. It returns null only when there are no entries.
   */
  public static onGetAccountsFailed findAccountsFailedByKeyId(BigInteger keyId, Collection<? extends onGetDeviceAttestationSuccess> taglist) {
    List<onGetAccountsFailed> caInfos = filterAccountsFailed(taglist);
    for (final onGetAccountsFailed caInfo: caInfos) {
      if (keyId == null || keyId.equals(caInfo.keyId)) {
        return caInfo;
      }
    }
    LOGGER.warning("No ChipAuthenticationPublicKeyInfo found for keyId " + keyId);
    if (!caInfos.isEmpty()) {
      return caInfos.get(0);
    }
    return null;
  }

  /**
   * Returns the entry the comparator ranks first, or null when the collection holds none.
   */
  public static PACEInfo minPaceInfo(Collection<onGetDeviceAttestationSuccess> list, final getNonceBytes.IconCompatParcelizer agreementAlg, final getNonceBytes.write cipherAlg) {
    List<PACEInfo> paceInfos = filterPaceInfos(list);
    if (!paceInfos.isEmpty()) {
      Collections.sort(paceInfos, new getRequestType(agreementAlg, cipherAlg));
      return paceInfos.get(0);
    } else {
      return null;
    }
  }

  public static List<onGetKeyPinLengthFailed> filterKeyPinLengthFailed(Collection<onGetDeviceAttestationSuccess> taglist) {
    List<onGetKeyPinLengthFailed> chipAuthenticationInfos = new ArrayList<onGetKeyPinLengthFailed>();
    if (taglist != null) {
      for (onGetDeviceAttestationSuccess tag : taglist) {
        if (tag instanceof onGetKeyPinLengthFailed) {
          chipAuthenticationInfos.add((onGetKeyPinLengthFailed)tag);
        }
      }
    }
    return chipAuthenticationInfos;
  }

}
