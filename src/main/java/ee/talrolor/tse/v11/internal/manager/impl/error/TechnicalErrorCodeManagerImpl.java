package ee.talrolor.tse.v11.internal.manager.impl.error;

import ee.talrolor.tse.v11.internal.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorClassId;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorComponentId;

/**
 * Technical codes of the form code X component class X line, followed by a Luhn check digit
 * computed with each 'X' counted as 1 ("?" when the digit can't be made).
 */
public class TechnicalErrorCodeManagerImpl implements TechnicalErrorCodeManager {
    private static final char SEPARATOR = 'X';
    private final CodeLineNumberManagerImpl codeLineNumberManager;
    private final LuhnChecksumManagerImpl luhnChecksumManager;

    public TechnicalErrorCodeManagerImpl(CodeLineNumberManagerImpl codeLineNumberManager,
            LuhnChecksumManagerImpl luhnChecksumManager) {
        this.codeLineNumberManager = codeLineNumberManager;
        this.luhnChecksumManager = luhnChecksumManager;
    }

    @Override
    public String createTechnicalErrorCode(long errorCode, TseTechnicalErrorComponentId componentId,
            TseTechnicalErrorClassId classId, int stackIndex) {
        String code = String.valueOf(Math.abs(errorCode)) + SEPARATOR + componentId.getId() + classId.getId()
                + SEPARATOR + codeLineNumberManager.getCurrentCallLineNumber(stackIndex + 1);
        try {
            return code + luhnChecksumManager.calculateCheckSum(code.replaceAll("[^\\d]", "1"));
        } catch (IllegalArgumentException e) {
            return code + "?";
        }
    }
}
