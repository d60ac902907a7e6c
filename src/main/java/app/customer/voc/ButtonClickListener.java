/*
 * Handles clicks on the login screen's buttons and picks its behaviour from the action number
 * given at construction. Actions 0 and 1 replace the main content area with the home screen or the
 * forgot-password screen. Action 2 reads the email and password fields, checks them, and posts
 * them to the login endpoint. The shared progress dialog in UserSettings is shown before the
 * checks and dismissed on each early exit, so after a request is queued it stays up for the
 * request's listeners to handle.
 */
package app.customer.voc;

import com.android.volley.toolbox.Volley;
import android.app.ProgressDialog;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.game.widget.UserSettings;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Each handled action casts this to LoginFragment, so any other object fails with
     * ClassCastException on click.
     */
    public final Object fragment;
    /**
     * Only 0, 1 and 2 are handled; any other value reaches the default branch and throws
     * NullPointerException on click.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        FragmentTransaction fragmentTransaction;
        switch (this.action) {
            case 0:
                fragmentTransaction = ((LoginFragment) this.fragment).requireActivity()
                        .getSupportFragmentManager().beginTransaction();
                // Animations must be set before replace, because they apply only to operations
                // added after them in the same transaction.
                fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                fragmentTransaction.replace(R.id.content_main, new HomeFragment());
                fragmentTransaction.commit();
                break;
            case 1:
                fragmentTransaction = ((LoginFragment) this.fragment).requireActivity()
                        .getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.content_main, new ForgetPasswordFragment());
                fragmentTransaction.commit();
                break;
            case 2:
                EditText field = ((LoginFragment) this.fragment).etMemberloginEmail;
                String email = field.getText().toString();
                field = ((LoginFragment) this.fragment).etMemberloginPw;
                String pw = field.getText().toString();
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                // Shown before any check, so each failed check below has to dismiss it itself; the
                // field is static, so LoginFragment's handlers can later dismiss this same dialog.
                UserSettings.progressDialog = ProgressDialog.show(loginFragment.requireActivity(), "", "Please wait...", true);
                // Trimming is used only for these emptiness checks; the untrimmed texts are what
                // go into the request parameters.
                if (StringsKt.trim(email).toString().equals("")) {
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                        UserSettings.progressDialog.dismiss();
                    }

                    Toast.makeText(loginFragment.requireActivity(), "請輸入帳號", Toast.LENGTH_LONG).show();
                    loginFragment.etMemberloginEmail.requestFocus();
                    return;
                }

                // The field is read again here rather than reusing email, and it must match
                // Android's EMAIL_ADDRESS pattern, so a value with no @ is rejected.
                String typedEmail = loginFragment.etMemberloginEmail.getText().toString();
                if (typedEmail == null || !Patterns.EMAIL_ADDRESS.matcher(typedEmail).matches()) {
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                        UserSettings.progressDialog.dismiss();
                    }

                    Toast.makeText(loginFragment.requireActivity(), "請確認帳號(Email)是否正確", Toast.LENGTH_SHORT).show();

                    loginFragment.etMemberloginEmail.requestFocus();
                    return;
                }

                if (StringsKt.trim(pw).toString().equals("")) {
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                        UserSettings.progressDialog.dismiss();
                    }

                    Toast.makeText(loginFragment.requireActivity(), "請輸入密碼", Toast.LENGTH_LONG).show();
                    loginFragment.etMemberloginPw.requestFocus();
                    return;
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", email);
                    params.put("password", pw);
                    // The URL is held in a Kotlin ObjectRef and handed to LoginRequest along with
                    // the same literal URL.
                    Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
                    urlRef.element = "https://api.wordgame.example/AppVocMember/login";
                    Request request = new LoginRequest(loginFragment, params, urlRef, email, Request.Method.POST,
                            "https://api.wordgame.example/AppVocMember/login",
                            new LoginListener(loginFragment, email),
                            new LoginErrorListener(loginFragment));
                    // A 30-second first timeout, one retry and a backoff multiplier of 1.0: Volley
                    // adds timeout times multiplier on retry, so the retry waits up to 60 seconds.
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
                    // A new request queue is built on every click from the activity that the
                    // fragment stores in onCreateView.
                    Volley.newRequestQueue(loginFragment.context).add(request);
                }
                break;
            default:
                throw null;
        }
    }

    /**
     * LoginFragment.onCreateView builds one listener per button, with actions 0, 1 and 2.
     */
    public ButtonClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }
}
