package unnamed;

import android.view.View;

import app.game.stage2.Game2FinalFragment;
import app.game.stage2.ReviewFragment;
import app.customer.voc.MemberFirstFragment;
import app.customer.voc.MemberVerificationFragment;
import app.game.widget.UserSettings;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import d0.l.b.a_2;

/**
 * The type of target depends on mode: a Game2FinalFragment for modes 0 and 1, a fragment manager
 * for modes 2 and 3. A mismatched pair fails with ClassCastException. Modes outside 0 to 3 throw a
 * NullPointerException.
 */
public final class NavigationClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   @Override
   public final void onClick(View it) {
      int mode = this.mode;
      if(mode != 0) {
         if(mode != 1) {
            if(mode != 2) {
               if(mode != 3) {
                  throw null;
               }
               d0.l.b.r fragmentManager = (d0.l.b.r)this.target;
               a_2 transaction = new a_2(fragmentManager);
               // Modes 2 and 3 use the app's own slide animations. Modes 0 and 1 use the
               // platform's left/right pair.
               transaction.f(R.anim.slide_in_right, R.anim.slide_out_left);
               transaction.e(R.id.content_main, new MemberVerificationFragment());
               transaction.c();
               return;
            }
            d0.l.b.r fragmentManager = (d0.l.b.r)this.target;
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.e(R.id.content_main, new MemberFirstFragment());
            transaction.c();
            return;
         }
         // The review shares the same UserSettings object as Game2FinalFragment. A null config
         // throws before anything is shown.
         ReviewFragment review = new ReviewFragment();
         UserSettings config = ((Game2FinalFragment)this.target).getAppConfig();
         if(config == null) {
            e0.j.b.e.e("<set-?>");
            throw null;
         }
         review.appConfig = config;
         d0.l.b.e activity = ((Game2FinalFragment)this.target).h0();
         e0.j.b.e.b(activity, "requireActivity()");
         d0.l.b.r fragmentManager = activity.n();
         e0.j.b.e.b(fragmentManager, "requireActivity().supportFragmentManager");
         a_2 transaction = new a_2(fragmentManager);
         transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
         transaction.e(R.id.content_main, review);
         transaction.c();
         return;
      }
      d0.l.b.e activity = ((Game2FinalFragment)this.target).h0();
      e0.j.b.e.b(activity, "requireActivity()");
      d0.l.b.r fragmentManager = activity.n();
      e0.j.b.e.b(fragmentManager, "requireActivity().supportFragmentManager");
      a_2 transaction = new a_2(fragmentManager);
      transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
      transaction.e(R.id.content_main, new HomeFragment());
      transaction.c();
   }

   public NavigationClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
