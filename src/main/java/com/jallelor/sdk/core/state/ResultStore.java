package com.jallelor.sdk.core.state;

import com.jallelor.sdk.core.checkpoint.HoldCheckpointData;
import com.jallelor.sdk.core.checkpoint.TargetData;
import com.jallelor.sdk.core.checkpoint.ValueBox;

/**
 * Hands out the capture's two suppliers: the frame target data and the hold configuration.
 */
public interface ResultStore {
    ValueBox<TargetData> getFrameSupplier();

    ValueBox<HoldCheckpointData> getConfigSupplier();
}
