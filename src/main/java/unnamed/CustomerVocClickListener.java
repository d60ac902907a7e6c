/*
 * Click handler for the customer vocabulary screen, chosen by a tab code fixed at construction.
 * Code 0 swaps the main content back to the home fragment, while codes 1 and 2 ask the owning
 * fragment to load the "Customer" or "Wrong" list, enlarge the clicked view and set the owner's
 * btnWrong or btnCustomer back to scale 1.0. The owner is stored as Object and cast to
 * CustomerVocFragment on every click.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.customer.voc.CustomerVocFragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class CustomerVocClickListener implements View.OnClickListener {

    public final int tab;
    public final Object owner;

    public CustomerVocClickListener(int tab, Object owner) {
        this.tab = tab;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        switch (this.tab) {

            //return to home
            case 0: FragmentActivity activity = ((CustomerVocFragment) this.owner).requireActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Animations must be set before replace so they apply to it; without
                // addToBackStack the replaced fragment is not kept for the back button.
                transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.replace(R.id.content_main, new HomeFragment());
                transaction.commit();
                break;

            //load customer vocab, reset the other tab
            case 1: ((CustomerVocFragment) this.owner).loadVocList("Customer", true);
                view.setScaleX(1.1f);
                view.setScaleY(1.1f);
                TextView wrong = ((CustomerVocFragment) this.owner).btnWrong;
                wrong.setScaleX(1.0f);
                wrong = ((CustomerVocFragment) this.owner).btnWrong;
                wrong.setScaleY(1.0f);
                return;

            //load wrong vocab, reset the other tab
            case 2: ((CustomerVocFragment) this.owner).loadVocList("Wrong", true);
                view.setScaleX(1.1f);
                view.setScaleY(1.1f);
                TextView customer = ((CustomerVocFragment) this.owner).btnCustomer;
                customer.setScaleX(1.0f);
                customer = ((CustomerVocFragment) this.owner).btnCustomer;
                customer.setScaleY(1.0f);
                return;

            default:
                // Any tab code other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }

    }
}
