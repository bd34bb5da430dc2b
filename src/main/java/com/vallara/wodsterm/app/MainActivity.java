/*
 * Hosts the navigation drawer and swaps the chosen screen into the content frame. onCreate sets up
 * the toolbar and drawer toggle, shows the work-in-progress screen on first creation, adjusts the
 * drawer for pro users, and recreates the activity when the billing repository reports a changed
 * pro state. A drawer tap goes through selectDrawerItem, which asks createOrGetFragment for a
 * fragment by tag and hands it to showFragment. showFragment records the base fragment that
 * instance-state saving stores and restores. onResume may show a one-time dialog and a recurring
 * pro offer.
 */
package com.vallara.wodsterm.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.SuchMoney.BillingRepository;
import com.vallara.wodsterm.app.ProFeatures.ProSuggesttionFragment;
import com.vallara.wodsterm.app.improvedtimer.view.NewTimerFragment;
import com.vallara.wodsterm.app.improvedtimer.view.NewWIPFragment;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.views.CloudFragment;
import com.vallara.wodsterm.views.PersonalResultsFragment;
import com.vallara.wodsterm.views.RandomWodFragment;
import com.vallara.wodsterm.views.WodSearchFragment;

import java.util.Locale;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DrawerLayout mDrawer;
    /**
     * Tag of the last drawer selection, reused when the saved fragment is shown again in
     * onRestoreInstanceState; it is held only in this field, not in the bundle.
     */
    private String _lastTag;

    private NavigationView nvDrawer;
    private EventCollector _collector;

    /**
     * Created in onCreate and then used by onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected, so those depend on onCreate having run first.
     */
    ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set a Toolbar to replace the ActionBar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Find our drawer view
        mDrawer = findViewById(R.id.drawer_layout);
        nvDrawer = findViewById(R.id.nvView);
        // Setup drawer view
        setupDrawerContent(nvDrawer);
        // A null tint list makes the drawer draw each menu icon in its own colors instead of one
        // tint.
        nvDrawer.setItemIconTintList(null);
        mDrawerToggle = setupDrawerToggle();
        // Tie DrawerLayout events to the ActionBarToggle
        mDrawer.setDrawerListener(mDrawerToggle);

        // On recreation the fragment manager brings fragments back and onRestoreInstanceState
        // shows the saved one, so the default screen is added only on a fresh start.
        if (savedInstanceState == null) {
            // Passing false for addToBackStack makes this WIP fragment the mCurrentFragment that
            // onSaveInstanceState stores.
            showFragment(NewWIPFragment.newInstance(0), false, false, "WIP");
        }
        // This check defaults to false, so the pro logo and menu changes apply only when isPro was
        // stored as true.
        boolean isPro = Prefs.getBoolean("isPro", false);
        if (isPro == true) {
            ImageView im = nvDrawer.getHeaderView(0).findViewById(R.id.logo_img);
            im.setImageResource(R.drawable.logo3_pro);

            Menu menu = nvDrawer.getMenu();
            menu.findItem(R.id.pro_suggestion_fragment).setVisible(false);
            menu.findItem(R.id.cloud_fragment).setVisible(true);

            // The loaded-wods item appears only when the localized lng resource equals "en", so
            // pro users in other locales don't see it.
            if (getString(R.string.lng).equals("en")) {
                menu.findItem(R.id.loaded_wods).setVisible(true);
            }
        }
        _collector = ((WodsterApplication)getApplication()).get_eventCollector();

       ((WodsterApplication)getApplication()).get_proHelper().isPro().observe(this,info->{
           Timber.d("Observe billing $it");
           if (info.getNowValue() != info.getPrevValue()){
               this.recreate();
           }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // getISO3Language throws when the default locale has no three-letter code; that
            // exception jumps to the catch and skips the dialog.
            Locale.getDefault().getISO3Language();
            // The flag lives on the Application object, so the dialog appears at most once per app
            // process, on the first resume of any MainActivity.
            if (!((WodsterApplication) getApplication()).timerDialogShown) {

                ((WodsterApplication) getApplication()).timerDialogShown = true;
                Prefs.putInt("startCount", 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.new_app_title);
                builder.setMessage(R.string.new_app_text);
                // OK records that the dialog was accepted and opens a store page with ACTION_VIEW;
                // Cancel only dismisses it.
                builder.setPositiveButton("OK", (dialog, which) -> {
                    Prefs.putBoolean("timer_checked", true);
                    dialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.thebesttimer.sampledev.timer")));
                });
                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        }
        catch (Exception e){

        }
        // This check defaults to true, unlike onCreate, so the offer is considered only when isPro
        // is explicitly stored as false.
        if (!Prefs.getBoolean("isPro", true)) {

                // This method only ever resets the counter to 1, so the offer appears only when
                // the stored value has reached a multiple of 5. For example, a stored 5 gives 5 %
                // 5 = 0, so the dialog shows and the counter goes back to 1. A stored 3, or the
                // default 1, shows nothing.
                int c = Prefs.getInt("startOfferCount", 1);
                if ( c % 5 == 0) {
                    Prefs.putInt("startOfferCount", 1);
                    Prefs.putBoolean("currentProOfferShown", true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.offer_title);
                    builder.setMessage(R.string.offer_text);
                    builder.setPositiveButton("Ok", (dialog, which) -> {
                        _collector.send(EventCollector.Events.AcceptOffer, "Accepted");
                        dialog.dismiss();
                        ((WodsterApplication)getApplication()).get_proHelper().startPro(this);
                    });
                    builder.setNegativeButton("Cancel", (dialog, which) -> {
                        _collector.send(EventCollector.Events.DeclineOffer, "Declined");
                        dialog.dismiss();
                    });
                    // Back presses and outside taps can't dismiss the dialog, so it closes only
                    // through a button, and each button sends its accept or decline event.
                    builder.setCancelable(false);
                    builder.show();
                }
            }

    }

    private Fragment mCurrentFragment;

    /**
     * putFragment stores a reference to mCurrentFragment, which showFragment sets only for
     * fragments not added to the back stack, so the saved one is the base screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //save the current fragment's instance here
        getSupportFragmentManager().putFragment(outState, "mContent", mCurrentFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        //getting the currentFragment instance here
        mCurrentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        // The restored fragment is replaced in with animation under _lastTag; addToBackStack false
        // makes it mCurrentFragment again.
        showFragment(mCurrentFragment, true, false,_lastTag );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Binds the toolbar's navigation icon to the drawer, with the two strings used as
     * accessibility descriptions for open and close.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Every drawer tap is routed to selectDrawerItem; returning true lets the item show as
     * selected.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        selectDrawerItem(item);
                        return true;
                    }
                });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    // Show the fragment that belongs to the selected drawer item
    public void selectDrawerItem(MenuItem menuItem) {
        Fragment fragment = null;
        FragmentManager manger = getSupportFragmentManager();
        // Pops every back-stack entry, inclusive of the first, so pushed screens are cleared
        // before the new drawer screen replaces the base one.
        manger.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        String tag ="";

        // Each case uses the same tag for createOrGetFragment and for the transaction, so choosing
        // the same item again finds the existing instance by tag. For example, the search item
        // gives "SEARCH", which gives WodSearchFragment.newInstance(false, 0) the first time.
        switch (menuItem.getItemId()) {
            case R.id.nav_resulst_fragment:
                fragment = createOrGetFragment("RESULTS");
                tag ="RESULTS";
                break;
            case R.id.loaded_wods:
                tag ="LOADED";
                fragment = createOrGetFragment("LOADED");
                break;
            case R.id.nav_mywods_fragment:
                fragment = createOrGetFragment("MY");
                tag ="MY";
                break;
            case R.id.nav_playlist_fragment:
                fragment = createOrGetFragment("PLAY");
                tag ="PLAY";
                break;
            case R.id.nav_favs_fragment:
                fragment = createOrGetFragment("FAV");
                tag ="FAV";
                break;
            case R.id.nav_search_wod_fragment:
                fragment = createOrGetFragment("SEARCH");
                tag ="SEARCH";
                break;
            case R.id.nav_random_wod_fragment:
                fragment = createOrGetFragment("RANDOM");
                tag ="RANDOM";
                break;
            case R.id.nav_personal_resulst_fragment:
                tag ="PR";
                fragment = createOrGetFragment("PR");
                break;
            case R.id.ads:
                fragment = createOrGetFragment("ABOUT");
                tag ="ABOUT";
                break;
            case R.id.settings_fragment:
                fragment =  createOrGetFragment("SETTINGS");
                tag= "SETTINGS";
                break;
            case R.id.wod_in_progress:
                fragment = createOrGetFragment("WIP");
                tag = "WIP";
                break;
            case R.id.pro_suggestion_fragment:
                fragment = createOrGetFragment("PROSUG");
                tag= "PROSUG";
                break;
            case R.id.timers_fragment:
                fragment = createOrGetFragment("TIMERS");
                tag = "TIMERS";
                break;
            case R.id.cloud_fragment:
                tag = "CLOUD";
                fragment = createOrGetFragment("CLOUD");
                break;
            default:
        }
        // Kept for onRestoreInstanceState, which reuses it as the tag when it re-shows the saved
        // fragment.
        _lastTag = tag;
        // Insert the fragment by replacing any existing fragment
        showFragment(fragment, true, false,tag);
        // Highlight the selected item
        menuItem.setChecked(true);
        // Set action bar title
        setTitle(menuItem.getTitle());
        // Close the navigation drawer
        mDrawer.closeDrawers();
    }

    /**
     * Only fragments not added to the back stack become mCurrentFragment, so a pushed screen never
     * becomes the one saved in instance state.
     */
    public void showFragment(Fragment fragment, boolean animate, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!addToBackStack)
            mCurrentFragment = fragment;

        if (animate)
        {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        transaction.replace(R.id.flContent, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(null);

        // commitAllowingStateLoss lets this commit even after state has been saved, as when called
        // from onRestoreInstanceState; the transaction may be lost if the state is restored later.
        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so a later findFragmentByTag in createOrGetFragment already
        // sees the fragment under its tag.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            // Returns true when the toggle handled the home icon by opening or closing the drawer,
            // so the tap is not passed on to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns an existing fragment for the tag if the fragment manager holds one, otherwise builds
     * a new one; an unknown tag returns null. The four WodSearchFragment tags differ only in their
     * arguments: SEARCH (false, 0), FAV (true, 0), MY (false, 1), LOADED (false, 2).
     */
    private Fragment createOrGetFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            switch (tag) {
                case "RANDOM":
                    fragment = RandomWodFragment.newInstance(getResources().getString(R.string.randomWodActionBarTitle));
                    break;
                case "SEARCH":
                    fragment = WodSearchFragment.newInstance(false, 0);
                    break;
                case "FAV":
                    fragment = WodSearchFragment.newInstance(true, 0);
                    break;
                case "MY":
                    fragment = WodSearchFragment.newInstance(false, 1);
                    break;
                case "PLAY":
                    fragment = PlaylistFragment.newInstance();
                    break;
                case "RESULTS":
                    fragment = ResultsFragment.newInstance();
                    break;
                case "PR":
                    fragment = PersonalResultsFragment.newInstance();
                    break;
                case "ABOUT":
                    fragment = AboutFragment.newInstance();
                    break;
                case "LOADED":
                    fragment = WodSearchFragment.newInstance(false, 2);
                    break;
                case "SETTINGS":
                   fragment =  SettingsFragment.newInstance();
                   break;
                   case "WIP":
                    fragment = NewWIPFragment.newInstance(0);
                    break;
                case "PROSUG":
                    // When the application has no billing repository, the pro-suggestion slot
                    // shows a random-wod screen instead.
                    BillingRepository _proHelper = ((WodsterApplication) getApplication()).get_proHelper();
                    if (_proHelper != null) {
                        fragment = ProSuggesttionFragment.newInstance(_proHelper);
                    } else {
                        fragment = RandomWodFragment.newInstance(getResources().getString(R.string.randomWodActionBarTitle));
                    }
                    break;
                case "TIMERS":
                    fragment = NewTimerFragment.newInstance();
                    break;
                case "CLOUD":
                    fragment = CloudFragment.newInstance();
                    break;
            }
        }

        return fragment;
    }
}
