/*
 * Holds fourteen public data-group fields and gives them value semantics for serialization,
 * comparison and logging. Two instances are equal when every field is pairwise equal or both null.
 * hashCode folds the same fields in the same order, so equal instances hash alike as long as the
 * field types keep their own equals/hashCode contract. toString prints the fields in that order as
 * well, and the fields have no accessors, so any caller can replace them.
 */
package nl.galtatia.logging.data.lds.datagroups;

import java.io.Serializable;

import lds.DG12;
import lds.DG14;
import lds.DG15;
import lds.DeviceAttestationWorkerResult$SafetyNet;
import lds.SafetyDetectDeviceAttestationValidatorImpl;
import lds.SafetyDetectDeviceAttestationWorkerImpl;
import lds.attestAndValidateLocally;
import lds.createNonceNotValidError;
import lds.getAttestResponse;
import lds.validateAPKHash;
import lds.validateAttestationResponse;
import lds.validateCertificateHash;
import lds.validateNonce;
import lds.validatePackageName;

public class Document
  implements Serializable
{
  /**
   * Fixed stream version for Java serialization; changing it makes previously serialized instances
   * fail to deserialize with InvalidClassException. Every non-null field must itself be
   * serializable, or writing the object throws NotSerializableException.
   */
  private static final long serialVersionUID = 40516L;
  public SafetyDetectDeviceAttestationWorkerImpl dg1;
  public validateCertificateHash dg11;
  public DG12 dg12;
  public DG14 dg14;
  public DG15 dg15;
  public createNonceNotValidError dg2;
  public attestAndValidateLocally dg7;
  public SafetyDetectDeviceAttestationValidatorImpl edldg1;
  public validateAttestationResponse edldg11;
  public validateAPKHash edldg12;
  public validatePackageName edldg5;
  public validateNonce edlEFCOM;
  public getAttestResponse EFCOM;
  public DeviceAttestationWorkerResult$SafetyNet EFSOD;
  
  @Override
  public boolean equals(Object o)
  {
    // Identity shortcut; the instanceof test below also returns false for null and lets subclass
    // instances through.
    if (o == this) {
      return true;
    }
    if (!(o instanceof Document)) {
      return false;
    }
    Document other = (Document)o;
    // Each field check is null-safe: two nulls match, one null is a mismatch, and otherwise the
    // field's own equals decides; the first mismatch ends the comparison.
    if (this.dg1 == null ? other.dg1 != null : !this.dg1.equals(other.dg1)) {
      return false;
    }
    if (this.dg11 == null ? other.dg11 != null : !this.dg11.equals(other.dg11)) {
      return false;
    }
    if (this.dg12 == null ? other.dg12 != null : !this.dg12.equals(other.dg12)) {
      return false;
    }
    if (this.dg14 == null ? other.dg14 != null : !this.dg14.equals(other.dg14)) {
      return false;
    }
    if (this.dg15 == null ? other.dg15 != null : !this.dg15.equals(other.dg15)) {
      return false;
    }
    if (this.dg2 == null ? other.dg2 != null : !this.dg2.equals(other.dg2)) {
      return false;
    }
    if (this.dg7 == null ? other.dg7 != null : !this.dg7.equals(other.dg7)) {
      return false;
    }
    if (this.edldg1 == null ? other.edldg1 != null : !this.edldg1.equals(other.edldg1)) {
      return false;
    }
    if (this.edldg11 == null ? other.edldg11 != null : !this.edldg11.equals(other.edldg11)) {
      return false;
    }
    if (this.edldg12 == null ? other.edldg12 != null : !this.edldg12.equals(other.edldg12)) {
      return false;
    }
    if (this.edldg5 == null ? other.edldg5 != null : !this.edldg5.equals(other.edldg5)) {
      return false;
    }
    if (this.edlEFCOM == null ? other.edlEFCOM != null : !this.edlEFCOM.equals(other.edlEFCOM)) {
      return false;
    }
    if (this.EFCOM == null ? other.EFCOM != null : !this.EFCOM.equals(other.EFCOM)) {
      return false;
    }
    // The mismatch test is negated here, so true comes back only when EFSOD matches too.
    return !(this.EFSOD == null ? other.EFSOD != null : !this.EFSOD.equals(other.EFSOD));
  }
  
  @Override
  public int hashCode()
  {
    // Starts at 1, multiplies by 59 and adds each field's hash, with 43 used for null; with all
    // fields null the first two steps give 1*59+43=102, then 102*59+43=6061. Overflow wraps
    // silently in int arithmetic. Setting a field changes the result, so an instance must not be
    // mutated while it is a key in a hashed collection.
    int result = 1;
    result = result * 59 + (this.dg1 == null ? 43 : this.dg1.hashCode());
    result = result * 59 + (this.dg11 == null ? 43 : this.dg11.hashCode());
    result = result * 59 + (this.dg12 == null ? 43 : this.dg12.hashCode());
    result = result * 59 + (this.dg14 == null ? 43 : this.dg14.hashCode());
    result = result * 59 + (this.dg15 == null ? 43 : this.dg15.hashCode());
    result = result * 59 + (this.dg2 == null ? 43 : this.dg2.hashCode());
    result = result * 59 + (this.dg7 == null ? 43 : this.dg7.hashCode());
    result = result * 59 + (this.edldg1 == null ? 43 : this.edldg1.hashCode());
    result = result * 59 + (this.edldg11 == null ? 43 : this.edldg11.hashCode());
    result = result * 59 + (this.edldg12 == null ? 43 : this.edldg12.hashCode());
    result = result * 59 + (this.edldg5 == null ? 43 : this.edldg5.hashCode());
    result = result * 59 + (this.edlEFCOM == null ? 43 : this.edlEFCOM.hashCode());
    result = result * 59 + (this.EFCOM == null ? 43 : this.EFCOM.hashCode());
    return result * 59 + (this.EFSOD == null ? 43 : this.EFSOD.hashCode());
  }
  
  @Override
  public String toString()
  {
    // Null fields print as "null" through string concatenation; the others use their own toString.
    return "Document(dg1=" + this.dg1 + ", dg11=" + this.dg11 + ", dg12=" + this.dg12 + ", dg14=" + this.dg14 + ", dg15=" + this.dg15 + ", dg2=" + this.dg2 + ", dg7=" + this.dg7 + ", edldg1=" + this.edldg1 + ", edldg11=" + this.edldg11 + ", edldg12=" + this.edldg12 + ", edldg5=" + this.edldg5 + ", edlEFCOM=" + this.edlEFCOM + ", EFCOM=" + this.EFCOM + ", EFSOD=" + this.EFSOD + ")";
  }
}
