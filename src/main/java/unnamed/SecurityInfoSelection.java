/*
 * Static helpers that pick entries out of a collection of jmrtd SecurityInfo objects. The filter
 * methods each return a new list of one subtype in encounter order, with null input giving an
 * empty list. The min methods filter first, sort the fresh list with a preference comparator, and
 * take the head. Other helpers find the CVCA file id, look up a chip authentication public key by
 * id, sort chip authentication infos, and order two values against two reference values.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jmrtd.PassportService;
import org.jmrtd.lds.ActiveAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.TerminalAuthenticationInfo;

public final class SecurityInfoSelection {
  /**
   * Shared logger for warnings on failed comparisons and failed key lookups.
   */
  public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("nl.galtatia");

  /**
   * Returns the first usable file id from a version-1 terminal authentication info, otherwise the
   * default EF_CVCA. That includes null input and lists with no such entry.
   */
  public static short findCvcaFileId(Collection<SecurityInfo> taglist) {
    if (taglist == null) {
      return PassportService.EF_CVCA;
    }

    List<TerminalAuthenticationInfo> terminalAuthenticationInfos = filterTerminalAuthenticationInfos(taglist);
    for (TerminalAuthenticationInfo terminalAuthenticationInfo : terminalAuthenticationInfos) {
      // Infos of any other version are ignored even if they carry a file id.
      if (terminalAuthenticationInfo.getVersion() == 1) {
        short res = (short) terminalAuthenticationInfo.getFileId();
        // The id is cast to short first, so an int of 40000 becomes -25536 and is skipped; only
        // ids in the short's non-negative range are returned.
        if (res >= 0) {
          return res;
        }
      }
    }

    return PassportService.EF_CVCA;
  }

  /**
   * Orders o1 and o2 so that whichever equals r1 comes first, then whichever equals r2. For
   * example, with r1=A, r2=B, o1=B, o2=A, r1 equals o2 and the result is 1, so A sorts first. o1,
   * r1 and r2 must be non-null because equals is called on them.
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
    // Neither value matches a reference, so they are reported as equal, which leaves their
    // relative order to the sort.
    LOGGER.warning("Cannot compare " + o1 + " with " + o2);
    return 0;
  }

  /**
   * Keeps only PACEInfo entries in encounter order; the caller gets a new list and the input is
   * not changed.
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

  /**
   * Accepts any SecurityInfo subtype collection, so it also serves
   * findChipAuthenticationPublicKeyInfoByKeyId.
   */
  public static List<ChipAuthenticationPublicKeyInfo> filterChipAuthenticationPublicKeyInfos(Collection<? extends SecurityInfo> taglist) {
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
   * Returns the entry ranked first by ChipAuthenticationKeyComparator under the given agreement
   * order, or null if there are none.
   */
  public static ChipAuthenticationPublicKeyInfo minChipAuthenticationPublicKeyInfo(Collection<SecurityInfo> taglist, final ChipReadSettings.AgreementOrder agreementOrder) {
    List<ChipAuthenticationPublicKeyInfo> caInfos = filterChipAuthenticationPublicKeyInfos(taglist);
    if (!caInfos.isEmpty()) {
      // Sorting touches only the freshly filtered list, never the caller's collection.
      Collections.sort(caInfos, new ChipAuthenticationKeyComparator(agreementOrder));
      return caInfos.get(0);
    } else {
      return null;
    }
  }

  public static List<ActiveAuthenticationInfo> filterActiveAuthenticationInfos(Collection<SecurityInfo> taglist) {
    List<ActiveAuthenticationInfo> activeAuthenticationInfos = new ArrayList<ActiveAuthenticationInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof ActiveAuthenticationInfo) {
          activeAuthenticationInfos.add((ActiveAuthenticationInfo)tag);
        }
      }
    }
    return activeAuthenticationInfos;
  }

  /**
   * Null or empty input gives an immutable empty list. Otherwise the result is sorted by cipher
   * order and then agreement order, as ChipAuthenticationInfoComparator defines them.
   */
  public static List<ChipAuthenticationInfo> sortChipAuthenticationInfos(Collection<ChipAuthenticationInfo> infos, ChipReadSettings.CipherOrder cipherOrder, ChipReadSettings.AgreementOrder agreementOrder) {
    if (infos == null || infos.isEmpty()) {
      return Collections.emptyList();
    }
    List<ChipAuthenticationInfo> chipAuthenticationInfos;
    // A List argument is sorted in place and returned as is, so the caller's list is reordered;
    // other collections are copied first.
    if (infos instanceof List == true) {
      chipAuthenticationInfos = (List<ChipAuthenticationInfo>) infos;
    } else {
      chipAuthenticationInfos = new ArrayList<ChipAuthenticationInfo>(infos);
    }
    // Collections.sort is stable, so infos the comparator ranks equal keep their relative order.
    Collections.sort(chipAuthenticationInfos, new ChipAuthenticationInfoComparator(cipherOrder, agreementOrder));
    return chipAuthenticationInfos;
  }

  public static List<ChipAuthenticationInfo> filterChipAuthenticationInfos(Collection<? extends SecurityInfo> taglist) {
    List<ChipAuthenticationInfo> chipAuthenticationInfos = new ArrayList<ChipAuthenticationInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof ChipAuthenticationInfo) {
          chipAuthenticationInfos.add((ChipAuthenticationInfo)tag);
        }
      }
    }
    return chipAuthenticationInfos;
  }

  /**
   * Looks for the entry whose key id equals keyId. If none matches, it falls back to the first
   * entry, and returns null only when there are no entries.
   */
  public static ChipAuthenticationPublicKeyInfo findChipAuthenticationPublicKeyInfoByKeyId(BigInteger keyId, Collection<? extends SecurityInfo> taglist) {
    List<ChipAuthenticationPublicKeyInfo> caInfos = filterChipAuthenticationPublicKeyInfos(taglist);
    for (final ChipAuthenticationPublicKeyInfo caInfo: caInfos) {
      // A null keyId matches the first entry at once, without a warning.
      if (keyId == null || keyId.equals(caInfo.getKeyId())) {
        return caInfo;
      }
    }
    LOGGER.warning("No ChipAuthenticationPublicKeyInfo found for keyId " + keyId);
    // Fallback after the warning: the first entry in encounter order is used even though its key
    // id differs.
    if (!caInfos.isEmpty()) {
      return caInfos.get(0);
    }
    return null;
  }

  /**
   * Sorts the PACE entries by mapping order and then agreement order, as
   * PreferredPaceInfoComparator defines them, and returns the head, or null if there are none.
   */
  public static PACEInfo minPaceInfo(Collection<SecurityInfo> list, final ChipReadSettings.MappingOrder mappingOrder, final ChipReadSettings.AgreementOrder agreementOrder) {
    List<PACEInfo> paceInfos = filterPaceInfos(list);
    if (!paceInfos.isEmpty()) {
      Collections.sort(paceInfos, new PreferredPaceInfoComparator(mappingOrder, agreementOrder));
      return paceInfos.get(0);
    } else {
      return null;
    }
  }

  /**
   * Used by findCvcaFileId; keeps encounter order, so the first version-1 entry wins there.
   */
  public static List<TerminalAuthenticationInfo> filterTerminalAuthenticationInfos(Collection<SecurityInfo> taglist) {
    List<TerminalAuthenticationInfo> terminalAuthenticationInfos = new ArrayList<TerminalAuthenticationInfo>();
    if (taglist != null) {
      for (SecurityInfo tag : taglist) {
        if (tag instanceof TerminalAuthenticationInfo) {
          terminalAuthenticationInfos.add((TerminalAuthenticationInfo)tag);
        }
      }
    }
    return terminalAuthenticationInfos;
  }

}
