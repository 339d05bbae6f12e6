package ee.talrolor.tse.v11.internal.inter;

import android.os.Bundle;

import ee.talrolor.tse.v11.internal.dto.AlarmParameters;

/** The key-state manager as the alarm handling uses it, once the TSE is initialised. */
public interface KeyStateManagerAccess {
    void checkKeyState(String keyStateId, Bundle optionalData, AlarmParameters alarmParams);

    void checkKeyStates(Bundle optionalData, AlarmParameters alarmParams);

    void updateCloneDetection(Bundle optionalData, AlarmParameters alarmParams);
}
