/*
 * Serializable record of one key's state, holding its identifiers, nonce, transaction, key type,
 * format fields and signature share with encoding.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import java.io.Serializable;

public class PreMDv2KeyState implements Serializable {

  private static final long serialVersionUID = -77146794861453547L;

  protected String id;
  protected String accountUUID;
  protected String nonce;
  protected Transaction transaction;

  protected String keyType;
  protected int type;
  protected int formatVersion;
  /**
   * Only this field is private and exposed by a getter; the protected fields are reachable only
   * from subclasses and this package.
   */
  private String oneTimePassword;

  protected String signatureShare;
  protected String signatureShareEncoding;

  public String getOneTimePassword() {
    return oneTimePassword;
  }
}
