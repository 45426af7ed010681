package com.zx.edu.aitorganization.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

/** Invoice amounts (apply and detail screens) are shown through FormatUtils. */
public class FormatUtilsTest {
    @Test
    public void invoiceAmountsKeepTwoDecimals() {
        Locale.setDefault(Locale.CHINA);
        assertEquals("5.00", FormatUtils.intFormat(5));
        assertEquals("1280.50", FormatUtils.doubleFormat(1280.5));
        assertEquals("1.235", FormatUtils.doubleFormatThree(1.23456));
    }
}
