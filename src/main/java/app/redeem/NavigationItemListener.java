/*
 * Drawer menu handler. Choosing the redeem item sets the activity's home state to "1", puts in a
 * new RedeemFragment and hides the home layout. Any selection then closes the drawer and is
 * reported as handled.
 */
package app.redeem;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.brilalor.rewards_credite.HomeActivity;
import com.brilalor.rewards_credite.R;
import com.google.android.material.navigation.NavigationView;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_redeem) {
            activity.homeState = "1";
            HomeActivity.replaceFragment(activity, new RedeemFragment());
            activity.homeLayout.setVisibility(View.GONE);
        }
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }
}
