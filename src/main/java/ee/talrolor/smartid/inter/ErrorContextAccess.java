package ee.talrolor.smartid.inter;

import android.content.Context;

import ee.talrolor.smartid.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.tse.v11.inter.WallClock;

/**
 * What an error needs of the service to build itself: messages, time, technical code, key status.
 */
public interface ErrorContextAccess {

    Context getApplicationContext();

    WallClock getClockAccess();

    TechnicalErrorCodeManager getTechnicalErrorCodeManager();

    ServiceAccountKeyStatusMapper getAccountKeyStatusMapper();
}
