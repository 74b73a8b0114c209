/*
 * Click handler that toggles the home activity's navigation drawer. It closes the start-side
 * drawer when that drawer is open and opens it otherwise.
 */
package app.redeem;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.brilalor.rewards_credite.HomeActivity;

public class DrawerToggleListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DrawerToggleListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GravityCompat.START is the left edge in left-to-right layouts and the right edge in
        // right-to-left layouts.
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            activity.drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
