package com.pritetia

import org.robolectric.RuntimeEnvironment
import com.pritetia.helperclass.ActivityExtensions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ActivityExtensionsTest {

    @Test
    fun mobileNeedsTenDigitsFromSixToNine() {
        assertTrue(ActivityExtensions.isValidMobile("9876543210"))
        assertTrue(ActivityExtensions.isValidMobile("6000000000"))
        assertFalse(ActivityExtensions.isValidMobile("5876543210"))
        assertFalse(ActivityExtensions.isValidMobile("987654321"))
        assertFalse(ActivityExtensions.isValidMobile("98765432100"))
    }

    @Test
    fun serverDatesAreShownInTheDeviceZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        assertEquals("02/01/2026", ActivityExtensions.dateFormat("2026-01-01T20:00:00"))
        assertEquals("01:30 AM", ActivityExtensions.timeFormat("2026-01-01T20:00:00"))
        assertEquals("", ActivityExtensions.dateFormat("not a date"))
    }

    @Test
    fun storeLinkEndsWithThePackageName() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("com.pritetia", ActivityExtensions.getAppId(ctx))
    }
}
