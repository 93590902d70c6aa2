/*
 * Plain JUnit tests, with no Robolectric runner, of the two `StrUtil` validators for phone numbers
 * and licence plates.
 */
package calraro.com.leopaardapp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StrUtilTest {

    @Test
    public void isMobileNoTakesElevenDigitMobileNumbersOnly() {
        // Accepted: eleven digits starting with 1. Rejected: ten or twelve digits, 12 or 2 as the
        // leading digits, a letter, empty and null.
        assertTrue(StrUtil.isMobileNo("13800000001"));
        assertTrue(StrUtil.isMobileNo("19912345678"));
        assertFalse(StrUtil.isMobileNo("1380000000"));
        assertFalse(StrUtil.isMobileNo("138000000012"));
        assertFalse(StrUtil.isMobileNo("12800000001"));
        assertFalse(StrUtil.isMobileNo("23800000001"));
        assertFalse(StrUtil.isMobileNo("1380000000a"));
        assertFalse(StrUtil.isMobileNo(""));
        assertFalse(StrUtil.isMobileNo(null));
    }

    @Test
    public void isCarNumberTakesPlainAndNewEnergyPlates() {
        // Accepted: a province character, an uppercase letter, then five characters (letters,
        // digits or a final character) or six for the longer plate. Rejected: no province,
        // lowercase letter, four or seven trailing characters, an extra leading letter, and null.
        assertTrue(StrUtil.isCarNumber("京A12345"));
        assertTrue(StrUtil.isCarNumber("湘AB1C23"));
        assertTrue(StrUtil.isCarNumber("粤B1234学"));
        assertTrue(StrUtil.isCarNumber("沪AD12345"));
        assertFalse(StrUtil.isCarNumber("A12345"));
        assertFalse(StrUtil.isCarNumber("京a12345"));
        assertFalse(StrUtil.isCarNumber("京A1234"));
        assertFalse(StrUtil.isCarNumber("京A1234567"));
        assertFalse(StrUtil.isCarNumber("X京A12345"));
        assertFalse(StrUtil.isCarNumber(null));
    }
}
