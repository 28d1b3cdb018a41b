package ru.ralvadex.russianarmyweapons;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric plays the host that Android would be, a phone with the Play Store. It
 * starts MainActivity, runs the main looper and prints what the main screen shows. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        launch();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        print(activity, R.id.topPanel, "Top panel");
        print(activity, R.id.bottomPanel, "Bottom panel");
        RecyclerView grid = activity.findViewById(R.id.recyclerViewMain);
        // Only categories laid out on screen are printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.menuTitle);
            System.out.println("Category: " + title.getText());
        }
    }

    /**
     * Does what the phone does at launch: the store's billing service is there, and the manifest's
     * FirebaseInitProvider is set up (Robolectric leaves providers to the caller).
     */
    static void launch() {
        // Registers a service answering the billing bind intent within the store package, so
        // resolving it finds the store as on a phone.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        bind.setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, store);
        // Called before any activity is built, both in start() and in SettingsActivityTest's
        // @Before.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    static void print(MainActivity activity, int panelId, String name) {
        View panel = activity.findViewById(panelId);
        // A hidden panel still prints its title, marked as hidden.
        TextView title = panel.findViewById(R.id.txt_panel_1_title);
        System.out.println(name + ": " + title.getText()
                + (panel.getVisibility() == View.VISIBLE ? "" : " (hidden: empty)"));
    }
}
