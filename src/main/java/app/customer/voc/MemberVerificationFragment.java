/*
 * Lets a member enter an SMS verification code, resend it, or put verification off. onCreateView
 * builds appConfig from the "data" shared preferences and dismisses any leftover shared progress
 * dialog. It then prefills the phone field from appConfig, focuses the code field, wires three
 * image buttons to VerificationClickListener and registers backCallback. onDestroyView removes the
 * callback and clears viewCache. Both Volley requests carry the stored email from appConfig rather
 * than a typed one, and anything that calls getAppConfig must run after onCreateView has set it.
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
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import java.util.HashMap;

import app.game.widget.UserSettings;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MemberVerificationFragment extends Fragment {
    /**
     * Null until onCreateView runs. A fresh instance replaces it each time the view is rebuilt, so
     * it reflects the preferences as they were at that point.
     */
    public UserSettings appConfig;
    /**
     * Holds the editable phone; its current text, not the stored phone, is what a resend sends.
     */
    public EditText phoneField;
    public EditText codeField;
    /**
     * Created lazily by findCachedView and keyed by the boxed view id. It is cleared in
     * onDestroyView so that views from a destroyed layout are not returned after the view is
     * recreated.
     */
    public HashMap viewCache;
    /**
     * Back handler, created enabled. It is registered in onCreateView and switched off in onDestroyView, so it only acts
     * while this view exists. It targets content_main with the platform slide animations.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentActivity activity = MemberVerificationFragment.this.requireActivity();
            FragmentManager manager = activity.getSupportFragmentManager();
            AppUtils.replaceWithHome(AppUtils.animatedTransaction(manager, android.R.anim.slide_in_left, android.R.anim.slide_out_right), R.id.content_main);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the getAppConfig() call below, which throws until appConfig is set.
        SharedPreferences settings = this.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        this.appConfig = new UserSettings(settings);
        // The progress dialog is a shared static, so one left showing from another screen is
        // closed before this form appears.
        ProgressDialog progress = UserSettings.progressDialog;
        if (progress != null && progress.isShowing()) {
            progress = UserSettings.progressDialog;
            if (progress == null) {
                Intrinsics.throwNpe();
            }

            progress.dismiss();
        }

        View rootview = inflater.inflate(R.layout.member_verification_fragment, container, false);
        View phoneView = rootview.findViewById(R.id.et_member_verification_phone);
        // Throws right away if the layout lacks this id, and likewise for the code field below.
        Intrinsics.checkNotNullExpressionValue(phoneView, "root.findViewById<EditTe\u2026ember_verification_phone)");
        this.phoneField = (EditText) phoneView;
        View codeView = rootview.findViewById(R.id.et_member_verification_code);
        Intrinsics.checkNotNullExpressionValue(codeView, "root.findViewById<EditTe\u2026member_verification_code)");
        this.codeField = (EditText) codeView;
        EditText field = this.phoneField;
        if (field != null) {
            // Prefills from the stored phone. getAppConfig() cannot throw here because appConfig
            // was assigned just above.
            field.setText(Editable.Factory.getInstance().newEditable(this.getAppConfig().getPhone()));
            field = this.codeField;
            if (field != null) {
                // Focus goes to the code field, the one the submit button reads.
                field.requestFocus();
                ((ImageView) rootview.findViewById(R.id.iv_register_btnSendVerify)).setOnClickListener(new MemberVerificationFragment.VerificationClickListener(0, this));
                ((ImageView) rootview.findViewById(R.id.iv_register_btnResend)).setOnClickListener(new MemberVerificationFragment.VerificationClickListener(1, this));
                ((ImageView) rootview.findViewById(R.id.iv_register_btnVerifyLater)).setOnClickListener(new MemberVerificationFragment.VerificationClickListener(2, this));
                // The activity is passed as owner together with the callback. onDestroyView undoes this by
                // disabling it and calling remove() on the same callback.
                ComponentActivity activity = this.requireActivity();
                // Added once per view creation. Because the dispatcher runs the latest enabled
                // callback first, this one handles back presses ahead of earlier ones.
                activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), backCallback);
                return rootview;
            }

            Intrinsics.throwUninitializedPropertyAccessException("et_member_verification_code");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("et_member_verification_phone");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            // Disabling and removing means back presses after the view is gone fall to other
            // handlers. The callback object survives and is added again by the next onCreateView.
            callback.setEnabled(false);
            callback.remove();
        }

        // Cached views belong to the destroyed layout; clearing the cache makes findCachedView
        // search the new one.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks a view up under the fragment's root view and caches it by id.
    public View findCachedView(int id) {
        // Example: the first call for an id misses, finds the view under getView() and stores it,
        // and later calls return the stored object without searching the tree. If findViewById
        // returns null, null is stored, which reads as a miss, so the search repeats next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Nothing is cached while getView() is null, so a later call still finds the view.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Throws instead of returning null until onCreateView has created appConfig.
     */
    public final UserSettings getAppConfig() {
        UserSettings config = this.appConfig;
        if (config != null) {
            return config;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appconfig");
            throw null;
        }
    }

    /**
     * index 0 submits the typed code, 1 resends the SMS and starts the countdown, and 2 replaces
     * content_main with HomeFragment; any other index throws on click. target must be a
     * MemberVerificationFragment whose view exists, since every branch casts it and the first two
     * read its fields and appConfig.
     */
    public static final class VerificationClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            String email;
            HashMap params;
            Ref.ObjectRef url;
            MemberVerificationFragment fragment;
            switch (this.index) {
                case 0: {
                    // The email comes from appConfig, not from a field on this screen, and
                    // getAppConfig() throws if the view was never created.
                    email = ((MemberVerificationFragment) target).getAppConfig().getEmail();
                    EditText codeInput = ((MemberVerificationFragment) target).codeField;
                    if (codeInput != null) {
                        codeInput.getText().toString();
                        fragment = (MemberVerificationFragment) target;
                        EditText codeText = fragment.codeField;
                        if (codeText != null) {
                            String code = codeText.getText().toString();
                            // Only whitespace counts as empty: "  " gets the long toast and focus,
                            // while " 1234" is sent.
                            if (StringsKt.trim(code).toString().equals("")) {
                                Toast.makeText(fragment.requireActivity(), "請輸入驗證碼", Toast.LENGTH_LONG).show();
                                codeText = fragment.codeField;
                                if (codeText != null) {
                                    codeText.requestFocus();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("et_member_verification_code");
                                    throw null;
                                }
                            } else {
                                params = new HashMap();
                                params.put("email", email);
                                // The code is sent exactly as typed, not the StringsKt.trim result used
                                // for the empty check.
                                params.put("code", code);
                                // The URL is passed twice, as the ObjectRef holder and as the
                                // string read from it. The reply goes to SmsCheckResponseListener
                                // and failures go to SmsCheckErrorListener, each given this
                                // fragment.
                                url = new Ref.ObjectRef();
                                url.element = "https://api.learnapp.example/AppVocMember/SMSCheck";
                                SmsCheckRequest request = new SmsCheckRequest(fragment, params, url, Request.Method.POST, (String) url.element, new SmsCheckResponseListener<>(fragment), new SmsCheckErrorListener(fragment));
                                // No progress dialog is shown for this request, and a new Volley
                                // queue is created from the fragment's context on each click.
                                Volley.newRequestQueue(fragment.getContext()).add(request);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("et_member_verification_code");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("et_member_verification_code");
                        throw null;
                    }
                    break;
                }
                case 1: {
                    email = ((MemberVerificationFragment) target).getAppConfig().getEmail();
                    EditText phoneInput = ((MemberVerificationFragment) target).phoneField;
                    if (phoneInput != null) {
                        // Sends the phone as currently typed, so an edited number is used instead
                        // of the stored one shown at start.
                        String cellphone = phoneInput.getText().toString();
                        fragment = (MemberVerificationFragment) target;
                        params = new HashMap();
                        params.put("email", email);
                        params.put("cellphone", cellphone);
                        url = new Ref.ObjectRef();
                        url.element = "https://api.learnapp.example/AppVocMember/SMSResend";
                        String resendUrl = (String) url.element;
                        SmsResendRequest request = new SmsResendRequest(fragment, params, url, Request.Method.POST, resendUrl, new SmsResendResponseListener<>(fragment), new SmsResendErrorListener(fragment));
                        // The countdown starts as soon as the request is queued, without waiting
                        // for its reply, and each resend click starts another timer.
                        Volley.newRequestQueue(fragment.getContext()).add(request);
                        // 60 second countdown, ticking every second
                        new ResendCountDownTimer((MemberVerificationFragment) target, 60000L, 1000L).start();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("et_member_verification_phone");
                        throw null;
                    }
                    break;
                }
                case 2: {
                    FragmentActivity activity = ((MemberVerificationFragment) target).requireActivity();
                    FragmentManager manager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // A plain replace with no animations and no back stack entry, so back does not
                    // return to this form.
                    transaction.replace(R.id.content_main, new HomeFragment());
                    transaction.commit();
                    break;
                }
                default:
                    throw null;
            }
        }

        /**
         * index picks the branch in onClick; target is cast to MemberVerificationFragment on every
         * click.
         */
        public VerificationClickListener(int index, Object target) {
            this.index = index;
            this.target = target;
        }

        public final int index;
        public final Object target;
    }
}
