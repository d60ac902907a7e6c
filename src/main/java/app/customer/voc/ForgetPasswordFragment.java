/*
 * Lets a user ask for a password reset by email. onCreateView inflates the form, dismisses any
 * progress dialog left in the shared static UserSettings.progressDialog, and registers
 * backCallback with the activity's dispatcher; onDestroyView disables and removes it. Both image
 * buttons use ForgetPasswordClickListener. It either swaps in LoginFragment or checks the typed
 * address and, if the address passes, posts it with Volley as a ForgetPasswordRequest handled by
 * ForgetEmailListener and ForgetPasswordErrorListener. The send path shows the progress dialog
 * before validating, so each rejected input must dismiss it again.
 */
package app.customer.voc;

import kotlin.text.StringsKt;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedCallback;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.R;

import java.util.HashMap;

import app.game.widget.UserSettings;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Screen that requests a password reset by email. The back arrow opens LoginFragment, while system
 * back runs backCallback on content_main.
 */
public final class ForgetPasswordFragment extends Fragment {
    /**
     * Set only in onCreateView. The send button reads it on every click and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public EditText emailField;
    /**
     * One object per fragment instance, created enabled, so the same callback is added in each
     * onCreateView and removed in each onDestroyView. Its handler builds a transaction with
     * AppUtils.animatedTransaction using the platform slide animations and passes it to
     * AppUtils.replaceWithHome for content_main.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentActivity activity = ForgetPasswordFragment.this.requireActivity();
            FragmentManager manager = activity.getSupportFragmentManager();
            AppUtils.replaceWithHome(AppUtils.animatedTransaction(manager, android.R.anim.slide_in_left, android.R.anim.slide_out_right), R.id.content_main);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // The dialog field is static and shared across screens, so a dialog still showing from an
        // earlier request would cover this form; it is closed before the view is built.
        ProgressDialog progress = UserSettings.progressDialog;
        if (progress != null && progress.isShowing()) {
            progress = UserSettings.progressDialog;
            if (progress == null) {
                Intrinsics.throwNpe();
            }

            progress.dismiss();
        }

        View rootview = inflater.inflate(R.layout.member_forget, container, false);
        View emailView = rootview.findViewById(R.id.et_memberforget_email);
        // Throws at once if the member_forget layout lacks this id, so emailField is never set
        // from a missing view.
        Intrinsics.checkNotNullExpressionValue(emailView, "root.findViewById<EditTe\u2026id.et_memberforget_email)");
        this.emailField = (EditText) emailView;
        ((ImageView) rootview.findViewById(R.id.iv_memberforget_back)).setOnClickListener(new ForgetPasswordFragment.ForgetPasswordClickListener(0, this));
        ((ImageView) rootview.findViewById(R.id.iv_memberforget_btnSend)).setOnClickListener(new ForgetPasswordFragment.ForgetPasswordClickListener(1, this));
        // The activity is passed as owner together with the callback. onDestroyView disables and calls remove()
        // on the same callback when the view is destroyed.
        ComponentActivity activity = this.requireActivity();
        // The dispatcher runs the most recently added enabled callback first, so while this view
        // exists this handler takes back presses ahead of ones registered earlier.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), backCallback);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            // Disabled and then removed, so back presses after the view is gone fall through to
            // other handlers, and the next onCreateView can add the same object again.
            callback.setEnabled(false);
            callback.remove();
        }

    }

    /**
     * index 0 is the back arrow, which opens LoginFragment with slide animations. index 1 validates
     * the email and sends it. Any other index throws a NullPointerException on click.
     */
    public static final class ForgetPasswordClickListener implements View.OnClickListener {

        public ForgetPasswordClickListener(int index, Object target) {
            this.index = index;
            this.target = target;
        }

        @Override
        public final void onClick(View v) {
            switch (this.index) {
                case 0: {
                    // The transaction is committed without addToBackStack, so system back does not
                    // return to this form.
                    FragmentActivity activity = ((ForgetPasswordFragment) target).requireActivity();
                    FragmentManager manager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.content_main, new LoginFragment());
                    transaction.commit();
                    break;
                }
                case 1: {
                    EditText field = ((ForgetPasswordFragment) target).emailField;
                    if (field == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("et_memberforget_email");
                        throw null;
                    }
                    final String email = field.getText().toString();
                    ForgetPasswordFragment fragment = (ForgetPasswordFragment) target;
                    String typedEmail;
                    // The dialog opens before any check and is kept in the shared static field so
                    // that later code reading UserSettings.progressDialog, such as onCreateView
                    // here, can close it. Each rejection branch below dismisses it itself.
                    UserSettings.progressDialog = ProgressDialog.show(fragment.requireActivity(), "", "Please wait...", true);
                    if (StringsKt.trim(email).toString().equals("")) {
                        ProgressDialog progress = UserSettings.progressDialog;
                        if (progress != null && progress.isShowing()) {
                            progress = UserSettings.progressDialog;
                            if (progress == null) {
                                Intrinsics.throwNpe();
                            }

                            progress.dismiss();
                        }

                        Toast.makeText(fragment.requireActivity(), "請輸入帳號", Toast.LENGTH_LONG).show();
                        field = fragment.emailField;
                        if (field != null) {
                            field.requestFocus();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("et_memberforget_email");
                            throw null;
                        }
                    } else {
                        field = fragment.emailField;
                        if (field != null) {
                            typedEmail = field.getText().toString();
                            if (typedEmail != null ? Patterns.EMAIL_ADDRESS.matcher(typedEmail).matches() : false) {
                                final HashMap params = new HashMap();
                                // Sends the untrimmed text read at the start of the click, which
                                // equals typedEmail because both reads happen within the same
                                // click.
                                params.put("email", email);
                                // The URL reaches the request twice, as the ObjectRef holder and
                                // as the plain string read from it.
                                Ref.ObjectRef url = new Ref.ObjectRef();
                                url.element = "https://api.learnapp.example/Member/ForgetPassword";
                                String requestUrl = (String) url.element;
                                ForgetEmailListener<Object> responseListener = new ForgetEmailListener<>(fragment, email);
                                ForgetPasswordErrorListener errorListener = new ForgetPasswordErrorListener(fragment);
                                ForgetPasswordRequest request = new ForgetPasswordRequest(fragment, params,
                                        url, email, Request.Method.POST, requestUrl, responseListener, errorListener
                                );
                                // Each valid click builds a new Volley request queue from the
                                // fragment's context and queues the POST on it.
                                Volley.newRequestQueue(fragment.getContext()).add(request);
                            } else {
                                // Rejected format: the dialog is dismissed first so that the short
                                // toast and the refocused field are usable.
                                ProgressDialog progress = UserSettings.progressDialog;
                                if (progress != null && progress.isShowing()) {
                                    progress = UserSettings.progressDialog;
                                    if (progress == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    progress.dismiss();
                                }

                                String checkMessage = "請確認帳號(Email)是否正確";
                                Toast.makeText(fragment.requireActivity(), checkMessage, Toast.LENGTH_SHORT).show();
                                field = fragment.emailField;
                                if (field != null) {
                                    field.requestFocus();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("et_memberforget_email");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("et_memberforget_email");
                            throw null;
                        }
                    }
                    break;
                }
                default:
                    throw null;
            }
        }

        /**
         * Picks the branch in onClick and is fixed at construction.
         */
        public final int index;
        /**
         * Cast to ForgetPasswordFragment on every click, so any other object gives a
         * ClassCastException.
         */
        public final Object target;
    }
}
