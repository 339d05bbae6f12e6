/*
 * Success callback that casts its result to FlowResponse and passes it, with the wrapped delegate
 * handler, to ResponseDispatcher.onWrongVcResponse.
 */
package unnamed;

import nl.galtatia.mrtd.util.SuccessHandler;

public final class WrongVcHandler implements SuccessHandler {

  private SuccessHandler delegate;
  private ResponseDispatcher helper;

  public WrongVcHandler(SuccessHandler delegate,
                        ResponseDispatcher helper) {
    this.delegate = delegate;
    this.helper = helper;
  }

  @Override
  public final void onSuccess(Object obj) {
    // A result that is not a FlowResponse throws ClassCastException.
    FlowResponse resp = (FlowResponse) obj;
    ResponseDispatcher.onWrongVcResponse(delegate, resp);
  }
}
