/*
 * Groups result-side state: a ValueHolder, a Ratio, two getDocumentNFCLocationlambda0 holders of
 * Metrics2, and a ReadyFlag returned by getResultFlowState.
 */
package com.jallelor.sdk.core.state;

import com.jallelor.sdk.core.geometry2.Metrics2;
import com.jallelor.sdk.core.checkpoint.Ratio;
import com.jallelor.sdk.core.checkpoint.ReadyFlag;
import com.jallelor.sdk.core.checkpoint.ValueHolder;

import unnamed.getDocumentNFCLocationlambda0;

public interface ResultStateProvider {
    ValueHolder getModeFlow();

    Ratio getVariantFlow();

    getDocumentNFCLocationlambda0<Metrics2> getResultFrameFlow();

    getDocumentNFCLocationlambda0<Metrics2> getFrameFlow2();

    ReadyFlag getResultFlowState();
}
