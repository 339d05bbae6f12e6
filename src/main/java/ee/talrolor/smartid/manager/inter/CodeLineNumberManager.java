package ee.talrolor.smartid.manager.inter;

/**
 * Line number of the caller's code, for technical error codes.
 */
public interface CodeLineNumberManager {

    int getCurrentCallLineNumber_uf8zWAT56FaG6Afn(int additionalFrames);
}
