/*
 * Robolectric tests that drive `MainActivity` through its toolbar menu and welcome buttons. They
 * register fake handler apps with the shadow package manager, then check which intent, if any, the
 * activity starts. They also check that the app-wide banner from `AppController` leaves and
 * rejoins the welcome screen. Each helper returns the next recorded started intent, or null when
 * nothing was started.
 */
package com.alsara.chemistrygr11

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper

/**
 * Expected data strings. Tests compare these to the started intents' `dataString`.
 */
const val MARKET_PAGE = "market://details?id=com.alsara.chemistrygr11"
const val STORE_PAGE = "https://play.google.com/store/apps/details?id=com.alsara.chemistrygr11"
const val DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Sample+Publisher"

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh activity, created
     * on first use.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    // Installs an app, as package pkg, that opens links of the scheme, or with no scheme takes shared text.
    private fun installHandler(scheme: String? = "https", pkg: String = "handler") {
        // A null scheme builds a filter for `ACTION_SEND` of `text/plain`. Otherwise it builds
        // `ACTION_VIEW` plus that scheme.
        val filter = if (scheme == null) IntentFilter(Intent.ACTION_SEND, "text/plain") else IntentFilter(Intent.ACTION_VIEW)
        scheme?.let { filter.addDataScheme(it) }
        // Intents passed to `startActivity` resolve only against filters carrying the default
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        // Repeat calls with the same package reuse one component and add another filter. In the
        // Rate-us test, one "handler" therefore takes both market and https links.
        shadowOf(activity.packageManager).addActivityIfNotPresent(ComponentName(pkg, "Handler"))
        shadowOf(activity.packageManager).addIntentFilterForActivity(ComponentName(pkg, "Handler"), filter)
    }

    private fun chooseMenuItem(id: Int): Intent? {
        // Idling first lets the options menu get built before the item is triggered.
        idleMainLooper()
        activity.requireViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.performIdentifierAction(id, 0)
        return shadowOf(activity).nextStartedActivity
    }

    private fun clickButton(id: Int): Intent? {
        activity.requireViewById<View>(id).performClick()
        // Idling after the click runs work the click posted, such as a fragment transaction.
        idleMainLooper()
        return shadowOf(activity).nextStartedActivity
    }

    private fun assertBannerInWelcomeScreen() {
        val layAd = activity.requireViewById<LinearLayout>(R.id.lay_ad)
        assertEquals(layAd, (activity.application as AppController).adView!!.parent)
        // A second add of the banner would make this 2.
        assertEquals(1, layAd.childCount)
    }

    @Test
    fun startShowsWelcomeScreenWithBanner() {
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.button_read).visibility)
        assertBannerInWelcomeScreen()
    }

    @Test
    fun menuRateUsOpensMarketElseWebStoreElseNothing() {
        // With checking on, starting an unresolvable intent throws instead of being recorded. A
        // null result means the activity made no start at all.
        shadowOf(activity.application).checkActivities(true)
        assertNull(chooseMenuItem(R.id.rate_us))
        // With no handler the result is null. An https handler yields `STORE_PAGE`. Once a market
        // handler also exists, `MARKET_PAGE` wins.
        installHandler()
        assertEquals(STORE_PAGE, chooseMenuItem(R.id.rate_us)!!.dataString)
        installHandler("market")
        assertEquals(MARKET_PAGE, chooseMenuItem(R.id.rate_us)!!.dataString)
    }

    @Test
    fun menuOtherBooksAimsAtStoreAppElseAnyHandler() {
        shadowOf(activity.application).checkActivities(true)
        installHandler()
        assertEquals(DEVELOPER_PAGE, chooseMenuItem(R.id.other_books2)!!.dataString)
        // Once an app under the store's package exists, the intent is pinned to that package.
        installHandler(pkg = "com.android.vending")
        assertEquals("com.android.vending", chooseMenuItem(R.id.other_books2)!!.`package`)
    }

    @Test
    fun menuPrivacyOpensPolicyOnlyWhenResolvable() {
        assertNull(chooseMenuItem(R.id.privacy))
        installHandler()
        assertEquals("https://sites.google.com/view/sample-publisher/home/privacy", chooseMenuItem(R.id.privacy)!!.dataString)
    }

    @Test
    fun shareItemsAndButtonSendStoreLinkOnlyWhenAnAppTakesIt() {
        assertNull(chooseMenuItem(R.id.share_app))
        // The first share returned null, because no app took `ACTION_SEND` yet.
        installHandler(null)
        val shares = listOf(chooseMenuItem(R.id.share_app)!!, chooseMenuItem(R.id.share_app2)!!, clickButton(R.id.button_share_app)!!)
        val subjects = shares.map { it.getStringExtra(Intent.EXTRA_SUBJECT) }
        // Both menu items share one subject, while the button prefixes it with "Share".
        assertEquals(listOf("Chemistry Grade 11", "Chemistry Grade 11", "Share Chemistry Grade 11"), subjects)
        assertTrue(shares.all { it.getStringExtra(Intent.EXTRA_TEXT)!!.contains(STORE_PAGE) })
    }

    @Test
    fun readShowsFirstChapterAndUpBringsBackWelcomeScreenWithBanner() {
        clickButton(R.id.button_read)
        val shown = ArrayList<View>()
        activity.window.decorView.findViewsWithText(shown, "Chapter 1", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
        // After Read, the welcome screen is gone and the banner has no parent. Up puts it back,
        // exactly once.
        assertNull((activity.application as AppController).adView!!.parent)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        idleMainLooper()
        assertBannerInWelcomeScreen()
    }

    @Test
    fun welcomeRateUsAndMoreAppsOpenOnlyWhenResolvable() {
        // Before any handler is installed, neither button starts anything.
        assertNull(clickButton(R.id.button_rate_us))
        assertNull(clickButton(R.id.button_more_apps))
        installHandler("market")
        installHandler()
        assertEquals(MARKET_PAGE, clickButton(R.id.button_rate_us)!!.dataString)
        assertEquals(DEVELOPER_PAGE, clickButton(R.id.button_more_apps)!!.dataString)
    }

    @Test
    fun exitFinishesActivity() {
        clickButton(R.id.button_exit_app)
        assertTrue(activity.isFinishing)
    }
}
