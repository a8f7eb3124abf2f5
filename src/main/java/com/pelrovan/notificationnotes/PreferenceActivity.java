package com.pelrovan.notificationnotes;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.t;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Settings screen with a toolbar; the preferences are shown by SettingsFragment.
 */
public final class PreferenceActivity extends androidx.appcompat.app.c_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_layout);

        // Setting the action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.preferenceToolbar);
        I(toolbar);

        androidx.appcompat.app.a_2 actionBar = B();
        c.n.c.g.c(actionBar);
        actionBar.s(true);

        // A new SettingsFragment is added only when the lookup for R.id.frameLayout returns null,
        // so a second copy is not stacked.
        if (s().W(R.id.frameLayout) == null) {
            t transaction = s().i();
            transaction.b(R.id.frameLayout, new SettingsFragment());
            transaction.h();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        c.n.c.g.e(item, "item");

        // The home item finishes the activity, but the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {

            // Finishing the activity if the back button on action bar is pressed
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each preference handler below returns true once it has done its work.
     */
    public static final class SettingsFragment extends androidx.preference.g {

        // Cache
        private HashMap viewCache;

        // Handles the notifications of the notes
        private com.pelrovan.notificationnotes.CreateNotification createNotification;

        /**
         * Never returns null. If D1 has not assigned createNotification yet, this throws instead.
         */
        public static final com.pelrovan.notificationnotes.CreateNotification getCreateNotification(SettingsFragment $this) {
            com.pelrovan.notificationnotes.CreateNotification createNotification = $this.createNotification;
            if (createNotification == null) {
                c.n.c.g.n("createNotification");
                throw null;
            }
            return createNotification;
        }

        @Override
        public void D1(Bundle savedInstanceState, String rootKey) {

            // The preferences must be loaded before the lookups by key below. A key absent from
            // R.xml.preferences makes setup fail at its null check.
            u1(R.xml.preferences);

            Context requireContext = e1();
            c.n.c.g.d(requireContext, "requireContext()");
            new com.pelrovan.notificationnotes.database.NotesDatabase(requireContext);

            requireContext = e1();
            c.n.c.g.d(requireContext, "requireContext()");
            new com.pelrovan.notificationnotes.preference.AppPreferences(requireContext);

            requireContext = e1();
            c.n.c.g.d(requireContext, "requireContext()");
            // Assigned here so that the handlers below, which run later, can reach it through
            // getCreateNotification.
            this.createNotification = new com.pelrovan.notificationnotes.CreateNotification(requireContext);


            // Handling the click for the about button in preference
            Preference about = y1().a("about");
            c.n.c.g.c(about);
            c.n.c.g.d(about, "preferenceManager.findPr\u2026ce<Preference>(\"about\")!!");
            about.q0(new Preference.e() {
                @Override
                public final boolean a(Preference it) {

                    androidx.fragment.app.c_2 aboutDialogFragment = new com.pelrovan.notificationnotes.dialog.AboutDialogFragment();
                    androidx.fragment.app.d requireActivity = d1();
                    c.n.c.g.d(requireActivity, "requireActivity()");
                    aboutDialogFragment.E1(requireActivity.s(), "About");
                    return true;
                }
            });


            // Handling the click for the rate button in preference
            Preference rate = y1().a("rate");
            c.n.c.g.c(rate);
            c.n.c.g.d(rate, "preferenceManager.findPr\u2026nce<Preference>(\"rate\")!!");
            rate.q0(new Preference.e() {
                @Override
                public final boolean a(Preference it) {

                    Context requireContext = e1();
                    c.n.c.g.d(requireContext, "requireContext()");
                    // Tries the store app's market scheme first. The catch falls back to the
                    // store's web page when nothing handles that scheme.
                    Uri uri = Uri.parse("market://details?id=" + requireContext.getPackageName());
                    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                    goToMarket.addFlags(1208483840);
                    try {
                        SettingsFragment.this.r1(goToMarket);
                    } catch (ActivityNotFoundException e) {

                        Context requireContext2 = e1();
                        c.n.c.g.d(requireContext2, "requireContext()");
                        Uri uri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext2.getPackageName());
                        r1(new Intent("android.intent.action.VIEW", uri2));
                    }
                    return true;
                }
            });


            // Handling the click for the boot preference in preference
            Preference bootPreference = y1().a("boot_preference");
            c.n.c.g.c(bootPreference);
            c.n.c.g.d(bootPreference, "preferenceManager.findPr\u2026nce>(\"boot_preference\")!!");
            ((CheckBoxPreference) bootPreference).q0(new Preference.e() {
                @Override
                public final boolean a(Preference it) {

                    ComponentName receiver = new ComponentName(e1(), BootUpBroadcastReceiver.class);
                    PackageManager pm = e1().getPackageManager();

                    androidx.preference.j preferenceManager = SettingsFragment.this.y1();
                    c.n.c.g.d(preferenceManager, "preferenceManager");
                    // Branches on the stored boot_preference value, which counts as true when it
                    // was never stored. This decides whether BootUpBroadcastReceiver is enabled or
                    // disabled.
                    if (preferenceManager.l().getBoolean("boot_preference", true)) {
                        pm.setComponentEnabledSetting(receiver, 1, 1);
                    } else {
                        pm.setComponentEnabledSetting(receiver, 2, 1);
                    }

                    return true;
                }
            });


            // Handling the click for the bullets preference in preference
            Preference bulletsPreference = y1().a("bullets_preference");
            c.n.c.g.c(bulletsPreference);
            c.n.c.g.d(bulletsPreference, "preferenceManager.findPr\u2026>(\"bullets_preference\")!!");
            ((CheckBoxPreference) bulletsPreference).q0(new Preference.e() {
                @Override
                public final boolean a(Preference it) {
                    // Every pinned note is shown again. getPinnedNotes throws if
                    // NoteStore.pinnedNotes was never set.
                    Iterator iterator = NoteStore.getPinnedNotes().iterator();
                    while (iterator.hasNext()) {
                        getCreateNotification(SettingsFragment.this).showNotification((Notes) iterator.next());
                    }
                    return true;
                }
            });


            Preference separateNotificationPreference = y1().a("separateNotificationPreference");
            c.n.c.g.c(separateNotificationPreference);
            c.n.c.g.d(separateNotificationPreference, "preferenceManager.findPr\u2026otificationPreference\")!!");
            ((CheckBoxPreference) separateNotificationPreference).q0(new Preference.e() {
                @Override
                public final boolean a(Preference it) {
                    // All notifications are cancelled first, then each pinned note is shown again.
                    getCreateNotification(SettingsFragment.this).cancelAll();

                    Iterator iterator = NoteStore.getPinnedNotes().iterator();
                    while (iterator.hasNext()) {
                        getCreateNotification(SettingsFragment.this).showNotification((Notes) iterator.next());
                    }
                    return true;
                }
            });

            Preference unpinButtonPreference = y1().a("unpinButtonPreference");
            c.n.c.g.c(unpinButtonPreference);
            c.n.c.g.d(unpinButtonPreference, "preferenceManager.findPr\u2026unpinButtonPreference\")!!");
            ((CheckBoxPreference) unpinButtonPreference).q0(new Preference.e() {
                @Override
                public final boolean a(Preference it) {
                    // Same steps as the separate-notification handler above.
                    getCreateNotification(SettingsFragment.this).cancelAll();

                    Iterator iterator = NoteStore.getPinnedNotes().iterator();
                    while (iterator.hasNext()) {
                        getCreateNotification(SettingsFragment.this).showNotification((Notes) iterator.next());
                    }
                    return true;
                }
            });
        }

        /**
         * The cache is only ever cleared, here and from m0 after super.m0().
         */
        public void clearViewCache() {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }

        @Override
        public void m0() {
            super.m0();
            clearViewCache();
        }
    }
}
