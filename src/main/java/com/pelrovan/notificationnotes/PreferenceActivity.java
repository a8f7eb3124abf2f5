/*
 * Hosts the settings screen. The activity sets up a toolbar with an up button and adds
 * SettingsFragment once, and the fragment inflates the preference XML and attaches click
 * listeners. Those listeners open an about dialog, open the store page, enable or disable
 * BootUpBroadcastReceiver through PackageManager, and redraw the notification of every pinned note
 * from NoteStore through the fragment's NoteNotifier. That NoteNotifier is created in
 * onCreatePreferences, so every listener relies on that method having run before a click.
 */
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
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import java.util.HashMap;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the toolbar lookup and the fragment transaction
        // need preferenceToolbar and frameLayout.
        setContentView(R.layout.preference_layout);

        // Setting the action bar
        Toolbar toolbar = findViewById(R.id.preferenceToolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Throws if no support action bar exists; setSupportActionBar above supplies one from the
        // toolbar.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the fragment it already had, so a new one
        // is added only when the container is empty, which avoids two stacked settings fragments.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frameLayout, new SettingsFragment());
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");

        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to whatever
        // activity is below in the stack.
        if (item.getItemId() == android.R.id.home) {

            // Finishing the activity if the back button on action bar is pressed
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public static final class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {

        // Cache
        private HashMap viewCache;

        // Handles the notifications of the notes
        private com.pelrovan.notificationnotes.NoteNotifier createNotification;

        /**
         * Never returns null. If onCreatePreferences has not assigned createNotification yet, this throws instead.
         */
        public static final com.pelrovan.notificationnotes.NoteNotifier getCreateNotification(SettingsFragment $this) {
            com.pelrovan.notificationnotes.NoteNotifier createNotification = $this.createNotification;
            if (createNotification == null) {
                Intrinsics.throwUninitializedPropertyAccessException("createNotification");
                throw null;
            }
            return createNotification;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // Preferences must be inflated first; otherwise each findPreference below returns null
            // and the checkNotNull calls throw.
            addPreferencesFromResource(R.xml.preferences);

            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            new com.pelrovan.notificationnotes.database.NotesDatabase(requireContext);

            requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            new com.pelrovan.notificationnotes.preference.AppPreferences(requireContext);

            requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Stored for the listeners below, which reach it through getCreateNotification.
            this.createNotification = new com.pelrovan.notificationnotes.NoteNotifier(requireContext);


            // Handling the click for the about button in preference
            Preference about = getPreferenceManager().findPreference("about");
            // Every key looked up here must exist in R.xml.preferences; a missing key throws
            // NullPointerException as soon as the screen is built.
            Intrinsics.checkNotNull(about);
            Intrinsics.checkNotNullExpressionValue(about, "preferenceManager.findPr\u2026ce<Preference>(\"about\")!!");
            about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {

                    androidx.fragment.app.DialogFragment aboutDialogFragment = new com.pelrovan.notificationnotes.dialog.AboutDialogFragment();
                    androidx.fragment.app.FragmentActivity requireActivity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    // The dialog is shown on the activity's fragment manager under the tag About,
                    // and returning true marks the click as handled.
                    aboutDialogFragment.show(requireActivity.getSupportFragmentManager(), "About");
                    return true;
                }
            });


            // Handling the click for the rate button in preference
            Preference rate = getPreferenceManager().findPreference("rate");
            Intrinsics.checkNotNull(rate);
            Intrinsics.checkNotNullExpressionValue(rate, "preferenceManager.findPr\u2026nce<Preference>(\"rate\")!!");
            rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {

                    Context requireContext = requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // A market URI opens a store app on this package's own details page.
                    Uri uri = Uri.parse("market://details?id=" + requireContext.getPackageName());
                    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                    // NO_HISTORY keeps the store page out of the back stack once the user leaves
                    // it, and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        SettingsFragment.this.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {

                        // With no app that handles market links, the same details page is opened
                        // over http instead.
                        Context requireContext2 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        Uri uri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext2.getPackageName());
                        startActivity(new Intent("android.intent.action.VIEW", uri2));
                    }
                    return true;
                }
            });


            // Handling the click for the boot preference in preference
            Preference bootPreference = getPreferenceManager().findPreference("boot_preference");
            Intrinsics.checkNotNull(bootPreference);
            Intrinsics.checkNotNullExpressionValue(bootPreference, "preferenceManager.findPr\u2026nce>(\"boot_preference\")!!");
            bootPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {

                    ComponentName receiver = new ComponentName(requireContext(), BootUpBroadcastReceiver.class);
                    PackageManager pm = requireContext().getPackageManager();

                    androidx.preference.PreferenceManager preferenceManager = SettingsFragment.this.getPreferenceManager();
                    Intrinsics.checkNotNullExpressionValue(preferenceManager, "preferenceManager");
                    // Reads the stored boolean for this key, which is true when absent, and sets
                    // the boot receiver's enabled state to match; DONT_KILL_APP keeps the app's
                    // process alive while the component state changes.
                    if (preferenceManager.getSharedPreferences().getBoolean("boot_preference", true)) {
                        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                    } else {
                        // A disabled component is not delivered the boot broadcast at all.
                        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);
                    }

                    return true;
                }
            });


            // Handling the click for the bullets preference in preference
            Preference bulletsPreference = getPreferenceManager().findPreference("bullets_preference");
            Intrinsics.checkNotNull(bulletsPreference);
            Intrinsics.checkNotNullExpressionValue(bulletsPreference, "preferenceManager.findPr\u2026>(\"bullets_preference\")!!");
            bulletsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    // Shows the notification of every pinned note again, in the set's insertion
                    // order, through the fragment's NoteNotifier.
                    Iterator iterator = NoteStore.getPinnedNotes().iterator();
                    while (iterator.hasNext()) {
                        getCreateNotification(SettingsFragment.this).showNotification((Notes) iterator.next());
                    }
                    return true;
                }
            });


            Preference separateNotificationPreference = getPreferenceManager().findPreference("separateNotificationPreference");
            Intrinsics.checkNotNull(separateNotificationPreference);
            Intrinsics.checkNotNullExpressionValue(separateNotificationPreference, "preferenceManager.findPr\u2026otificationPreference\")!!");
            separateNotificationPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    // All notifications are cancelled first and each pinned note is then shown
                    // again, so none left from before the change stays next to the new ones.
                    getCreateNotification(SettingsFragment.this).cancelAll();

                    Iterator iterator = NoteStore.getPinnedNotes().iterator();
                    while (iterator.hasNext()) {
                        getCreateNotification(SettingsFragment.this).showNotification((Notes) iterator.next());
                    }
                    return true;
                }
            });

            Preference unpinButtonPreference = getPreferenceManager().findPreference("unpinButtonPreference");
            Intrinsics.checkNotNull(unpinButtonPreference);
            Intrinsics.checkNotNullExpressionValue(unpinButtonPreference, "preferenceManager.findPr\u2026unpinButtonPreference\")!!");
            unpinButtonPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    // Same cancel-then-reshow sequence as the separate-notification listener.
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
         * The cache is only ever cleared, here and from onDestroyView after super.onDestroyView().
         */
        public void clearViewCache() {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clearing drops references to views of the destroyed hierarchy while the fragment
            // object itself can live on.
            clearViewCache();
        }
    }
}
