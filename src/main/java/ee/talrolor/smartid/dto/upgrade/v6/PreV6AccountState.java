/*
 * Serializable snapshot of an account's registration state: the account UUID, references to the
 * auth and sign CSR transactions and keys, identity data, and the states and last error of the
 * client second part submission. Most fields are package-private, so only classes in this package
 * read them, and only the account UUID has a public getter. Listener tags are added through addTag
 * into a list owned by each instance.
 */
package ee.talrolor.smartid.dto.upgrade.v6;

import ee.talrolor.smartid.tse.dto.TSEError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreV6AccountState implements Serializable {


  private static final long serialVersionUID = 4233767825393649957L;
  // accountUUID - identifier of created account
  String accountUUID;

  // current account registration state
  String registrationState;

  // reference to Auth CSR transaction
  String authCSRTransactionUUID;

  // reference to Sign CSR transaction
  String signCSRTransactionUUID;

  // reference to the Auth key
  String authKeyReference;

  // reference to the Sign key
  String signKeyReference;

  // initiation type for account
  String initiationType;

  /**
   * Holds a PreV6IdentityData, which this package can build from a government ID, a surname and a
   * given name.
   */
  PreV6IdentityData identityDataFromRegistration;


  // state status for Auth key SubmitClientSecondPart mechanism
  String authSubmitClientSecondPartState;
  // state status for Sign key SubmitClientSecondPart mechanism
  String signSubmitClientSecondPartState;
  TSEError lastSubmitClientSecondPartError;

  /**
   * Wrapped with Collections.synchronizedList so that single add calls from several threads are
   * serialized; iterating the list still needs a lock on the list itself.
   */
  final List<String> submitClientSecondPartListenerTags = Collections.synchronizedList(new ArrayList<String>());

  /**
   * Leaves every reference field null and the tag list empty, for callers that set the
   * package-private fields directly.
   */
  public PreV6AccountState() {
  }

  /**
   * Appends without checking for duplicates, so adding the same tag twice stores it twice.
   */
  public void addTag(String TAG) {
    submitClientSecondPartListenerTags.add(TAG);
  }


  public String getAccountUUID() {
    return accountUUID;
  }

  /**
   * Copies the given references without null checks; the tag list is not a parameter, so it always
   * starts empty.
   */
  public PreV6AccountState(String accountUUID,
                           String registrationState,
                           String authCSRTransactionUUID,
                           String signCSRTransactionUUID,
                           String authKeyReference,
                           String signKeyReference,
                           String initiationType,
                           PreV6IdentityData identityDataFromRegistration,
                           String authSubmitClientSecondPartState,
                           String signSubmitClientSecondPartState,
                           TSEError lastSubmitClientSecondPartError) {
    this.accountUUID = accountUUID;
    this.registrationState = registrationState;
    this.authCSRTransactionUUID = authCSRTransactionUUID;
    this.signCSRTransactionUUID = signCSRTransactionUUID;
    this.authKeyReference = authKeyReference;
    this.signKeyReference = signKeyReference;
    this.initiationType = initiationType;
    this.identityDataFromRegistration = identityDataFromRegistration;
    this.authSubmitClientSecondPartState = authSubmitClientSecondPartState;
    this.signSubmitClientSecondPartState = signSubmitClientSecondPartState;
    this.lastSubmitClientSecondPartError = lastSubmitClientSecondPartError;
  }
}
