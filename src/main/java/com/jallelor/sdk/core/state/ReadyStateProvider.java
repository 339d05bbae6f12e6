package com.jallelor.sdk.core.state;

import com.jallelor.sdk.core.camera.CameraInfo;

import unnamed.getDocumentNFCLocationlambda0;

public interface ReadyStateProvider {
    /**
     * Exposes readiness as a getDocumentNFCLocationlambda0 of CameraInfo values.
     */
    getDocumentNFCLocationlambda0<CameraInfo> getReadyState();
}
