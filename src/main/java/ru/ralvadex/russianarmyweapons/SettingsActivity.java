/*
 * Shows the settings screen: it sets up a toolbar with an up arrow, calls ym2 with a completion
 * listener that does nothing, and adds a SettingsFragment to the container. MainActivity opens it
 * through newIntent, and activity results received here are passed on to that fragment.
 */
package ru.ralvadex.russianarmyweapons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SettingsFragment;

import c.d.b.c.f.a.ym2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.theme.ThemedActivity;

public class SettingsActivity extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_updated_activity);

        Toolbar settingsToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(settingsToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.action_settings);

        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };

        // The listener's empty body means nothing here waits on the call's completion.
        ym2.c().a(this, null, listener);

        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            SettingsFragment fragment = new SettingsFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ft.add(R.id.container, fragment, null);
            ft.commit();
        }

    }
    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the fragment in the container, but only if it is a
        // SettingsFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof SettingsFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
