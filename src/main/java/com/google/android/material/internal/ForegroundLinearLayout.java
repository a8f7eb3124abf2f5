/*
 * Draws an optional foreground drawable on top of a LinearLayoutCompat's children. The constructor
 * reads the gravity, the drawable and the inside-padding flag from XML attributes, and
 * setForeground attaches the drawable's callback and current state. onLayout and onSizeChanged
 * raise foregroundBoundsChanged, and draw recomputes the drawable's bounds only while that flag is
 * set, then paints it after the normal content. Hotspot, state and jump-to-state events on the
 * view are passed on to the drawable, so its look follows the view's.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.google.android.material.R;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Draws a foreground drawable on top of the view's content. It is placed with gravity
 * foregroundGravity, inside either the full view or the padded area, chosen by
 * mForegroundInPadding.
 */
public class ForegroundLinearLayout extends LinearLayoutCompat {

  /**
   * Null means no foreground; setForeground turns willNotDraw off only while this is non-null.
   */
  private Drawable foreground;
  /**
   * Scratch rects reused on every bounds update so draw allocates nothing: selfBounds is the
   * container area and overlayBounds the gravity-placed result.
   */
  private final Rect selfBounds = new Rect();
  private final Rect overlayBounds = new Rect();
  private int foregroundGravity = Gravity.FILL;
  protected boolean mForegroundInPadding = true;
  /**
   * Raised by layout and size changes and cleared in draw; bounds set in draw stay in use until it
   * is raised again.
   */
  boolean foregroundBoundsChanged = false;

  public ForegroundLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.ForegroundLinearLayout,
            defStyle,
            0);
    // Gravity is read before setForeground runs, so that call sees the attribute value rather than
    // the FILL default.
    foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);
    Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
    if (d != null) {
      setForeground(d);
    }
    // Defaults to true, so unless the attribute is false the foreground covers the whole view,
    // padding included.
    mForegroundInPadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
    a.recycle();
  }

  @Override
  public void draw(Canvas canvas) {
    // Children and background are drawn first, so the foreground ends up on top of them.
    super.draw(canvas);
    Drawable foreground = this.foreground;
    if (foreground != null) {
      if (foregroundBoundsChanged) {
        foregroundBoundsChanged = false;
        Rect selfBounds = this.selfBounds;
        Rect overlayBounds = this.overlayBounds;
        // Size comes from the layout edges, so the rect is in the view's own coordinates starting
        // at 0,0.
        int width = getRight() - getLeft();
        int height = getBottom() - getTop();
        // When false the area is inset by padding, e.g. a 200x100 view with padding 10 on every
        // side gives 10,10,190,90.
        if (mForegroundInPadding) {
          selfBounds.set(0, 0, width, height);
        } else {
          selfBounds.set(
              getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        // Places a box of the drawable's intrinsic size inside selfBounds, e.g. CENTER with a
        // 24x24 drawable in 0,0,200,100 gives 88,38,112,62; FILL stretches it to the whole
        // container.
        Gravity.apply(
            foregroundGravity,
            foreground.getIntrinsicWidth(),
            foreground.getIntrinsicHeight(),
            selfBounds,
            overlayBounds);
        foreground.setBounds(overlayBounds);
      }
      foreground.draw(canvas);
    }
  }

  @TargetApi(21)
  @Override
  public void drawableHotspotChanged(float x, float y) {
    super.drawableHotspotChanged(x, y);
    if (foreground != null) {
      // Forwarding the touch point lets a hotspot-aware drawable, such as a ripple, start from
      // where the view was touched.
      foreground.setHotspot(x, y);
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    if (foreground != null && foreground.isStateful()) {
      // Only stateful drawables are updated, so pressed or focused states show on the foreground
      // as well.
      foreground.setState(getDrawableState());
    }
  }

  @Override
  public Drawable getForeground() {
    return foreground;
  }

  @Override
  public int getForegroundGravity() {
    return foregroundGravity;
  }

  @Override
  public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    if (foreground != null) {
      foreground.jumpToCurrentState();
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // OR keeps a pending true from onSizeChanged when this layout pass reports no change.
    foregroundBoundsChanged |= changed;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    foregroundBoundsChanged = true;
  }

  @Override
  public void setForeground(Drawable d) {
    // Passing the current instance again does nothing, so no relayout or redraw is requested.
    if (foreground != d) {
      if (foreground != null) {
        // Detaching the old drawable's callback and unscheduling it stops it from invalidating or
        // animating this view after it is replaced.
        foreground.setCallback(null);
        unscheduleDrawable(foreground);
      }
      foreground = d;
      if (d != null) {
        // A ViewGroup with willNotDraw set may skip draw(); clearing it makes the framework call
        // draw, where the foreground is painted.
        setWillNotDraw(false);
        // verifyDrawable accepts this drawable, so its invalidate and schedule calls reach this
        // view.
        d.setCallback(this);
        if (d.isStateful()) {
          d.setState(getDrawableState());
        }
        if (foregroundGravity == Gravity.FILL) {
          Rect padding = new Rect();
          d.getPadding(padding);
        }
      } else {
        // With no foreground left, the view goes back to skipping its own draw pass.
        setWillNotDraw(true);
      }
      requestLayout();
      invalidate();
    }
  }

  @Override
  public void setForegroundGravity(int gravity) {
    if (this.foregroundGravity != gravity) {
      // A gravity missing its horizontal or vertical part gets START or TOP, e.g. CENTER_VERTICAL
      // becomes CENTER_VERTICAL|START.
      if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
        gravity |= Gravity.START;
      }
      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
        gravity |= Gravity.TOP;
      }
      this.foregroundGravity = gravity;

      if (this.foregroundGravity == Gravity.FILL && foreground != null) {
        Rect padding = new Rect();
        foreground.getPadding(padding);
      }
      requestLayout();
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable who) {
    // Without this check, invalidations coming from the foreground drawable would be ignored by
    // the view.
    return super.verifyDrawable(who) || (who == foreground);
  }
}
