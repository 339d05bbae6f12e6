package unnamed

import com.pelmelin.core.configuration.DateFormat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateFormatValidatorTest {

    @Test
    fun checksAManualDateInTheFlowsFormat() {
        assertTrue(DateFormatValidator.isValidDate("240229", DateFormat.YYMMDD, true))
        assertFalse(DateFormatValidator.isValidDate("230229", DateFormat.YYMMDD, true))
        assertFalse(DateFormatValidator.isValidDate("311324", DateFormat.DDMMYY, true))
        assertTrue(DateFormatValidator.isValidDate("3004", DateFormat.DDMMYY, false))
        assertFalse(DateFormatValidator.isValidDate("3104", DateFormat.DDMMYY, true))
    }

    @Test
    fun masksWithXOnlyWholeParts() {
        assertTrue(DateFormatValidator.isValidDate("XX0115", DateFormat.DDMMYY, true))
        assertFalse(DateFormatValidator.isValidDate("1X0115", DateFormat.DDMMYY, true))
        assertFalse(DateFormatValidator.isValidDate("X10115", DateFormat.DDMMYY, true))
    }
}
