/*
 * Handles clicks in the drawer header, picking an action by index and casting target to
 * MainActivity. Index 0 opens the system picker for any image with the activity's pickRequestCode,
 * so the result arrives in MainActivity.onActivityResult. Indices 1 and 2 replace content_main
 * with MemberInfoFragment or MemberVerificationFragment, slide them in from the right and close
 * the drawer.
 */
package com.bellevik.amcvoc;

import app.customer.voc.MemberInfoFragment;
import app.customer.voc.MemberVerificationFragment;
import app.game.widget.UserSettings;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener
{
    /**
     * setupNavHeader passes 0, 1 or 2. Any other value makes onClick throw a NullPointerException
     * through throw null.
     */
    public final int index;
    /**
     * Every case casts this to MainActivity, so any other object fails with a ClassCastException
     * on click.
     */
    public final Object target;
    
    public NavClickListener(final int index, final Object target) {
        this.index = index;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            default: {
                throw null;
            }
            case 2: {
                final FragmentManager supportFragmentManager = ((MainActivity)this.target).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                transaction.replace(R.id.content_main, new MemberVerificationFragment());
                transaction.commit();
                MainActivity.getDrawerLayout((MainActivity)this.target).closeDrawer(Gravity.START);
                return;
            }
            case 1: {
                final FragmentManager supportFragmentManager = ((MainActivity)this.target).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                final MemberInfoFragment memberInfoFragment = new MemberInfoFragment();
                // The fragment gets the activity's settings by direct field assignment before the
                // commit. An unset appconfig throws instead of opening the fragment.
                final UserSettings appconfig = ((MainActivity)this.target).appconfig;
                if (appconfig != null) {
                    memberInfoFragment.appConfig = appconfig;
                    final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                    transaction.replace(R.id.content_main, memberInfoFragment);
                    transaction.commit();
                    MainActivity.getDrawerLayout((MainActivity)this.target).closeDrawer(Gravity.START);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            case 0: {
                // let the user pick a picture for the navigation header
                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                final MainActivity mainActivity = (MainActivity)this.target;
                // Uses the activity's own pickRequestCode, which lets onActivityResult tell this
                // pick apart from any other result.
                mainActivity.startActivityForResult(intent, mainActivity.pickRequestCode);
            }
        }
    }
}
