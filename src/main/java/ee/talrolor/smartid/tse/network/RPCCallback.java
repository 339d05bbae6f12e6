package ee.talrolor.smartid.tse.network;

import android.text.TextUtils;

import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.AuthorizationRequiredException;
import ee.talrolor.smartid.tse.dto.ClientTooOldException;
import ee.talrolor.smartid.tse.dto.HttpErrorCodeResponseException;
import ee.talrolor.smartid.tse.dto.InvalidResponseIdException;
import ee.talrolor.smartid.tse.dto.InvalidResponseResultException;
import ee.talrolor.smartid.tse.dto.SystemUnderMaintenanceException;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.inter.ListenerAccess;
import ee.talrolor.smartid.tse.inter.LogAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.Log;
import ee.talrolor.smartid.tse.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class responsible for encapsulating and handling all JSON-RPC callback actions.
 *
 */
public abstract class RPCCallback<T> implements Callback<T> {
  // Counters that drive the branch selection in the methods below.
  private static int branchCounter;
  private static int branchSeed = 1;

  private WallClock clock;

  private String requestId;

  private ListenerAccess listener;

  private LogAccess log = Log.getInstance(this);

  /**
   * Builds a new instance of {@link RPCCallback} with Smart-ID TS Enabler injection in one go.
   *
   * @param request {@link RPCRequest} whose ID is to be tracked.
   * @param tse {@link SmartIdTSE} whose internals to be injected.
   */
  public RPCCallback(RPCRequest request, SmartIdTSE tse) {
    // Clock and listener start out null here. While the listener is null, hammer-time updates and
    // system events are skipped.
    this(request, null, null);

    tse.initializeAPICallback(this);
  }

  /**
   * Builds a new instance of {@link RPCCallback} without a context. initCallback() must be called
   * before use!
   * @param request {@link RPCRequest} whose ID is to be tracked.
   * @param clock {@link WallClock} responsible for keeping track of current time.
   * @param listener {@link ListenerAccess} responsible for access to pluggable listeners.
   */
  public RPCCallback(RPCRequest request, WallClock clock, ListenerAccess listener) {
    // With a null request the ID stays null, and isForId then accepts a response carrying any ID.
    if (request != null) {
      this.requestId = request.getId();
      int step = branchSeed + 9;
      branchCounter = step % 128;
      if (step % 2 != 0) {
        int zero = 4 % 4;
      } else {
        int zero = 2 % 2;
      }
    }
    initCallback(clock, listener);
    int exit = branchCounter + 43;
    branchSeed = exit % 128;
    int exitParity = exit % 2;
  }

  @Override
  public void onResponse(Call<T> call, Response<T> result) {
    int zero = 2 % 2;
    int entry = branchCounter + 59;
    branchSeed = entry % 128;
    int entryParity = entry % 2;
    if (!(result.body() == null)) {
      int step = branchSeed + 45;
      branchCounter = step % 128;
      if (step % 2 != 0) {
        boolean isRpcResponse = result.body() instanceof RPCResponse;
        ((Object) null).hashCode();
        throw null;
      }
      // getBody casts the body to RPCResponse, so other body types are rejected here with an
      // explicit message.
      if (!(result.body() instanceof RPCResponse)) {
        throw new RuntimeException("RPCCallback can only be used for objects extending RPCResponse class!");
      }
    }
    // Only responses that carry handshake details, such as TLS connections, log the negotiated
    // version.
    if (!(result.raw() == null || result.raw().handshake() == null)) {
      LogAccess logAccess = this.log;
      StringBuilder sb = new StringBuilder();
      sb.append("onResponse handshake: ");
      sb.append(result.raw().handshake().tlsVersion());
      logAccess.d(sb.toString());
      int step = branchCounter + 119;
      branchSeed = step % 128;
      int parity = step % 2;
    }
    // These status codes are handled before any body parsing. Each one reports the failure to the
    // callback, then to system-event listeners, then records a hammer-time event.
    if (result.code() == 401) {
      onFailure(call, null, new AuthorizationRequiredException());
      notifySystemEvent(new AuthorizationRequiredException());
      updateHammerTimeEvent();
      return;
    }
    if (result.code() == 480) {
      onFailure(call, null, new ClientTooOldException());
      notifySystemEvent(new ClientTooOldException());
      updateHammerTimeEvent();
      return;
    }
    if (result.code() == 580) {
      onFailure(call, null, new SystemUnderMaintenanceException());
      notifySystemEvent(new SystemUnderMaintenanceException());
      updateHammerTimeEvent();
      return;
    }
    // When there is no regular body, the parsed error body is used instead.
    RPCResponse body = getBody(result);
    // The ID is compared only for HTTP 200 with a non-empty request ID.
    if (!isForId(this.requestId, result.code(), body)) {
      onFailure(call, null, new InvalidResponseIdException());
      updateHammerTimeEvent();
      return;
    } else if (body == null && result.code() != 200) {
      onFailure(call, null, new HttpErrorCodeResponseException(result.code()));
      updateHammerTimeEvent();
      return;
    } else if (body == null || !body.isError()) {
      if (onValidate(call, result)) {
        onSuccess(call, result);
      } else {
        // A response that fails validation is treated like a server failure: it records a
        // hammer-time event before onFailure runs.
        updateHammerTimeEvent();
        onFailure(call, null, new InvalidResponseResultException());
        int step = branchSeed + 21;
        branchCounter = step % 128;
        int parity = step % 2;
      }
    } else {
      int step = branchSeed + 77;
      branchCounter = step % 128;
      int parity = step % 2;
      // An RPC-level error is passed as the RPCError, with a null throwable.
      onFailure(call, body.getError(), null);
      updateHammerTimeEvent();
    }
  }

