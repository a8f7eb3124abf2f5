/*
 * Robolectric tests that call ForegroundLinearLayout and MaterialThemeOverlay with a real
 * MainActivity as the context. The first test checks where the foreground drawable lands after
 * layout and one draw: with the default settings, with padding honoured, and with centre gravity.
 * The second test checks when wrap hands back the original context, and which theme a wrapped
 * context resolves.
 */
package com.google.android.material

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.internal.ForegroundLinearLayout
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.pelrovan.notificationnotes.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The two material classes of the first commit, called as the library would.
@RunWith(RobolectricTestRunner::class)
class MaterialClassesTest {

	private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

	/**
	 * Sets a 10x10 drawable and 10 px padding on every side, lays the view out at 200x100 and
	 * draws it once. The foreground bounds are computed only inside draw, and only after layout
	 * has marked them as changed.
	 */
	private fun foregroundBounds(view: ForegroundLinearLayout): Rect {
		val drawable = GradientDrawable().apply { setSize(10, 10) }
		view.setPadding(10, 10, 10, 10)
		view.foreground = drawable
		view.layout(0, 0, 200, 100)
		view.draw(Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
		assertSame(drawable, view.foreground)
		return drawable.bounds
	}

	@Test
	fun foregroundIsPlacedByGravityOverTheViewOrInsideThePadding() {
		// With the defaults, gravity FILL covers the whole view and the padding is ignored.
		assertEquals(Rect(0, 0, 200, 100), foregroundBounds(ForegroundLinearLayout(activity, null)))
		val insidePadding = Robolectric.buildAttributeSet().addAttribute(R.attr.foregroundInsidePadding, "false").build()
		// With foregroundInsidePadding set to false, FILL covers only the padded area.
		assertEquals(Rect(10, 10, 190, 90), foregroundBounds(ForegroundLinearLayout(activity, insidePadding)))
		val centred = ForegroundLinearLayout(activity, null).apply { foregroundGravity = Gravity.CENTER }
		// CENTER places the 10x10 drawable in the middle of the 200x100 view. Left is
		// (200-10)/2=95 and top is (100-10)/2=45.
		assertEquals(Rect(95, 45, 105, 55), foregroundBounds(centred))
		// CENTER already has both a horizontal and a vertical part, so setForegroundGravity stores
		// it unchanged.
		assertEquals(Gravity.CENTER, centred.foregroundGravity)
	}

	/**
	 * Resolves colorBackground from the context's theme. The test uses this value to tell which
	 * theme is in effect.
	 */
	private fun Context.colorBackground() =
		TypedValue().also { theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data

	@Test
	fun themeOverlayWrapsTheContextOnlyWhenOneIsSet() {
		// With no attributes and no default style, no materialThemeOverlay is found, so wrap
		// returns the activity itself.
		assertSame(activity, MaterialThemeOverlay.wrap(activity, null, 0, 0))

		val dark = R.style.ThemeOverlay_MaterialComponents_Dark
		val light = R.style.ThemeOverlay_MaterialComponents_Light
		// Every set sets materialThemeOverlay to the Dark overlay. android:theme is added,
		// pointing at Light, only when the argument is non-null. The argument's value is otherwise
		// unused.
		fun attrs(theme: Int?): AttributeSet = Robolectric.buildAttributeSet()
			.addAttribute(R.attr.materialThemeOverlay, "@com.pelrovan.notificationnotes:style/ThemeOverlay.MaterialComponents.Dark")
			.apply { if (theme != null) addAttribute(android.R.attr.theme, "@com.pelrovan.notificationnotes:style/ThemeOverlay.MaterialComponents.Light") }
			.build()
		val overlaid = MaterialThemeOverlay.wrap(activity, attrs(null), 0, 0) as ContextThemeWrapper
		assertEquals(dark, overlaid.themeResId)
		// Without android:theme, the wrapped context resolves the same colours as the Dark overlay
		// alone.
		assertEquals(ContextThemeWrapper(activity, dark).colorBackground(), overlaid.colorBackground())
		val themed = MaterialThemeOverlay.wrap(activity, attrs(light), 0, 0)
		// android:theme is applied with force on top of Dark, so the Light values win.
		assertEquals(ContextThemeWrapper(activity, light).colorBackground(), themed.colorBackground())
		// The context is already a wrapper built with the same Dark style, so wrap returns it
		// instead of wrapping again.
		assertSame(overlaid, MaterialThemeOverlay.wrap(overlaid, attrs(null), 0, 0))
	}
}
