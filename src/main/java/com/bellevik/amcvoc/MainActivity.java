/*
 * Hosts the app's drawer screen. A navigation drawer's menu items and header rows swap fragments
 * into the content_main container, and the home fragment is shown at start. onCreate builds a
 * UserSettings from the private "data" preferences and keeps it in appconfig. The header, the
 * reset routine, the sound switch and the member-info listener all read or write that object.
 * setupNavHeader can only run once navView and appconfig are set, because it looks up the header
 * picture view and fills the name, email, member rows and sound switch from the settings. Choosing
 * a header picture starts in NavClickListener with startActivityForResult and ends in
 * onActivityResult, which saves, compresses, uploads and shows the image.
 */
package com.bellevik.amcvoc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.db.DatabaseHelper;
import app.game.widget.ImageUploader;
import app.game.widget.UserSettings;

import com.bellevik.amcvoc.ui.gallery.GalleryFragment;
import com.bellevik.amcvoc.ui.home.HomeFragment;
import com.bellevik.amcvoc.ui.slideshow.SlideshowFragment;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import unnamed.MainMenuClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code 1. NavClickListener index 0 passes it to startActivityForResult, and
     * onActivityResult handles a picked image only when the returned request code equals it.
     */
    public final int pickRequestCode;
    public NavigationView navView;
    /**
     * Assigned only in setupNavHeader. updateNavPicture and onActivityResult throw
     * UninitializedPropertyAccessException if they run before setupNavHeader has.
     */
    public ImageView navPicView;
    /**
     * Assigned in onCreate. Any read before that, through getDrawerLayout,
     * onNavigationItemSelected or onBackPressed, throws UninitializedPropertyAccessException
     * instead of yielding null.
     */
    public DrawerLayout drawerLayout;
    /**
     * Settings object shared with the first HomeFragment, with MemberInfoFragment through
     * NavClickListener, and with the sound switch listener. Every method here reads it with no
     * fallback and throws if onCreate has not yet assigned it.
     */
    public UserSettings appconfig;

    public MainActivity() {
        this.pickRequestCode = 1;
    }

    /**
     * Static accessor that NavClickListener uses to close the drawer. It never returns null: an
     * unset field makes Intrinsics throw, so the throw null after it is never reached.
     */
    public static final DrawerLayout getDrawerLayout(final MainActivity activity) {
        DrawerLayout drawerLayout = activity.drawerLayout;
        if (drawerLayout != null) {
            return drawerLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        throw null;
    }

    /**
     * Home, slideshow and gallery each replace content_main with a new fragment using a fade in
     * and fade out. Any other item id leaves the content unchanged. A null item fails the non-null
     * parameter check further down.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        if (menuItem != null) {
            Fragment fragment;
            FragmentTransaction transaction;
            switch (menuItem.getItemId()) {
                default: {
                    break;
                }
                case R.id.nav_home: {
                    FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.content_main, new HomeFragment());
                    transaction.commit();
                    break;
                }
                case R.id.nav_slideshow: {
                    fragment = new SlideshowFragment();
                    FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.content_main, fragment);
                    transaction.commit();
                    break;
                }
                case R.id.nav_gallery: {
                    fragment = new GalleryFragment();
                    FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.content_main, fragment);
                    transaction.commit();
                    break;
                }
            }
            // This step sits after the switch, so the drawer closes for every non-null item, known
            // or not. Returning true marks the item as handled.
            final DrawerLayout drawerLayout = this.drawerLayout;
            if (drawerLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        }
        // Reached only when the item is null. checkNotNullParameter throws, so the throw null is
        // never reached.
        Intrinsics.checkNotNullParameter(menuItem, "item");
        throw null;
    }

    /**
     * A back press while the drawer is open only closes the drawer. The activity's normal back
     * behaviour runs only when the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        final View drawerView = this.navView;
        boolean isOpen;
        // While navView is unset the drawer counts as closed, so back falls through to the default
        // behaviour.
        if (drawerView != null) {
            isOpen = drawerLayout.isDrawerOpen(drawerView);
        } else {
            isOpen = false;
        }
        if (isOpen) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // default back handling
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before any findViewById below; otherwise the drawer and
        // navigation lookups find nothing and the non-null checks throw.
        this.setContentView(R.layout.activity_main);
        // The screen is locked to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // All settings live in the private preferences file named "data". The UserSettings built
        // from it is the only settings object this activity uses.
        final SharedPreferences sharedPreferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"data\", Context.MODE_PRIVATE)");
        this.appconfig = new UserSettings(sharedPreferences);
        final View drawerLayoutView = this.findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawerLayoutView, "findViewById(R.id.drawer_layout)");
        this.drawerLayout = (DrawerLayout)drawerLayoutView;
        final View navigationView = this.findViewById(R.id.nav_view);
        Intrinsics.checkNotNullExpressionValue(navigationView, "findViewById(R.id.nav_view)");
        this.navView = (NavigationView)navigationView;
        final NavigationView navView = this.navView;
        if (navView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navView");
            throw null;
        }
        // Item selections from the drawer menu come back to onNavigationItemSelected on this
        // activity.
        navView.setNavigationItemSelectedListener(this);
        // Raises the navigation view to the top of its parent's child order, so it is drawn above
        // the content and takes touches first.
        navView.bringToFront();
        // This call depends on navView (set just above) and appconfig (set at the start of
        // onCreate), so it cannot move earlier.
        this.setupNavHeader();
        navView.findViewById(R.id.tv_nav_readMe).setOnClickListener(new MainMenuClickListener(0, this));
        navView.findViewById(R.id.tv_nav_setlevel).setOnClickListener(new MainMenuClickListener(1, this));
        navView.findViewById(R.id.tv_nav_rankings).setOnClickListener(new MainMenuClickListener(2, this));
        navView.findViewById(R.id.tv_nav_onlinebook).setOnClickListener(new MainMenuClickListener(3, this));
        navView.findViewById(R.id.tv_nav_setting).setOnClickListener(new MainMenuClickListener(4, this));
        navView.findViewById(R.id.tv_nav_goStar).setOnClickListener(new MainMenuClickListener(5, this));
        navView.findViewById(R.id.tv_nav_register).setOnClickListener(new MainMenuClickListener(6, this));
        navView.findViewById(R.id.ll_nav_login).setOnClickListener(new MainMenuClickListener(7, this));
        navView.findViewById(R.id.tv_nav_logout).setOnClickListener(new MainMenuClickListener(8, this));
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The home fragment created here receives the settings through setDataStore before it is
        // committed. The HomeFragment instances made from the drawer menu and in resetConfig are
        // not given them.
        final HomeFragment homeFragment = new HomeFragment();
        final UserSettings appconfig = this.appconfig;
        if (appconfig != null) {
            homeFragment.setDataStore(appconfig);
            final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.content_main, homeFragment);
            transaction.commit();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appconfig");
        throw null;
    }

    /**
     * Inflates the main menu resource into the options menu, and returning true lets it show. A
     * null menu fails the non-null parameter check.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (menu != null) {
            this.getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }
        Intrinsics.checkNotNullParameter(menu, "menu");
        throw null;
    }

    /**
     * The header picture comes from one of three sources. With no head image URL stored, it is the
     * ic_peter drawable. With a URL and a cached bitmap in appconfig, it is that bitmap. With a
     * URL but no cached bitmap, ImageUploader.loadImage loads it into the view from the settings.
     */
    public final void updateNavPicture() {
        final UserSettings appconfig = this.appconfig;
        if (appconfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        }
        if (appconfig.getHeadImageUrl().equals("")) {
            final ImageView navPicView = this.navPicView;
            if (navPicView != null) {
                navPicView.setImageResource(R.drawable.ic_peter);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("iv_nav_pic");
            throw null;
        }
        else {
            // appconfig.bitmap is read again for width and height, and each read is null-checked
            // on its own before use.
            final Bitmap bitmap = appconfig.bitmap;
            if (bitmap != null) {
                final ImageView navPicView = this.navPicView;
                if (navPicView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iv_nav_pic");
                    throw null;
                }
                navPicView.setImageBitmap(bitmap);
                final Bitmap bitmapForWidth = appconfig.bitmap;
                if (bitmapForWidth == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                final int width = bitmapForWidth.getWidth();
                final Bitmap bitmapForHeight = appconfig.bitmap;
                if (bitmapForHeight == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // landscape pictures are turned upright
                if (width > bitmapForHeight.getHeight()) {
                    final ImageView navPicView3 = this.navPicView;
                    if (navPicView3 != null) {
                        navPicView3.setRotation(90.0f);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("iv_nav_pic");
                    throw null;
                }
            }
            else {
                final ImageUploader imageUploader = new ImageUploader();
                final ImageView navPicView = this.navPicView;
                if (navPicView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iv_nav_pic");
                    throw null;
                }
                imageUploader.loadImage(navPicView, appconfig);
            }
        }
    }

    /**
     * Returns the stored user data to a starting state. It first shows an indeterminate "Please
     * wait..." dialog and keeps it in the static UserSettings.progressDialog; this method does not
     * dismiss it. It then clears identity fields, resets levels, progress, chances, scores, game
     * statuses and category, resets rows in the database, rebuilds the header and shows a new
     * HomeFragment.
     */
    public final void resetConfig() {
        UserSettings.progressDialog = ProgressDialog.show(this, "", "Please wait...", true);
        final UserSettings appconfig = this.appconfig;
        if (appconfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        }
        // After these fields are emptied, setupNavHeader shows "Guest", an empty email and the
        // register and login rows, and updateNavPicture shows the default drawable.
        appconfig.setIdentification("");
        appconfig.setPhoneVerification("");
        appconfig.setName("");
        appconfig.setEmail("");
        appconfig.setPhone("");
        appconfig.setToken("");
        appconfig.setHeadImageUrl("");
        appconfig.setHeadImageLocal("");
        // Play level starts again at 1, not 0. All four finish percentages go back to 0.0.
        appconfig.setPlayLevel(1);
        appconfig.setGame1FinishPercent(0.0f);
        appconfig.setGame2FinishPercent(0.0f);
        appconfig.setGame3FinishPercent(0.0f);
        appconfig.setGame4FinishPercent(0.0f);
        appconfig.setGame4Chance(0);
        appconfig.setGame4Score(0);
        // game 3's chances and score are reset as game 4's are
        appconfig.setGame3Chance(0);
        appconfig.setGame3Score(0);
        appconfig.clearedStage = 0;
        appconfig.clearedStage = 0;
        // Games 3 and 4 are set back to "Disabled". The category returns to menu index 0 together
        // with its matching title string, so index and title stay in step.
        appconfig.setGame3Status("Disabled");
        appconfig.setGame4Status("Disabled");
        appconfig.setCategoryMenuIndex(0);
        appconfig.setCategoryMenuTitle("職業");
        final DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // The second argument lists column assignments in SQL SET form. Every game state column
        // goes back to 'none' and isCustomerVoc to 'N'.
        databaseHelper.updateAppVocGame("", "Game1State='none' , Game2State='none' , Game3State='none' , Game4State='none' ,isCustomerVoc='N' ");
        // The stage open and clear columns for games 1 and 2 go back to 1.
        databaseHelper.updateVocCategory("", "stageOpen_game1=1 , stageClear_game1=1 , stageOpen_game2=1 , stageClear_game2=1 ");
        // The header is rebuilt only after every reset above, so the name, email, picture and
        // member rows show the cleared values.
        this.setupNavHeader();
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        final HomeFragment homeFragment = new HomeFragment();
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content_main, homeFragment);
        transaction.commit();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code, not the result code, is printed to standard output before any check.
        final StringBuilder sb = new StringBuilder();
        sb.append("收到 result code ");
        sb.append(requestCode);
        System.out.println(sb.toString());
        // resultCode is never read. Only the request code and the presence of a data Uri decide whether a
        // pick is processed.
        if (requestCode == this.pickRequestCode) {
            Uri data;
            if (intent != null) {
                data = intent.getData();
            }
            else {
                data = null;
            }
            // A pick that returns no data Uri, for example a null intent, exits here without
            // touching the settings or the header.
            if (data == null) {
                return;
            }
            data.getPath();
            final ImageUploader imageUploader = new ImageUploader();
            // The picked content is read into bytes and given to saveToFile. Everything after that
            // runs only if headImageLocal is non-empty once saveToFile returns, so the stored
            // local path gates compression, upload and display.
            final byte[] bytes = imageUploader.readBytes(data, this);
            final UserSettings appconfig = this.appconfig;
            if (appconfig != null) {
                imageUploader.saveToFile(bytes, appconfig);
                if (!appconfig.getHeadImageLocal().equals("")) {
                    imageUploader.compressImage(appconfig.getHeadImageLocal());
                    imageUploader.uploadImage(this, bytes, appconfig);
                    final String headImageLocal = appconfig.getHeadImageLocal();
                    // The header shows the bitmap decoded from the local file. A landscape bitmap
                    // turns 90 degrees, using the same width-against-height test as
                    // updateNavPicture.
                    final Bitmap bitmap = BitmapFactory.decodeFile(headImageLocal);
                    final ImageView navPicView = this.navPicView;
                    if (navPicView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv_nav_pic");
                        throw null;
                    }
                    navPicView.setImageBitmap(bitmap);
                    // BitmapFactory.decodeFile returns null for a file it cannot decode. In that
                    // case the view has already been given null, and this check throws.
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bmpLocal");
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        final ImageView navPicView2 = this.navPicView;
                        if (navPicView2 != null) {
                            navPicView2.setRotation(90.0f);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("iv_nav_pic");
                        throw null;
                    }
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
        }
        else {
            // Any request code other than pickRequestCode only shows a short toast.
            Toast.makeText(this, "??", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the header picture view and sets its click to NavClickListener index 0, the image
     * pick. It then draws the picture and fills the name, using "Guest" when the stored name is
     * empty, and the email, member rows and sound switch from appconfig. onCreate and resetConfig
     * call it, and it needs navView and appconfig already assigned.
     */
    public final void setupNavHeader() {
        final NavigationView navView = this.navView;
        if (navView != null) {
            // Index 0 is the first header view of the NavigationView; the picture, name and email
            // views are all looked up inside it.
            final View navHeader = navView.getHeaderView(0);
            final View picView = navHeader.findViewById(R.id.iv_nav_pic);
            Intrinsics.checkNotNullExpressionValue(picView, "nav_header.findViewById<\u2026ageView>(R.id.iv_nav_pic)");
            this.navPicView = (ImageView)picView;
            final ImageView navPicView = this.navPicView;
            if (navPicView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_nav_pic");
                throw null;
            }
            // Each call installs a new listener instance on the picture view, replacing the one
            // set by any earlier call.
            navPicView.setOnClickListener(new NavClickListener(0, this));
            // navPicView must be assigned before this call, because updateNavPicture reads it.
            this.updateNavPicture();
            final TextView nameView = navHeader.findViewById(R.id.tv_nav_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "tv_nav_name");
            final UserSettings appconfig = this.appconfig;
            if (appconfig != null) {
                String text;
                if (appconfig.getName().equals("")) {
                    text = "Guest";
                }
                else {
                    text = appconfig.getName();
                }
                nameView.setText(text);
                final TextView emailView = navHeader.findViewById(R.id.tv_nav_email);
                Intrinsics.checkNotNullExpressionValue(emailView, "tv_nav_email");
                final UserSettings appconfig3 = this.appconfig;
                if (appconfig3 != null) {
                    emailView.setText(appconfig3.getEmail());
                    // Identification "1" counts as a signed-in member. Any other value, including
                    // the empty string resetConfig stores, hides the member and logout rows and
                    // shows register and login.
                    if (appconfig.getIdentification().equals("1")) {
                        final View memberInfoView = navView.findViewById(R.id.ll_nav_memberInfo);
                        Intrinsics.checkNotNullExpressionValue(memberInfoView, "ll_nav_memberInfo");
                        final LinearLayout memberInfoLayout = (LinearLayout)memberInfoView;
                        // The member and logout entries are
                        // always shown or hidden together, and register and login always take the
                        // opposite state.
                        memberInfoLayout.setVisibility(View.VISIBLE);
                        final View logoutView = navView.findViewById(R.id.ll_nav_logout);
                        Intrinsics.checkNotNullExpressionValue(logoutView, "ll_nav_logout");
                        logoutView.setVisibility(View.VISIBLE);
                        final View registerView = navView.findViewById(R.id.ll_nav_register);
                        Intrinsics.checkNotNullExpressionValue(registerView, "ll_nav_register");
                        registerView.setVisibility(View.GONE);
                        final View loginView = navView.findViewById(R.id.ll_nav_login);
                        Intrinsics.checkNotNullExpressionValue(loginView, "ll_nav_login");
                        loginView.setVisibility(View.GONE);
                        View.OnClickListener onClickListener;
                        // Identification is already "1" in this branch, so the choice depends only
                        // on phone verification. "1" opens member info (index 1); anything else
                        // opens verification (index 2).
                        if (appconfig.getIdentification().equals("1") && appconfig.getPhoneVerification().equals("1")) {
                            onClickListener = new NavClickListener(1, this);
                        }
                        else {
                            onClickListener = new NavClickListener(2, this);
                        }
                        memberInfoLayout.setOnClickListener(onClickListener);
                    }
                    else {
                        final View memberInfoView = navView.findViewById(R.id.ll_nav_memberInfo);
                        Intrinsics.checkNotNullExpressionValue(memberInfoView, "ll_nav_memberInfo");
                        memberInfoView.setVisibility(View.GONE);
                        final View logoutView = navView.findViewById(R.id.ll_nav_logout);
                        Intrinsics.checkNotNullExpressionValue(logoutView, "ll_nav_logout");
                        logoutView.setVisibility(View.GONE);
                        final View registerView = navView.findViewById(R.id.ll_nav_register);
                        Intrinsics.checkNotNullExpressionValue(registerView, "ll_nav_register");
                        registerView.setVisibility(View.VISIBLE);
                        final View loginView = navView.findViewById(R.id.ll_nav_login);
                        Intrinsics.checkNotNullExpressionValue(loginView, "ll_nav_login");
                        loginView.setVisibility(View.VISIBLE);
                    }
                    final View switchView = navView.findViewById(R.id.sw_menu_sound);
                    Intrinsics.checkNotNullExpressionValue(switchView, "sw_menu_sound");
                    final Switch soundSwitch = (Switch)switchView;
                    final UserSettings appconfig6 = this.appconfig;
                    if (appconfig6 != null) {
                        // The switch is set from the stored hasSound value before this call
                        // attaches its own listener.
                        soundSwitch.setChecked(appconfig6.getHasSound());
                        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                                UserSettings config = MainActivity.this.appconfig;
                                if (config == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                                    throw null;
                                }
                                SharedPreferences preferences = config.sharedPreferences;
                                if (preferences == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // Writes the new state under the "hasSound" key straight into the
                                // settings' SharedPreferences. commit saves synchronously on the
                                // calling thread.
                                preferences.edit().putBoolean("hasSound", isChecked).commit();
                            }
                        });
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                    throw null;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("navView");
            throw null;
        }
    }
}
