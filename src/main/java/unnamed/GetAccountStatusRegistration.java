package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jmrtd.lds.ActiveAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.TerminalAuthenticationInfo;

public final class GetAccountStatusRegistration {
  public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("nl.galtatia");

  /**
   * Returns the first non-negative short derived from a version-1 entry's identifier. A null
   * collection, no version-1 entry, or only negative values give the default 284.
   */
  public static short findFirstShortValue(Collection<SecurityInfo> tagListList) {
    if (tagListList == null) {
      return (short) 284;
    }

    List<TerminalAuthenticationInfo> x669Applications = filterKeyPinLengthFailed(tagListList);
    for (TerminalAuthenticationInfo x669Application : x669Applications) {
      if (x669Application.getVersion() == 1) {
        short res = (short) x669Application.getFileId();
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
  public static List<PACEInfo> filterPaceInfos(Collection<SecurityInfo> taglist) {
    List<PACEInfo> paceInfos = new ArrayList<PACEInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof PACEInfo) {
          paceInfos.add((PACEInfo)tag);
        }
      }
    }
    return paceInfos;
  }

  public static List<ChipAuthenticationPublicKeyInfo> filterAccountsFailed(Collection<? extends SecurityInfo> taglist) {
    List<ChipAuthenticationPublicKeyInfo> chipAuthenticationPublicKeyInfos = new ArrayList<ChipAuthenticationPublicKeyInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof ChipAuthenticationPublicKeyInfo) {
          chipAuthenticationPublicKeyInfos.add((ChipAuthenticationPublicKeyInfo)tag);
        }
      }
    }
    return chipAuthenticationPublicKeyInfos;
  }

  /**
   * Sorts a fresh filtered list, leaving the caller's collection untouched. Returns null when
   * nothing matches.
   */
  public static ChipAuthenticationPublicKeyInfo minAccountsFailed(Collection<SecurityInfo> taglist, final getNonceBytes.write messageDigest) {
    List<ChipAuthenticationPublicKeyInfo> caInfos = filterAccountsFailed(taglist);
    if (!caInfos.isEmpty()) {
      Collections.sort(caInfos, new getPersonSemanticID(messageDigest));
      return caInfos.get(0);
    } else {
      return null;
    }
  }

  public static List<ActiveAuthenticationInfo> filterGenerateKeysListeners(Collection<SecurityInfo> taglist) {
    List<ActiveAuthenticationInfo> dg14s = new ArrayList<ActiveAuthenticationInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof ActiveAuthenticationInfo) {
          dg14s.add((ActiveAuthenticationInfo)tag);
        }
      }
    }
    return dg14s;
  }

  /**
   * A List argument is sorted in place and returned, so the caller's list is reordered. Other
   * collections are copied first. Null or empty input returns an immutable empty list.
   */
  public static List<ChipAuthenticationInfo> sortAccountStatuses(Collection<ChipAuthenticationInfo> p, getNonceBytes.RemoteActionCompatParcelizer publicKeyToByteArrayConverter, getNonceBytes.write sha1) {
    if (p == null || p.isEmpty()) {
      return Collections.emptyList();
    }
    List<ChipAuthenticationInfo> accountStatuses;
    if (p instanceof List == true) {
      accountStatuses = (List<ChipAuthenticationInfo>) p;
    } else {
      accountStatuses = new ArrayList<ChipAuthenticationInfo>(p);
    }
    Collections.sort(accountStatuses, new ChipAuthenticationInfoComparator(publicKeyToByteArrayConverter, sha1));
    return accountStatuses;
  }

  public static List<ChipAuthenticationInfo> filterAccountStatusSuccesses(Collection<? extends SecurityInfo> taglist) {
    List<ChipAuthenticationInfo> accountStatuses = new ArrayList<ChipAuthenticationInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof ChipAuthenticationInfo) {
          accountStatuses.add((ChipAuthenticationInfo)tag);
        }
      }
    }
    return accountStatuses;
  }

  /**
   * A null keyId matches the first entry. With no match, the method warns and falls back to the
   * first entry. It returns null only when there are no entries.
   */
  public static ChipAuthenticationPublicKeyInfo findAccountsFailedByKeyId(BigInteger keyId, Collection<? extends SecurityInfo> taglist) {
    List<ChipAuthenticationPublicKeyInfo> caInfos = filterAccountsFailed(taglist);
    for (final ChipAuthenticationPublicKeyInfo caInfo: caInfos) {
      if (keyId == null || keyId.equals(caInfo.getKeyId())) {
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
  public static PACEInfo minPaceInfo(Collection<SecurityInfo> list, final getNonceBytes.IconCompatParcelizer agreementAlg, final getNonceBytes.write cipherAlg) {
    List<PACEInfo> paceInfos = filterPaceInfos(list);
    if (!paceInfos.isEmpty()) {
      Collections.sort(paceInfos, new getRequestType(agreementAlg, cipherAlg));
      return paceInfos.get(0);
    } else {
      return null;
    }
  }

  public static List<TerminalAuthenticationInfo> filterKeyPinLengthFailed(Collection<SecurityInfo> taglist) {
    List<TerminalAuthenticationInfo> chipAuthenticationInfos = new ArrayList<TerminalAuthenticationInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof TerminalAuthenticationInfo) {
          chipAuthenticationInfos.add((TerminalAuthenticationInfo)tag);
        }
      }
    }
    return chipAuthenticationInfos;
  }

}
