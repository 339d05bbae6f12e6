/*
 * Receives JalleLor.UIState changes and JalleLor.State updates through two callbacks.
 */
package com.jallelor.sdk.core.frame;

import com.jallelor.sdk.api.JalleLor;

public interface UiStateListener {
   void onUiStateChanged(JalleLor.UIState state);

   void onAudioAttributes(JalleLor.State attributes);
}
