/*
 * Checks the static validators, each of which answers with a boolean or one of the util's named
 * status constants.
 */
package com.lenovo.stv.payment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account and ID-number checks that the register and real-name screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LenovoPaymentUtilTest {

    @Test
    public void mobileNumbersNeedAKnownPrefixAndElevenDigits() {
        assertTrue(LenovoPaymentUtil.isMobileNO("13812345678"));
        // Eleven digits starting 12 are rejected; the next line keeps the 138 prefix but has only
        // ten digits.
        assertFalse(LenovoPaymentUtil.isMobileNO("12812345678"));
        assertFalse(LenovoPaymentUtil.isMobileNO("1381234567"));
    }

    @Test
    public void namesAreOneToSixChineseCharacters() {
        assertEquals(LenovoPaymentUtil.NAME_IS_NULL, LenovoPaymentUtil.isLegalName(""));
        assertEquals(LenovoPaymentUtil.IS_LEGAL, LenovoPaymentUtil.isLegalName("张三"));
        // Seven characters exceed the six-character limit; Latin letters on the next line fail as
        // non-Chinese.
        assertEquals(LenovoPaymentUtil.NAME_TOO_LONG, LenovoPaymentUtil.isLegalName("张三李四王五赵"));
        assertEquals(LenovoPaymentUtil.ONLY_SUPPORT_CHINESE, LenovoPaymentUtil.isLegalName("Zhang"));
    }

    @Test
    public void idNumbersAreCheckedForLengthThenDigits() {
        assertEquals(LenovoPaymentUtil.ID_IS_NULL, LenovoPaymentUtil.isLegalId(null));
        assertEquals(LenovoPaymentUtil.ID_LENGTH_NOT_CORRECT, LenovoPaymentUtil.isLegalId("12345"));
        // Eighteen characters pass with a lowercase x as the last one, while a Y there gives
        // ID_SUPPORT_NUM; null and five characters fail earlier, on presence and length.
        assertEquals(LenovoPaymentUtil.ID_LEGAL, LenovoPaymentUtil.isLegalId("11010519491231002x"));
        assertEquals(LenovoPaymentUtil.ID_SUPPORT_NUM, LenovoPaymentUtil.isLegalId("11010519491231002Y"));
    }
}