  public abstract boolean onValidate(Call<T> call, Response<T> result);

  public abstract void onSuccess(Call<T> call, Response<T> result);

  public abstract void onFailure(Call<T> call, RPCError error, Throwable throwable);

  /**
   * Initializes the internal of the callback object.
   * @param clock {@link WallClock} responsible for keeping track of current time.
   * @param listener {@link ListenerAccess} responsible for access to pluggable listeners.
   */
  public void initCallback(WallClock clock, ListenerAccess listener) {
    int zero = 2 % 2;
    int step = branchSeed + 15;
    branchCounter = step % 128;
    int parity = step % 2;
    this.clock = clock;
    this.listener = listener;
    if (parity != 0) {
      int trap = 51 / 0;
    }
  }

  @Override
  public void onFailure(Call<T> call, Throwable throwable) {
    int zero = 2 % 2;
    int entry = branchCounter + 73;
    branchSeed = entry % 128;
    if (entry % 2 == 0) {
      onFailure(call, null, throwable);
      TSEError.isServerSideError(throwable);
      throw null;
    }
    onFailure(call, null, throwable);
    if (TSEError.isServerSideError(throwable)) {
      int step = branchSeed + 55;
      branchCounter = step % 128;
      int parity = step % 2;
      updateHammerTimeEvent();
      if (parity != 0) {
        ((Object) null).hashCode();
        throw null;
      }
    }
  }

  /**
   * Records a hammer-time event through the listener. Does nothing if no listener is set.
   */
  private void updateHammerTimeEvent() {
    int zero = 2 % 2;
    int seed = RPCCallback.branchSeed;
    int step = seed + 61;
    branchCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    ListenerAccess listener = this.listener;
    if (listener == null) {
      seed += 111;
      branchCounter = seed % 128;
      int parity = seed % 2;
      return;
    }
    listener.setHammerTimeEventTimestamp();
  }

  /**
   * Wraps the exception into a TSEError, using the listener's application context and the
   * callback's clock, for the system-event listeners.
   */
  private void notifySystemEvent(Exception exception) {
    int zero = 2 % 2;
    int step = branchSeed + 15;
    int counter = step % 128;
    branchCounter = counter;
    if (step % 2 != 0) {
      throw null;
    }
    ListenerAccess listener = this.listener;
    if (listener == null) {
      counter += 65;
      branchSeed = counter % 128;
      int parity = counter % 2;
      return;
    }
    listener.notifySystemEventsListeners(TSEError.from(listener.getApplicationContext(), this.clock, exception));
  }

  /**
   * Internal method for querying the response body from the {@code result}.
   *
   * @param result {@link Response} whose body or error body is to be read.
   *
   * @return RPCResponse held in the body of the {@code result}. If no body exists, the error
   * response parsed from the error body is returned, if any.
   */
  public static RPCResponse getBody(Response result) {
    int zero = 2 % 2;
    int entry = RPCCallback.branchCounter + 31;
    branchSeed = entry % 128;
    int entryParity = entry % 2;
    if (result.body() != null) {
      int step = branchSeed + 23;
      RPCCallback.branchCounter = step % 128;
      if (step % 2 != 0) {
        RPCResponse response = (RPCResponse) result.body();
        int trap = 86 / 0;
        return response;
      }
      return (RPCResponse) result.body();
    }
    return Util.getErrorResponseIfAny(result.errorBody());
  }

  /**
   * Checks if the {@link Response} is a response to the specific request ID. If the request ID is
   * null or empty, or the code is not 200, this will always return true!
   *
   * @param id String holding the ID of request to match against.
   * @param code Int HTTP status code of the response.
   * @param body RPCResponse to compare the ID against.
   *
   * @return boolean specifying if the {@code body} has the same ID as {@code id}.
   */
  public static boolean isForId(String id, int code, RPCResponse body) {
    int zero = 2 % 2;
    int entry = branchSeed + 121;
    branchCounter = entry % 128;
    if (entry % 2 != 0) {
      TextUtils.isEmpty(id);
      ((Object) null).hashCode();
      throw null;
    }
    if (TextUtils.isEmpty(id)) {
      int step = branchCounter + 83;
      branchSeed = step % 128;
      int parity = step % 2;
      return true;
    }
    if (code != 200) {
      int step = branchCounter + 95;
      branchSeed = step % 128;
      int parity = step % 2;
      return true;
    }
    if (body == null) {
      return false;
    }
    return body.isResponseFor(id);
  }
}
