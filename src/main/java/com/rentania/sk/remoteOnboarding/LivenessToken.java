/*
 * Keeps the session id, verify token, risk profile and attempt count from a LivenessTokenData and
 * can rebuild that data on request. Only the verify token has a getter.
 */
package com.rentania.sk.remoteOnboarding;

import core.LivenessTokenData;

public class LivenessToken {
    private String sessionId;
    private String verifyToken;
    private int attemptsLeft;
    private String riskProfile;

    public LivenessToken(LivenessTokenData livenessTokenData) {
        this.sessionId = livenessTokenData.sessionId;
        this.verifyToken = livenessTokenData.verifyToken;
        this.riskProfile = livenessTokenData.riskProfile;
        this.attemptsLeft = livenessTokenData.attemptsLeft;
    }

    /**
     * Builds a new LivenessTokenData from the stored fields, passing them in the order session id,
     * verify token, risk profile, attempts.
     */
    public LivenessTokenData createReadIdVerifyToken() {
        return new LivenessTokenData(this.sessionId, this.verifyToken, this.riskProfile, this.attemptsLeft);
    }

    public String getVerifyToken() {
        return this.verifyToken;
    }
}
