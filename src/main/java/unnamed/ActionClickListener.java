/*
 * Handles clicks on the word detail screen. The mode picks what a click does, and target is cast
 * to CustomerVocDetailFragment in every branch. Eight of the ten modes read one text field of the
 * screen's word data and pass it, with the host activity, to the screen's speech helper. Mode 1
 * swaps the content area for a CustomerVocFragment that carries the screen's vocType. Mode 2 marks
 * the word as a favourite: it checks the label and the account and phone flags, updates the label
 * and the local database, then posts the change to the server through Volley.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.db.DatabaseHelper;
import app.customer.voc.CustomerVocDetailFragment;
import app.customer.voc.CustomerVocFragment;
import app.customer.voc.FavoriteErrorListener;
import app.customer.voc.FavoriteRequest;
import app.customer.voc.FavoriteResponseListener;
import app.game.widget.SpeechHelper;
import app.game.widget.UserSettings;

import com.bellevik.amcvoc.R;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Fixed at construction and read on every click to choose one branch of onClick.
    */
   public final int mode;
   /**
    * Held as Object and cast to CustomerVocDetailFragment in every branch, so a target of any
    * other type fails with ClassCastException on the first click.
    */
   public final Object target;

   @Override
   public final void onClick(View it) {
      // The speaking modes map to fields as follows: 3 speaks vocab, 4 speaks sentenceEn, 5 to 9
      // speak sentenceEn2 to sentenceEn6 in turn, and 0 speaks sentenceEn7.
      switch(this.mode) {
      case 0: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().sentenceEn7;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         // requireActivity throws IllegalStateException when the fragment is detached, so a late
         // click fails here before anything is spoken.
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      case 1: {
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         // The transaction goes through the host activity's fragment manager, not this fragment's
         // child manager.
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
         CustomerVocFragment vocFragment = new CustomerVocFragment();
         String title = ((CustomerVocDetailFragment)this.target).vocType;
         // A null vocType throws before the transaction is built, so nothing new is shown.
         if(title == null) {
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            throw null;
         }
         vocFragment.vocType = title;
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         // These are the platform slide animations: the new screen enters from the left and the
         // old one leaves to the right.
         transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
         transaction.replace(R.id.content_main, vocFragment);
         transaction.commit();
         return;
      }
      case 2: {
         // If the label was never set, UninitializedPropertyAccessException is thrown before any
         // favourite state is read.
         TextView collectView = ((CustomerVocDetailFragment)this.target).tvCustomCollect;
         if(collectView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_customercocdetail_custom");
            throw null;
         }
         // The label doubles as the favourite state. Its text is compared with the literal that
         // the marking step below writes, and if the label already shows that literal the click
         // does nothing.
         if(!collectView.getText().toString().equals("\u5df2\u6536\u85cf")) {
            CustomerVocDetailFragment detail = (CustomerVocDetailFragment)this.target;
            // vocId is the key for both the local row update and the vId request parameter.
            int vocId = detail.vocId;
            UserSettings config = detail.appConfig;
            if(config == null) {
               Intrinsics.throwUninitializedPropertyAccessException("appconfig");
               throw null;
            }
            // Favouriting a word needs a logged-in account
            if(config.getIdentification().equals("1")) {
               UserSettings verificationConfig = detail.appConfig;
               if(verificationConfig == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                  throw null;
               }
               // Both the identification flag and the phone verification flag must equal the
               // string "1". Any other value falls through to the toast.
               if(verificationConfig.getPhoneVerification().equals("1")) {
                  TextView markedView = detail.tvCustomCollect;
                  if(markedView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("tv_customercocdetail_custom");
                     throw null;
                  }
                  // The label is set before the request goes out, so a second click while the
                  // request is pending already sees it as marked and returns early. Nothing in
                  // this branch sets it back.
                  markedView.setText("\u5df2\u6536\u85cf");
                  // The indeterminate dialog is stored in a static UserSettings field rather than
                  // a local, so it outlives this call. This method never dismisses it.
                  UserSettings.progressDialog = ProgressDialog.show(detail.requireActivity(), "", "Please wait...", true);
                  FragmentActivity activity = detail.requireActivity();
                  Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                  // For vocId 42 this runs the update with the where clause "id=42" and the
                  // assignment "isCustomerVoc='Y'". The local copy is therefore marked before the
                  // server answers.
                  new DatabaseHelper(activity).updateAppVocGame("id=" + vocId, "isCustomerVoc=\'Y\'");
                  HashMap params = new HashMap<>();
                  UserSettings tokenConfig = detail.appConfig;
                  if(tokenConfig == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                     throw null;
                  }
                  // The request carries three form values. For vocId 42 they are the token from
                  // the config, vId "42" and typ "add".
                  params.put("token", tokenConfig.getToken());
                  params.put("vId", String.valueOf(vocId));
                  params.put("typ", "add");
                  // The address reaches FavoriteRequest twice: once wrapped in this Kotlin
                  // ObjectRef holder and once as the plain URL argument.
                  Ref.ObjectRef urlRef = new Ref.ObjectRef<>();
                  urlRef.element = "https://api.vocab-app.example/AppVocGame/customerVoc";
                  // Both listeners are given the detail fragment, so the server's reply is handled
                  // against this screen.
                  FavoriteResponseListener responseListener = new FavoriteResponseListener<>(detail);
                  FavoriteErrorListener errorListener = new FavoriteErrorListener(detail);
                  FavoriteRequest request = new FavoriteRequest(detail, params, urlRef, Request.Method.POST, "https://api.vocab-app.example/AppVocGame/customerVoc", responseListener, errorListener);
                  // Volley.newRequestQueue builds and starts a new queue on each click. It uses
                  // the fragment's context, which is null once the fragment is detached.
                  Volley.newRequestQueue(detail.getContext()).add(request);
                  return;
               }
            }

            // This is reached when identification or phone verification is anything other than
            // "1".
            Toast.makeText(detail.getContext(), "\u8acb\u5148\u767b\u5165\u624d\u53ef\u6536\u85cf\u55ae\u5b57", Toast.LENGTH_LONG).show();
         }

         return;
      }
      case 3: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().vocab;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      case 4: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().sentenceEn;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      case 5: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().sentenceEn2;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      case 6: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().sentenceEn3;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      case 7: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().sentenceEn4;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      case 8: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().sentenceEn5;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      case 9: {
         SpeechHelper speech = ((CustomerVocDetailFragment)this.target).getTtsService();
         String text = ((CustomerVocDetailFragment)this.target).getVocData().sentenceEn6;
         ((CustomerVocDetailFragment)this.target).getAppConfig().getHasSound();
         FragmentActivity activity = ((CustomerVocDetailFragment)this.target).requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         speech.speak(text, activity);
         return;
      }
      default:
         // throw null raises a NullPointerException for any mode outside 0 to 9.
         throw null;
      }
   }

   /**
    * Both values are stored unchecked, so a wrong mode or target only shows up when the view is
    * clicked.
    */
   public ActionClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
