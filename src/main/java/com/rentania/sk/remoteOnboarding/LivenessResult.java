/*
 * Copies the five fields of a LivenessPayload into private fields when constructed and exposes
 * none of them. A null payload fails with a NullPointerException.
 */
package com.rentania.sk.remoteOnboarding;

import core.LivenessPayload;

public class LivenessResult {
    private String reason;
    private String verifyToken;
    private boolean passed;
    private int attemptsLeft;
    private boolean frameAvailable;

    public LivenessResult(LivenessPayload livenessPayload) {
        this.verifyToken = livenessPayload.verifyToken;
        this.attemptsLeft = livenessPayload.attemptsLeft;
        this.passed = livenessPayload.passed;
        this.frameAvailable = livenessPayload.frameAvailable;
        this.reason = livenessPayload.reason;
    }
}
