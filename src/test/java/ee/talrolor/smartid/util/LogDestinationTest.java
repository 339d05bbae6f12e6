package ee.talrolor.smartid.util;

import static org.junit.Assert.assertEquals;

import ee.talrolor.smartid.util.impl.LogDestinationsHolder;
import ee.talrolor.smartid.util.inter.LogDestination;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Every log line of the library reaches an added log destination at its android.util.Log level, until removed. */
public class LogDestinationTest {

    @Test
    public void linesReachTheDestinationAtTheirLevels() {
        List<String> lines = new ArrayList<>();
        LogDestination destination = (level, tag, message, throwable) -> lines.add(level + " " + tag + " " + message);
        LogDestinationsHolder.getInstance().add(destination);
        try {
            Log log = Log.getInstance(LogDestinationTest.class);
            for (int round = 0; round < 3; round++) {
                log.d("T", "debug", null);
                log.i("T", "info", null);
                log.w("T", "warn", null);
                log.e("T", "error", null);
            }
        } finally {
            LogDestinationsHolder.getInstance().remove(destination);
        }
        Log.getInstance("after").e("T", "not seen", null);
        assertEquals(12, lines.size());
        assertEquals(List.of("3 T debug", "4 T info", "5 T warn", "6 T error"), lines.subList(8, 12));
    }
}
