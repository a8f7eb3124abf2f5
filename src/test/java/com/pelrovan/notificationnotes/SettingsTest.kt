/*
 * Drives the settings screen through Robolectric. Each test opens it from MainActivity's
 * settingMenu, clicks preferences by key, and checks the effect on the toolbar, a dialog, the
 * started intents, the boot receiver's enabled state or the posted note notifications.
 * openSettings and the click helper carry the shared steps. A test that needs notes first builds
 * the main screen itself and passes it in.
 */
package com.pelrovan.notificationnotes

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.ActionBar
import androidx.preference.Preference
import com.pelrovan.notificationnotes.dialog.AboutDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The settings screen, reached from the notes screen's settingMenu.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

	/**
	 * Takes the intent that the menu click started, checks that it names PreferenceActivity, and
	 * builds that activity with it through the full setup lifecycle. The default argument starts a
	 * fresh main screen.
	 */
	private fun openSettings(main: MainActivity = startMain().get()): ActivityController<PreferenceActivity> {
		main.clickMenu(R.id.settingMenu)
		val intent = shadowOf(main).nextStartedActivity
		assertEquals(PreferenceActivity::class.java.name, intent.component!!.className)
		return Robolectric.buildActivity(PreferenceActivity::class.java, intent).setup()
	}

	/**
	 * Looks up the settings fragment in the frameLayout container; the cast fails if a different
	 * fragment sits there.
	 */
	private val PreferenceActivity.settings
		get() = supportFragmentManager.findFragmentById(R.id.frameLayout) as PreferenceActivity.SettingsFragment

	/**
	 * A key with no matching preference fails here through the !! operator.
	 */
	private fun PreferenceActivity.click(key: String) {
		settings.findPreference<Preference>(key)!!.performClick()
		idle()
	}

	@Test
	fun settingsShowOnceUnderAToolbarWhoseUpArrowCloses() {
		val controller = openSettings()
		assertTrue(controller.get().supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
		// Recreating the activity must not add a second fragment on top of the restored one, so
		// exactly one fragment is expected, holding six top-level preferences.
		controller.recreate()
		val activity = controller.get()
		assertEquals(1, activity.supportFragmentManager.fragments.size)
		assertEquals(6, activity.settings.preferenceScreen.preferenceCount)
		// The up arrow arrives as android.R.id.home and must finish the activity.
		shadowOf(activity).clickMenuItem(android.R.id.home)
		assertTrue(activity.isFinishing)
	}

	@Test
	fun aboutShowsTheAboutDialog() {
		val activity = openSettings().get()
		activity.click("about")
		val about = activity.supportFragmentManager.findFragmentByTag("About") as AboutDialogFragment
		assertTrue(about.dialog!!.isShowing)
	}

	@Test
	fun rateOpensTheStoreOrElseItsWebPage() {
		val activity = openSettings().get()
		activity.click("rate")
		// With activity checks off, Robolectric records any started intent, so this first click
		// shows that the store link is tried first.
		assertEquals("market://details?id=com.pelrovan.notificationnotes", shadowOf(activity).nextStartedActivity.dataString)

		val web = "http://play.google.com/store/apps/details?id=com.pelrovan.notificationnotes"
		// Only the web URL is made resolvable, and checkActivities makes unresolved starts throw.
		// The store intent therefore fails, and the click falls back to the web page.
		shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), ResolveInfo())
		shadowOf(activity.application).checkActivities(true)
		activity.click("rate")
		assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
	}

	@Test
	fun bootPreferenceEnablesAndDisablesTheBootReceiver() {
		val activity = openSettings().get()
		val receiver = ComponentName(app, BootUpBroadcastReceiver::class.java)
		// Each click flips the receiver: the first leaves it disabled and the second enables it
		// again.
		activity.click("boot_preference")
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(receiver))
		activity.click("boot_preference")
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(receiver))
	}

	@Test
	fun notificationStylePreferencesRepostThePinnedNotes() {
		val main = startMain().get()
		// The note is pinned so that it has a notification for the style preferences to repost.
		main.addNote("a", "one\ntwo", pin = true)
		val activity = openSettings(main).get()
		activity.click("bullets_preference")
		// With bullets on, each line of the body is prefixed with a bullet and a space.
		assertEquals("\u2022 one\n\u2022 two", posted(1)!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
		activity.click("separateNotificationPreference")
		// A separate notification has no group.
		assertNull(posted(1)!!.group)
		activity.click("unpinButtonPreference")
		// The unpin-button preference leaves the notification with a single action, titled Unpin.
		assertEquals("Unpin", posted(1)!!.actions.single().title)
	}
}
