package com.jallelor.sdk.core.state;

import com.jallelor.sdk.core.geometry2.Metrics2;

import unnamed.getDocumentNFCLocationlambda0;

public interface FrameFlowProvider {
    /**
     * Exposes one stream of Metrics2 values and nothing else.
     */
    getDocumentNFCLocationlambda0<Metrics2> getLatestFrameFlow();
}
