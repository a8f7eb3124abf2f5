package com.pelrovan.notificationnotes

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Starts the app as the launcher does: the manifest's launcher activity, then MainActivity 1500 ms on.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

	@Test
	fun launcherActivityOpensMainActivityAfterItsDelay() {
		val app = RuntimeEnvironment.getApplication()
		val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
		@Suppress("UNCHECKED_CAST")
		val launcher = Class.forName(launch.component!!.className) as Class<Activity>
		assertEquals(SplashScreen::class.java, launcher)
		val controller = Robolectric.buildActivity(launcher, launch).create()
		val created = SystemClock.uptimeMillis()
		assertNotNull(controller.get().findViewById<ImageView>(R.id.splashImage).animation)
		val splash = controller.start().resume().visible().get()

		// Showing the activity moves the clock on; the delay counts from onCreate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1499 - SystemClock.uptimeMillis()))
		assertNull(shadowOf(splash).peekNextStartedActivity())
		assertFalse(splash.isFinishing)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
		// The splash gives way, so Back from the notes screen leaves the app.
		assertTrue(splash.isFinishing)
		val started = shadowOf(splash).nextStartedActivity
		assertEquals(MainActivity::class.java.name, started.component!!.className)
		val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
		println("Started: ${main.javaClass.name}")
	}
}
