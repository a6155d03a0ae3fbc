/*
 * Hosts the app's main screen: a toolbar, a navigation drawer with a profile header, and a single
 * fragment container. onCreate wires the toolbar buttons, fills the drawer menu and header from
 * stored preferences, and pushes the dashboard fragment. Almost every navigation path replaces the
 * container's fragment and pushes a back-stack entry. Back handling,
 * removeAllFragmentsExceptDashboard and callRechargeFragment all assume the first entry on that
 * stack is the dashboard. Drawer items are matched by their visible title. Some items start other
 * activities, and Feedback hands off to an email app.
 */
package com.torrovel.payismb2c.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.fragments.DashboardFragment;
import com.torrovel.payismb2c.fragments.DataCardFragment;
import com.torrovel.payismb2c.fragments.DthFragment;
import com.torrovel.payismb2c.fragments.ElectricityFragment;
import com.torrovel.payismb2c.fragments.GasBillFragment;
import com.torrovel.payismb2c.fragments.InsuranceFragment;
import com.torrovel.payismb2c.fragments.LandlineFragment;
import com.torrovel.payismb2c.fragments.MobileFragment;
import com.torrovel.payismb2c.fragments.RechargeFragment;
import com.torrovel.payismb2c.fragments.UtilityFragment;
import com.torrovel.payismb2c.fragments.VideoListingFragment;
import com.torrovel.payismb2c.fragments.WalletFragment;
import com.torrovel.payismb2c.fragments.WebViewFragment;
import com.torrovel.payismb2c.recievers.TorrovelNetworkStateReceiver;
import com.torrovel.payismb2c.utils.PreferenceHelper;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ImageView wallet, user_picture, soccer, toolbar_logo;
    private View theMenu;
    private View overlay;
    private boolean menuOpen = false;
    private DrawerLayout drawerlayout;
    private NavigationView navigationView;
    private ImageView userProfileImage;
    private LinearLayout layout_profile;
    private TextView username, email, txt_mycash, txt_wallet_total, internetConnection;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private static final String NAV_ITEM_ID = "navItemId";
    Toolbar toolbar;
    private boolean doubleBackToExitPressedOnce = false;
    private TorrovelNetworkStateReceiver receiver;
    private TextView txt_freecash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
        // The incoming data URI, when present, is only logged; it does not change which screen is
        // shown.
        if (uri != null){
            Log.d("kkkkkkk", uri.toString());
        }
        initToolbar();
        initViews();
        setNavigationHeader();
        // The initial dashboard is added to the back stack too, so the stack holds one entry after
        // creation. The back-press and clear-to-dashboard logic both count on that.
        changeFragment(new DashboardFragment());
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_logo = (ImageView) findViewById(R.id.toolbar_logo);
        // Tapping the logo starts MainActivity again. The new instance runs onCreate and begins at
        // the dashboard with a fresh one-entry stack.
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inthome = new Intent(MainActivity.this, MainActivity.class);
                startActivity(inthome);
            }
        });
        toolbar.setNavigationIcon(R.mipmap.ic_menu);
        setSupportActionBar(toolbar);
        // The soft keyboard is hidden first so it does not stay over the drawer when the drawer
        // slides open.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                drawerlayout.openDrawer(Gravity.START);
            }
        });

        overlay = findViewById(R.id.overlay);
        soccer = (ImageView) findViewById(R.id.soccer);
        soccer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bundle key and value tell WebViewFragment which page to load. The About Us,
                // Terms and Privacy drawer items use the same pattern with their own keys.
                WebViewFragment webViewFragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("isl_predict", "isl_predict");
                webViewFragment.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, webViewFragment, "Dashboard")
                        .addToBackStack(webViewFragment.getClass().getName())
                        .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit();
            }
        });
        wallet = (ImageView) findViewById(R.id.wallet);
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike changeFragment, this adds no tag and uses a null back-stack name. It
                // still adds one entry, so back-stack counts include it.
                Fragment fragment = new WalletFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    private void initViews() {
        drawerlayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        navigationView = (NavigationView) findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(this);
        // findItem returns null if the menu lacks the version item; the catch turns the resulting
        // exception into a logged stack trace. The version text is a fixed string, not read from
        // the package.
        try {
            String versionName = "1.1.15";
            MenuItem menuItem = navigationView.getMenu().findItem(R.id.item_version);
            menuItem.setTitle("Version : " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNavigationHeader() {
        // The header is inflated and added here, so calling this method again would add a second
        // header.
        View header = LayoutInflater.from(this).inflate(
                R.layout.header_nav, null);
        navigationView.addHeaderView(header);
        userProfileImage = (ImageView) header.findViewById(R.id.user_profile_image);
        userProfileImage.setImageResource(R.drawable.profileaction);
        layout_profile = (LinearLayout) header.findViewById(R.id.layout_profile);
        layout_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userprofile = new Intent(MainActivity.this, UserProfileActivity.class);
                startActivity(userprofile);
            }
        });
        username = (TextView) header.findViewById(R.id.username);
        email = (TextView) header.findViewById(R.id.email);

        // Each header field is set only when its preference exists; otherwise the layout's default
        // text remains. The name joins FIRST_NAME and LAST_NAME with a space.
        if (PreferenceHelper.getInstance(this).readPreference("FIRST_NAME") != null) {
            String name = PreferenceHelper.getInstance(this).readPreference("FIRST_NAME") + " " + PreferenceHelper.getInstance(this).readPreference("LAST_NAME");
            username.setText(name);
        }
        if (PreferenceHelper.getInstance(this).readPreference("EMAIL") != null) {
            email.setText(PreferenceHelper.getInstance(this).readPreference("EMAIL"));
        }
        if (PreferenceHelper.getInstance(this).readPreference("USER_PROFILE_IMAGE") != null) {
            String userpic = PreferenceHelper.getInstance(this).readPreference("USER_PROFILE_IMAGE");
            // Both the disk and the memory caches are skipped, so the stored image URL is fetched
            // again every time the header is built. The placeholder shows until the load
            // completes.
            Glide
                    .with(this)
                    .load(userpic)
                    .asBitmap()
                    .placeholder(R.drawable.profileaction)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(userProfileImage) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The loaded bitmap is wrapped in a circular drawable instead of being
                            // set directly, which gives the round avatar.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            userProfileImage.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Marks the item, closes the drawer and then dispatches. The navigation itself happens
        // while the drawer is closing.
        menuItem.setChecked(true);
        drawerlayout.closeDrawers();
        menuOpen = false;
        // Matching uses the menu title text, not item ids, so renaming a title in the menu
        // resource stops that item working. The titles differ, so at most one branch runs even
        // though the ifs are not chained.
        if (menuItem.getTitle().equals("Home")) {
            changeFragment(new DashboardFragment());
        }
        if (menuItem.getTitle().equals("Videos")) {
            changeFragment(new VideoListingFragment());
        }
        if (menuItem.getTitle().equals("My Wallet")) {
            changeFragment(new WalletFragment());
        }
        if (menuItem.getTitle().equals("Transaction History")) {
            // Transaction history is a separate activity, not a fragment, so the fragment back
            // stack here is unchanged.
            Intent intent = new Intent(this, TransactionHistoryActivity.class);
            startActivity(intent);
        }
        if (menuItem.getTitle().equals("About Us")) {
            WebViewFragment webViewFragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("About_us", "About_us");
            webViewFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, webViewFragment, "Dashboard")
                    .addToBackStack(webViewFragment.getClass().getName())
                    .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
        }

        if (menuItem.getTitle().equals("Terms and Conditions")) {
            WebViewFragment webViewFragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Terms_of_Service", "Terms_of_Service");
            webViewFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, webViewFragment, "Dashboard")
                    .addToBackStack(webViewFragment.getClass().getName())
                    .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
        }
        if (menuItem.getTitle().equals("Privacy Policy")) {
            WebViewFragment webViewFragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Privacy_Policy", "Privacy_Policy");
            webViewFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, webViewFragment, "Dashboard")
                    .addToBackStack(webViewFragment.getClass().getName())
                    .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
        }
        if (menuItem.getTitle().equals("Feedback")) {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps. If none is
            // installed, startActivity throws ActivityNotFoundException, which the catch turns
            // into a toast.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:feedback@vendor.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Feedback");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            try {
                startActivity(Intent.createChooser(emailIntent, "Send email using..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false tells NavigationView not to treat the item as selected itself; the
        // explicit setChecked above is what marks it.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerlayout.openDrawer(GravityCompat.START);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Every screen opened here replaces the container's fragment, gets the tag "Dashboard", and is
     * pushed under its class name. Back therefore restores the previous fragment.
     */
    void changeFragment(Fragment targetFragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, targetFragment, "Dashboard")
                .addToBackStack(targetFragment.getClass().getName())
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * popBackStackImmediate pops synchronously, so the count drops on each pass and the loop ends.
     * With the dashboard first on the stack, one entry remains and it is the dashboard.
     */
    public void removeAllFragmentsExceptDashboard(){
        while(getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onBackPressed() {
        if (!drawerlayout.isDrawerOpen(GravityCompat.START)) {
            super.onBackPressed();
        }
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            if(getSupportFragmentManager().getBackStackEntryCount() == 0){
                super.onBackPressed();
            }
        }
    }

    public void callRechargeFragment(){
        // Clearing first means the recharge screen always sits directly above the dashboard. Back
        // from it returns to the dashboard, whatever screens were open before.
        removeAllFragmentsExceptDashboard();
        changeFragment(new RechargeFragment());
    }

    public void callBillPaymentFragment() {
    }

    public void callUtilityFragment() {
        // These public methods give other components a way to switch the container, each through
        // changeFragment so they go on the back stack. callWaterFragment opens LandlineFragment.
        changeFragment(new UtilityFragment());
    }

    public void callFundTransferFragment() {

    }

    public void callMobileFragment() {
        changeFragment(new MobileFragment());
    }

    public void callDthFragment() {
        changeFragment(new DthFragment());
    }
    public void callDataCardFragment() {
        changeFragment(new DataCardFragment());
    }

    public void callGasFragment(){
        changeFragment(new GasBillFragment());
    }

    public void callElectricityFragment() {changeFragment(new ElectricityFragment()); }

    public void callWaterFragment() {changeFragment(new LandlineFragment()); }

    public void callInsuranceFragment() {
        changeFragment(new InsuranceFragment());
    }

    public void callWalletData(String jsonResponse) {

    }
}
