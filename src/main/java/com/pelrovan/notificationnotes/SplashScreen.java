/*
 * Splash activity that shows a layout whose image plays an animation, then after 1.5 seconds
 * starts MainActivity and finishes itself. findCachedView keeps findViewById results in a map
 * keyed by id, created on the first lookup.
 */
package com.pelrovan.notificationnotes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class SplashScreen extends AppCompatActivity {

    // Cache
    private HashMap viewCache;

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is boxed as the map key; the first lookup for an id falls through to
        // findViewById.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        // Applying the animation to the splash screen image
        Animation splashAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_animation);
        ((ImageView) findCachedView(R.id.splashImage)).startAnimation(splashAnimation);


        // Intent for the main activity
        Intent intent = new Intent(this, MainActivity.class);
        // A main-looper handler runs the runnable on the UI thread after 1500 ms, so startActivity
        // is called from the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starting the main activity
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        }, 1500L);
    }
}
