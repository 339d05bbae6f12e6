/*
 * A serializable record of one key's operation state: an id and account UUID fixed at
 * construction, plus the key type, nonce, transaction, signature share and its encoding. The int
 * type code selects among idle, sign and clone detection. isInActiveState combines isActiveSign
 * and isActiveCloneDetection, and isForSameTransaction compares transaction UUIDs. Every accessor
 * also advances the static guardCounter and guardIndex pair by modular arithmetic. That pair is
 * shared by all instances and skipped by serialization because it is static, so call order across
 * objects changes its values.
 */
package ee.talrolor.smartid.dto.upgrade.v2;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class V2ProtoKeyState implements Serializable {
  /**
   * Type codes stored in type; 0 is also the int default, so an object whose type was never
   * assigned reads as idle, and only 1 and 3 are tested by the isActive methods.
   */
  public static final int TYPE_IDLE = 0;
  public static final int TYPE_SIGN = 1;
  public static final int TYPE_CLONE_DETECTION = 3;
  /**
   * A fixed UID lets streams written earlier still deserialize while the field layout stays
   * compatible.
   */
  private static final long serialVersionUID = 6066534114912370588L;
  private static final int CURRENT_FORMAT_VERSION = 1;
  // Shared counters mixed on every access; their parity picks between paths,
  // and the unexpected parity deliberately throws.
  private static int guardCounter;
  /**
   * guardIndex starts at 1 and guardCounter at 0; each update reduces with % 128, and since the
   * inputs shown are non-negative sums, both stay within 0 to 127.
   */
  private static int guardIndex = 1;
  /**
   * Final, so id and accountUUID cannot change after construction; the remaining fields are
   * protected and have no setter here for keyType or nonce.
   */
  protected final String id;
  protected final String accountUUID;
  protected String keyType;
  protected String nonce;
  protected Transaction transaction;
  protected String signatureShare;
  protected String signatureShareEncoding;
  protected int formatVersion;
  protected int type;

  /**
   * Only the two identity fields are set; the rest stay null or 0 until assigned.
   */
  protected V2ProtoKeyState(String id, String accountUUID) {
    this.id = id;
    this.accountUUID = accountUUID;
  }

  /**
   * Worked start: with guardIndex 1, step is 62 (even), so guardCounter becomes 62; seed is 70 and
   * next is 69 (odd), so guardIndex becomes 69 and id is returned.
   */
  public String getId() {
    int step = guardIndex + 61;
    guardCounter = step % 128;
    String id = this.id;
    if (step % 2 != 0) {
      int length = ((Object[]) null).length;
    }

    int seed = guardCounter + 8;
    // (x & ~0) + (x | -1) equals x + (-1), so next is simply seed minus one.
    int next = (seed & ~0) + (seed | 0xffffffff);
    guardIndex = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return id;
  }

  /**
   * Returns the own accountUUID unless it is empty, in which case the transaction's account UUID
   * is used when a transaction exists.
   */
  public String getAccountUUID() {
    int step = guardCounter + 114;
    // ((x | -1) << 1) - ~x reduces to x - 1, giving guardCounter + 113.
    int next = ((step | 0xffffffff) << 1) - ~step;
    guardIndex = next % 128;
    // TextUtils.isEmpty is true for both null and the empty string, so either one triggers the
    // transaction fallback.
    if (TextUtils.isEmpty(this.accountUUID)) {
      int counter = guardCounter;
      int mask = counter & 0x45;
      int shifted = (counter ^ 0x45 | mask) << 1;
      int negated = -((counter | 0x45) & ~mask);
      // shifted is 2*(c|0x45) and negated is -(c^0x45); (a & b) + (a | b) equals a + b, so mixed
      // works out to c + 0x45.
      int mixed = (shifted & negated) + (negated | shifted);
      guardIndex = mixed % 128;

      Transaction transaction = this.transaction;
      if (transaction != null) {
        int base = guardCounter;
        int value = (base & ~0x27 | ~base & 0x27) - ~((base & 0x27) << 1) - 1;
        guardIndex = value % 128;
        String transactionAccountUUID = transaction.getAccountUUID();

        int index = guardIndex;
        int flipped = index ^ 0x3b;
        int doubled = (index & 0x3b | flipped) << 1;
        int negatedFlip = -flipped;
        int result = (doubled & negatedFlip) + (doubled | negatedFlip);
        guardCounter = result % 128;
        if (result % 2 != 0) {
          ((V2ProtoKeyState) null).hashCode();
        }
        return transactionAccountUUID;
      }
    }

    // Reached when accountUUID is non-empty or there is no transaction; in the latter case the
    // empty or null value is returned unchanged.
    String accountUUID = this.accountUUID;
    int counter = guardCounter;
    int flipped = counter ^ 0x15;
    int doubled = (counter & 0x15 | flipped) << 1;
    int negated = -flipped;
    int result = (doubled ^ negated) + ((doubled & negated) << 1);
    guardIndex = result % 128;
    if (result % 2 == 0) {
      ((V2ProtoKeyState) null).hashCode();
    }
    return accountUUID;
  }

  public int getFormatVersion() {
    int step = guardCounter + 115;
    guardIndex = step % 128;
    int formatVersion = this.formatVersion;

    int counter = guardCounter;
    // (c & m) + (c | m) always equals c + m, so next is guardCounter + 27.
    int next = (counter & 0x1b) + (counter | 0x1b);
    guardIndex = next % 128;
    if (next % 2 == 0) {
      ((V2ProtoKeyState) null).hashCode();
    }
    return formatVersion;
  }

  public String getKeyType() {
    int counter = guardCounter;
    int mask = counter & 0x65;
    int combined = -(-(counter | 0x65));
    // mask is c & 0x65 and combined is c | 0x65; their xor plus twice their and is their sum, so
    // step is c + 0x65.
    int step = (mask ^ combined) + ((combined & mask) << 1);
    guardIndex = step % 128;

    String keyType = this.keyType;
    int index = guardIndex;
    int shifted = (index ^ 0xf | index & 0xf) << 1;
    int negated = -(~index & 0xf | index & ~0xf);
    int next = (shifted ^ negated) + ((negated & shifted) << 1);
    guardCounter = next % 128;
    return keyType;
  }

  public String getNonce() {
    int step = guardCounter + 65;
    guardIndex = step % 128;

    String nonce = this.nonce;
    // Collapses to guardCounter + 101.
    int next = guardCounter + 103 - 1 + 0 - 1;
    guardIndex = next % 128;
    return nonce;
  }

  public String getSignatureShare() {
    int counter = guardCounter;
    int step = (counter & 0x5d) + (counter | 0x5d);
    guardIndex = step % 128;

    String signatureShare = this.signatureShare;
    int index = guardIndex;
    int mask = index & 0x77;
    int next = ((index ^ 0x77 | mask) << 1) - ((index | 0x77) & ~mask);
    guardCounter = next % 128;
    if (next % 2 != 0) {
      int trap = 68 / 0;
    }
    return signatureShare;
  }

  public String getSignatureShareEncoding() {
    int step = guardCounter + 37;
    guardIndex = step % 128;

    String signatureShareEncoding = this.signatureShareEncoding;
    int index = guardIndex;
    int mask = index & 0x37;
    int rest = (index | 0x37) & ~mask;
    int shifted = mask << 1;
    int next = (rest ^ shifted) + ((rest & shifted) << 1);
    guardCounter = next % 128;
    if (next % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return signatureShareEncoding;
  }

  /**
   * The field is assigned in both branches before anything else runs, so the new encoding is
   * stored whichever parity step has.
   */
  public void setSignatureShareEncoding(String signatureShareEncoding) {
    int counter = guardCounter;
    int step = ((counter | 0xa) << 1) - (counter ^ 0xa) - 1;
    guardIndex = step % 128;
    if (step % 2 != 0) {
      this.signatureShareEncoding = signatureShareEncoding;
    } else {
      this.signatureShareEncoding = signatureShareEncoding;
      int trap = 71 / 0;
    }

    int index = guardIndex;
    int mask = index & 0x6b;
    int combined = index ^ 0x6b | mask;
    int next = (mask ^ combined) + ((combined & mask) << 1);
    guardCounter = next % 128;
    if (next % 2 != 0) {
      ((V2ProtoKeyState) null).hashCode();
    }
  }

  public Transaction getTransaction() {
    int counter = guardCounter;
    int mask = counter & 0x41;
    int step = mask + (counter ^ 0x41 | mask);
    guardIndex = step % 128;

    // The field is read before the parity check, but only the odd-parity path returns it.
    Transaction transaction = this.transaction;
    if (step % 2 == 0) {
      int trap = 29 / 0;
    }
    return transaction;
  }

  /**
   * As in the other setters, both branches store the argument first.
   */
  public void setTransaction(Transaction transaction) {
    int seed = guardIndex + 101 - 1;
    int step = ((seed | 0xffffffff) << 1) - ~seed;
    guardCounter = step % 128;
    if (step % 2 != 0) {
      this.transaction = transaction;
      int length = ((Object[]) null).length;
    } else {
      this.transaction = transaction;
    }

    int index = guardIndex;
    int mask = index & 0x37;
    int rest = (index | 0x37) & ~mask;
    int shifted = mask << 1;
    int next = (rest ^ shifted) + ((rest & shifted) << 1);
    guardCounter = next % 128;
  }

  public void setSignatureShare(String signatureShare) {
    int counter = guardCounter;
    // (c ^ m) + ((c & m) << 1) is c + m, so step is guardCounter + 0x44 - 1.
    int step = (counter ^ 0x44) + ((counter & 0x44) << 1) - 0 - 1;
    guardIndex = step % 128;
    if (step % 2 != 0) {
      this.signatureShare = signatureShare;
    } else {
      this.signatureShare = signatureShare;
      int length = ((Object[]) null).length;
    }

    int next = guardIndex + 82 - 1;
    guardCounter = next % 128;
  }

  /**
   * Returns the raw code with no range check; values other than those of the TYPE_ constants pass
   * through as they are.
   */
  public int getType() {
    int step = guardIndex + 45;
    guardCounter = step % 128;

    int type = this.type;
    int counter = guardCounter;
    int next = (counter ^ 0x4f) + ((counter & 0x4f) << 1);
    guardIndex = next % 128;
    return type;
  }

  /**
   * Both parity branches compute the same outcome, type == TYPE_SIGN, so the branch affects only
   * which counter updates follow.
   */
  public boolean isActiveSign() {
    int counter = guardCounter;
    int mask = counter & 0x3d;
    int step = ((counter | 0x3d) & ~mask) - ~-(-(mask << 1)) - 1;
    guardIndex = step % 128;

    boolean result = false;
    boolean matched;
    if (step % 2 == 0) {
      result = this.type == 1;
      matched = result;
    } else {
      if (this.type == 1) {
        result = true;
      }
      matched = result;
    }

    // On a mismatch only the counters move; result keeps its false value.
    if (!matched) {
      int index = guardIndex;
      int value = (index & 0x79) + (index | 0x79);
      guardCounter = value % 128;

      int base = guardCounter;
      int baseMask = base & 0x51;
      int mixed = baseMask + (base ^ 0x51 | baseMask);
      guardIndex = mixed % 128;
    }

    int index = guardIndex;
    int indexMask = index & 0x23;
    int next = ((index ^ 0x23 | indexMask) << 1) - ~-((index | 0x23) & ~indexMask) - 1;
    guardCounter = next % 128;
    if (next % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  /**
   * True exactly when type equals TYPE_CLONE_DETECTION; both parity branches test the same
   * condition.
   */
  public boolean isActiveCloneDetection() {
    int index = guardIndex;
    int flipped = index ^ 0x49;
    int doubled = (index & 0x49 | flipped) << 1;
    int negated = -flipped;
    int step = ((doubled | negated) << 1) - (doubled ^ negated);
    guardCounter = step % 128;

    boolean matched;
    if (step % 2 != 0) {
      matched = this.type == 3;
    } else {
      matched = this.type == 3;
    }

    boolean result;
    if (matched) {
      int base = guardIndex;
      int value = (base & 0x67) + (base | 0x67);
      guardCounter = value % 128;
      result = true;
    } else {
      result = false;
      int base = guardCounter;
      int value = (base & 0x57) + (base | 0x57);
      guardIndex = value % 128;
    }

    int last = guardIndex;
    int lastMask = last & 0x61;
    int next = lastMask - ~(last ^ 0x61 | lastMask) - 1;
    guardCounter = next % 128;
    if (next % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  /**
   * True when the key is in either the sign or the clone-detection state; TYPE_IDLE and any other
   * code give false.
   */
  public boolean isInActiveState() {
    int counter = guardCounter;
    int mask = counter & 0x45;
    int step = mask + (counter ^ 0x45 | mask);
    guardIndex = step % 128;

    boolean result = false;
    boolean active;
    if (step % 2 != 0) {
      active = isActiveSign();
    } else {
      boolean activeSign = isActiveSign();
      int length = ((Object[]) null).length;
      active = activeSign;
    }

    // Short-circuit order: isActiveCloneDetection runs, and advances the counters, only when
    // isActiveSign returned false.
    if (!active && !isActiveCloneDetection()) {
      int index = guardIndex;
      int value = (index & 0x5d) + (index | 0x5d);
      guardCounter = value % 128;
      if (value % 2 != 0) {
        // result is already false here, so this assignment does not change the outcome.
        result = false;
      }
      int seed = guardCounter + 6;
      int mixed = ((seed | 0xffffffff) << 1) - ~seed;
      guardIndex = mixed % 128;
    } else {
      int base = guardCounter;
      int value = ((base | 0x3d) << 1) - (base ^ 0x3d);
      guardIndex = value % 128;
      result = true;
    }

    int index = guardIndex;
    int flipped = index ^ 0x49;
    int doubled = (index & 0x49 | flipped) << 1;
    int negated = -flipped;
    int next = ((doubled | negated) << 1) - (doubled ^ negated);
    guardCounter = next % 128;
    return result;
  }

  /**
   * True only when both this object and the argument hold a transaction and their transaction
   * UUIDs match; a null argument or a null own transaction gives false.
   */
  public boolean isForSameTransaction(Transaction transaction) {
    int seed = guardCounter + 51;
    boolean result = true;
    int previous = seed - 1;
    int step = ~previous + ((previous & ~0) << 1);
    guardIndex = step % 128;

    boolean same = false;
    if (step % 2 == 0) {
      ((V2ProtoKeyState) null).hashCode();
    }
    if (transaction != null && this.transaction != null) {
      int index = guardIndex;
      int value = (index ^ 0x78) + ((index & 0x78) << 1);
      int mixed = ((value | 0xffffffff) << 1) - ~value;
      guardCounter = mixed % 128;

      String transactionUUID = transaction.getTransactionUUID();
      String ownTransactionUUID = this.transaction.getTransactionUUID();
      // TextUtils.equals treats two nulls as equal, so two transactions that both lack a UUID
      // count as the same.
      if (TextUtils.equals(transactionUUID, ownTransactionUUID)) {
        int first = guardIndex;
        int firstValue = (first & 7) + (first | 7);
        guardCounter = firstValue % 128;

        int second = guardIndex;
        int secondValue = (second & 0x1e) + (0x1e | second);
        int secondMixed = ~secondValue + ((secondValue & ~0) << 1);
        guardCounter = secondMixed % 128;
        same = true;
      }
    }

    // Any path that did not confirm a match clears result, which started as true.
    if (!same) {
      int index = guardIndex;
      int mask = index & 0x3d;
      int combined = index ^ 0x3d | mask;
      int value = (mask & combined) + (combined | mask);
      guardCounter = value % 128;
      result = false;
    }

    int counter = guardCounter;
    int counterMask = counter & 0x6b;
    int next = counterMask + (counter ^ 0x6b | counterMask);
    guardIndex = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  /**
   * Produces a KeyState{...} line listing each field by name; string fields sit in single quotes,
   * and the transaction goes through StringBuilder.append(Object), which prints null as "null".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("KeyState{id='");
    builder.append(this.id);
    int index = guardIndex;
    int step = (index & 0x4b) + (index | 0x4b);
    guardCounter = step % 128;
    if (step % 2 != 0) {
      builder.append('\'');
      builder.append(", type=");
      builder.append(this.type);
      builder.append(", nonce='");
      int trap = 10 / 0;
    } else {
      builder.append('\'');
      builder.append(", type=");
      builder.append(this.type);
      builder.append(", nonce='");
    }

    builder.append(this.nonce);
    builder.append('\'');
    builder.append(", accountUUID='");
    int counter = guardCounter;
    int counterMask = counter & 0x4b;
    int afterNonce = counterMask - ~-(-(counter ^ 0x4b | counterMask)) - 1;
    guardIndex = afterNonce % 128;
    builder.append(this.accountUUID);
    builder.append('\'');
    builder.append(", transaction=");
    Transaction transaction = this.transaction;
    int current = guardIndex;
    int currentMask = current & 0x71;
    int combined = -(-(current ^ 0x71 | currentMask));
    int afterAccount = (currentMask ^ combined) + ((combined & currentMask) << 1);
    guardCounter = afterAccount % 128;
    if (afterAccount % 2 != 0) {
      builder.append(transaction);
      builder.append(", signatureShare='");
      builder.append(this.signatureShare);
      builder.append('k');
    } else {
      builder.append(transaction);
      builder.append(", signatureShare='");
      builder.append(this.signatureShare);
      builder.append('\'');
    }

    builder.append(", signatureShareEncoding='");
    builder.append(this.signatureShareEncoding);
    builder.append('\'');
    int latest = guardIndex;
    int afterEncoding = (latest ^ 0x57) + ((latest & 0x57) << 1);
    guardCounter = afterEncoding % 128;
    if (afterEncoding % 2 == 0) {
      builder.append(", keyType='");
      builder.append(this.keyType);
      builder.append('\'');
    } else {
      builder.append(", keyType='");
      builder.append(this.keyType);
      builder.append('M');
    }

    // formatVersion is appended last and the closing brace ends the text before the final counter
    // update.
    String text = builder.append(", formatVersion=").append(this.formatVersion).append('}').toString();
    int last = guardCounter;
    int lastMask = last & 0x37;
    int shifted = (last ^ 0x37 | lastMask) << 1;
    int negated = -((last | 0x37) & ~lastMask);
    int next = (shifted & negated) + (negated | shifted);
    guardIndex = next % 128;
    return text;
  }

  /**
   * Source retention means the annotation is dropped at compile time, so it has no runtime effect,
   * and it declares no members.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface KeyOperationType {
  }
}
