/*
 * Robolectric unit tests check the static helpers of ActivityExtensions one case at a time: mobile
 * number rules, server times shown in the device zone, the app id, the store link and its
 * fallback, amounts under a comma locale, and AutoSlideManager on a pager with no pages. The zone
 * and locale tests change the process-wide defaults that the helpers read. Only the locale test
 * restores its default, in a finally block.
 */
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
        // Ten digits starting with 6 to 9 pass; a leading 5, nine digits and eleven digits all
        // fail.
        assertTrue(ActivityExtensions.isValidMobile("9876543210"))
        assertTrue(ActivityExtensions.isValidMobile("6000000000"))
        assertFalse(ActivityExtensions.isValidMobile("5876543210"))
        assertFalse(ActivityExtensions.isValidMobile("987654321"))
        assertFalse(ActivityExtensions.isValidMobile("98765432100"))
    }

    @Test
    fun serverDatesAreShownInTheDeviceZone() {
        // The zone is set first because the helpers convert into the default zone. 20:00 plus 5:30
        // is 01:30, past midnight, so the date moves forward a day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        assertEquals("02/01/2026", ActivityExtensions.dateFormat("2026-01-01T20:00:00"))
        assertEquals("01:30 AM", ActivityExtensions.timeFormat("2026-01-01T20:00:00"))
        // Input that cannot be parsed gives an empty string instead of throwing.
        assertEquals("", ActivityExtensions.dateFormat("not a date"))
    }

    @Test
    fun storeLinkEndsWithThePackageName() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("com.pritetia", ActivityExtensions.getAppId(ctx))
    }

    @Test
    fun storeLinkWithoutAnAppForItTriesTheStoreAppAndNeverCrashes() {
        val app = RuntimeEnvironment.getApplication()
        // checkActivities makes startActivity throw when nothing resolves the intent, so
        // openPlayStore must catch that for the test to reach its asserts.
        org.robolectric.Shadows.shadowOf(app).checkActivities(true)
        val screen = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Nothing on the device opens either link: nothing opens, and the app goes on.
        ActivityExtensions.openPlayStore(screen)
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity)
        // A store app that opens only market:// links.
        val store = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.pritetia"))
        // Only the market link resolves, to a store activity registered just here, so the intent
        // that starts must be that one.
        org.robolectric.Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(store, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        ActivityExtensions.openPlayStore(screen)
        assertEquals(store.dataString, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun amountsKeepTheirDecimalsWhereTheDeviceWritesACommaForThePoint() {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            // With GERMANY as the default locale the system writes a comma, but the result must
            // still use a point.
            assertEquals("12.35", ActivityExtensions.amoutnFormet("12.341"))
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun autoSlideWaitsWhileThePagerHasNoPages() {
        val pager = androidx.viewpager2.widget.ViewPager2(RuntimeEnvironment.getApplication())
        val slides = com.pritetia.helperclass.AutoSlideManager(pager)
        slides.startAutoSlide()
        // Seven seconds of main-looper time pass with no pages, and the current item must stay at
        // 0.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7))
        assertEquals(0, pager.currentItem)
        slides.stopAutoSlide()
    }
}
