package com.google.android.material.theme.overlay;

import androidx.appcompat.view.ContextThemeWrapper;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

/**
 * Wraps a context in a ContextThemeWrapper built from the style resolved for a view, then layers the view's overlay
 * theme on top.
 */
public class MaterialThemeOverlay {

  /**
   * Order matters: index 0 is android:theme and index 1 is R.attr.theme, read by these
   * positions.
   */
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {
      android.R.attr.theme,
      R.attr.theme,
  };

  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

  private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    int themeId = 0;
    int overlayThemeId = 0;
    themeId = array.getResourceId(0, themeId);
    overlayThemeId = array.getResourceId(1, overlayThemeId);
    array.recycle();
    // android:theme wins when both are set. A result of 0 means neither was found.
    if (themeId != 0) {
      return themeId;
    } else {
      return overlayThemeId;
    }
  }

  private static int obtainMaterialThemeOverlayId(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The default style attr and resource are passed, so a value coming from the theme or a
    // default style is found too.
    TypedArray a = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    int styleResId = 0;
    styleResId = a.getResourceId(0, styleResId);
    a.recycle();
    return styleResId;
  }

  public static Context wrap(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int styleResId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
    boolean createdDifferentWrapper = false;
    if (context instanceof ContextThemeWrapper) {
      ContextThemeWrapper themeOverlayWrapper = (ContextThemeWrapper) context;
      // True when the context is already a ContextThemeWrapper built with this same style.
      createdDifferentWrapper = themeOverlayWrapper.getThemeResId() == styleResId;
    }
    // With no style, or an existing wrapper for the same style, the original context is returned
    // unchanged.
    if (styleResId != 0 && !createdDifferentWrapper) {
      Context themedContext = new ContextThemeWrapper(context, styleResId);
      int themeOverlayId = obtainAndroidThemeOverlayId(context, attrs);
      if (themeOverlayId != 0) {
        Theme newTheme = themedContext.getTheme();
        // force is true, so overlay values replace those coming from the style.
        newTheme.applyStyle(themeOverlayId, true);
      }
      return themedContext;
    }
    return context;
  }
}
