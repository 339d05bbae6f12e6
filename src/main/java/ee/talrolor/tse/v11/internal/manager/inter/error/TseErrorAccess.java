package ee.talrolor.tse.v11.internal.manager.inter.error;

import android.content.Context;

import ee.talrolor.tse.v11.inter.WallClock;

/** What TSE errors are built with: messages, the time and the technical code. */
public interface TseErrorAccess {
    Context getApplicationContext();

    WallClock getClockAccess();

    TechnicalErrorCodeManager getTechnicalErrorCodeManager();
}
