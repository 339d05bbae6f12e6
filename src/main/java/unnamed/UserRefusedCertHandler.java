/*
 * Success callback that casts its result to FlowResponse and passes it, with the wrapped delegate
 * handler, to ResponseDispatcher.onCertChoiceResponse.
 */
package unnamed;

import nl.galtatia.mrtd.util.SuccessHandler;

public final class UserRefusedCertHandler implements SuccessHandler {

  private SuccessHandler delegate;
  private ResponseDispatcher helper;

  public UserRefusedCertHandler(SuccessHandler delegate,
                                ResponseDispatcher helper) {
    this.delegate = delegate;
    this.helper = helper;
  }

  @Override
  public final void onSuccess(Object obj) {
    // A result that is not a FlowResponse throws ClassCastException.
    FlowResponse resp = (FlowResponse) obj;
    ResponseDispatcher.onCertChoiceResponse(delegate, resp);
  }
}
