/*
 * Turns a login server reply into stored account settings and a next screen. The raw body is
 * decoded as UTF-8 JSON and its "status" picks one of three paths: "OK" saves the account and
 * refreshes the navigation header, "NOSMS" saves it as unverified and opens phone verification,
 * and any other status shows the server's "msg" text. Settings are written before any check that
 * the fragment is still added, so a reply arriving after the screen is gone still stores the login
 * while skipping all UI work.
 */
package app.customer.voc;

import kotlin.text.Charsets;
import androidx.fragment.app.FragmentManager;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import app.game.widget.UserSettings;
import app.util.AppUtils;
import com.bellevik.amcvoc.MainActivity;
import com.bellevik.amcvoc.R;

import java.nio.charset.Charset;

import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;

/**
 * Handles the login response. The body bytes are decoded with charset Charsets.UTF_8 before being
 * parsed as JSON.
 */
public final class LoginListener implements Response.Listener {
    public final LoginFragment fragment;
    /**
     * The address typed for this request; it is what gets stored as the account email.
     */
    public final String email;

    public LoginListener(LoginFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onResponse(Object response) {
        NetworkResponse it = (NetworkResponse) response;
        String log = "xxx data= " + it.data;
        System.out.println(log);
        byte[] data = it.data;
        Charset charset = Charsets.UTF_8;
        String body = new String(data, charset);

        try {
            // A body that is not valid JSON, or any missing field read with get(), throws and ends
            // in the catch block, so a reply lacking e.g. "pic" stores nothing from the OK branch
            // because all four reads come before the first setter.
            JSONObject jObj = new JSONObject(body);

            // "OK" marks the user logged in and SMS-verified. The typed email comes from the
            // constructor, and the register token from the "msg" field.
            if (jObj.get("status").toString().equals("OK")) {
                String name = jObj.get("name").toString();
                String cellphone = jObj.get("cellphone").toString();
                String token = jObj.get("msg").toString();
                String pic = jObj.get("pic").toString();
                this.fragment.getAppConfig().setIdentification("1");
                this.fragment.getAppConfig().setPhoneVerification("1");
                this.fragment.getAppConfig().setEmail(this.email);
                this.fragment.getAppConfig().setName(name);
                this.fragment.getAppConfig().setToken(token);//get register Token
                this.fragment.getAppConfig().setPhone(cellphone);
                this.fragment.getAppConfig().setPlayLevel(1);
                // Called before the isAdded check, so history loading starts even if the fragment
                // has been detached.
                this.fragment.fetchVocHistory();
                if (!this.fragment.isAdded()) return;
                MainActivity activity = (MainActivity) this.fragment.requireActivity();
                this.fragment.getAppConfig().setHeadImageUrl(pic);
                activity.updateNavPicture();
                activity.setupNavHeader();
                return;
            }
            // "NOSMS" stores the same fields with SMS verification "0" and the register token from
            // "token", then replaces content_main with MemberVerificationFragment.
            if (jObj.get("status").toString().equals("NOSMS")) {
                String name = jObj.get("name").toString();
                String cellphone = jObj.get("cellphone").toString();
                String token = jObj.get("token").toString();
                this.fragment.getAppConfig().setIdentification("1");
                this.fragment.getAppConfig().setPhoneVerification("0");
                this.fragment.getAppConfig().setEmail(this.email);
                this.fragment.getAppConfig().setName(name);
                this.fragment.getAppConfig().setToken(token);//get register Token
                this.fragment.getAppConfig().setPhone(cellphone);
                this.fragment.getAppConfig().setPlayLevel(1);
                if (!this.fragment.isAdded()) return;
                ((MainActivity) this.fragment.requireActivity()).setupNavHeader();
                FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_main, new MemberVerificationFragment());
                transaction.commit();
            } else {
                if (!this.fragment.isAdded()) return;
                Toast.makeText(this.fragment.requireActivity(), jObj.get("msg").toString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Logs the failure with the same prefix the toast below shows.
            AppUtils.logException(e, new StringBuilder("登入失敗："), "", "xxx Exception");
            if (!this.fragment.isAdded()) return;
            Toast.makeText(fragment.requireActivity(), "登入失敗：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Reached only when nothing above returned: after NOSMS, another status or a caught
        // exception, each with the fragment still added; the OK branch returns before this point.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
    }
}
