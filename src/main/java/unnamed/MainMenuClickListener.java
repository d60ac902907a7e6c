/*
 * Click handler for the main activity's navigation drawer, where the action code chooses one of
 * nine entries. Codes 0, 3 and 5 open a fixed URI in another app through an ACTION_VIEW intent and
 * leave the drawer as it is; codes 1, 2, 4, 6 and 7 replace the main content area with a new
 * fragment using a forward slide; code 8 asks the activity to reset its configuration. Every
 * branch except the three intent branches ends by closing the drawer on the start edge. The
 * activity is held as Object and cast to MainActivity at each use.
 */
package unnamed;

import app.customer.voc.ContactUsFragment;
import app.customer.voc.LoginFragment;
import app.customer.voc.RankingsFragment;
import app.voc.core.ui.member.RegisterFragment;
import app.customer.voc.SetLevelFragment;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.bellevik.amcvoc.MainActivity;
import com.bellevik.amcvoc.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class MainMenuClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Must be a MainActivity at click time; the cast fails with ClassCastException otherwise.
     */
    public final Object activity;

    public MainMenuClickListener(int action,Object activity) {this.action = action; this.activity = activity;}


    @Override
    public void onClick(View view) {
        switch(this.action) {


            //Open the video link
            case 0:
                Uri videoUri = Uri.parse("https://youtu.be/YMJtrwU14-I");
                Intent videoIntent = new Intent(Intent.ACTION_VIEW, videoUri);
                ((MainActivity)activity).startActivity(videoIntent);
                return;

            //Call View Set Level
            case 1:
                FragmentManager fragmentManager = ((MainActivity)this.activity).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The animations are set before replace because they apply only to operations
                // added after the call; forward entries slide in from the right while the
                // back-to-home handlers in the other listeners slide from the left.
                transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
                transaction.replace(R.id.content_main,new SetLevelFragment());
                // commit schedules the transaction rather than running it at once, and with no
                // addToBackStack the old fragment is not restored by the back button.
                transaction.commit();
                // Closing uses Gravity.START, so it follows the layout direction (left in
                // left-to-right locales).
                MainActivity.getDrawerLayout((MainActivity)this.activity).closeDrawer(Gravity.START);
                break;

            //Call View Ranking List
            case 2:
                fragmentManager = ((MainActivity)this.activity).getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
                transaction.replace(R.id.content_main,new RankingsFragment());
                transaction.commit();
                MainActivity.getDrawerLayout((MainActivity)this.activity).closeDrawer(Gravity.START);
                break;

            //Open the shop site
            case 3:
                Uri shopUri = Uri.parse("https://store.example");
                Intent shopIntent = new Intent(Intent.ACTION_VIEW, shopUri);
                ((MainActivity)activity).startActivity(shopIntent);
                return;

            //Call View Reach Us
            case 4:
                fragmentManager = ((MainActivity)this.activity).getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
                transaction.replace(R.id.content_main,new ContactUsFragment());
                transaction.commit();
                MainActivity.getDrawerLayout((MainActivity)this.activity).closeDrawer(Gravity.START);
                break;

            //Open the app store page
            case 5:
                Uri storeUri = Uri.parse("market://details?id=YOUR_APP_ID");
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);
                ((MainActivity)activity).startActivity(storeIntent);
                return;

            //Call Sign Up User
            case 6:
                fragmentManager = ((MainActivity)this.activity).getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
                transaction.replace(R.id.content_main,new RegisterFragment());
                transaction.commit();
                MainActivity.getDrawerLayout((MainActivity)this.activity).closeDrawer(Gravity.START);
                break;

            //Call Sign In User
            case 7:
                fragmentManager = ((MainActivity)this.activity).getSupportFragmentManager();

                // Unlike the other branches the login fragment is created before the transaction
                // starts; the order has no effect on the result.
                LoginFragment fragment = new LoginFragment();

                transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
                transaction.replace(R.id.content_main,fragment);
                transaction.commit();
                MainActivity.getDrawerLayout((MainActivity)this.activity).closeDrawer(Gravity.START);
                break;

            //Call Reset Config App Settings
            case 8:
                ((MainActivity)this.activity).resetConfig();
                MainActivity.getDrawerLayout((MainActivity)this.activity).closeDrawer(Gravity.START);
                break;

            default:
                // Action codes outside 0 to 8 throw a NullPointerException.
                throw null;
        }

    }
}
