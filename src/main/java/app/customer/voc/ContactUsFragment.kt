/*
 * Shows a contact form, and its send button posts the trimmed, URL-encoded message with the stored
 * email to a contact endpoint through Volley. One nested listener class handles all four buttons:
 * it is built with an index from 0 to 3 and chooses between going back, sending, and opening one
 * of two web pages. The system back press and the on-screen back button both replace the main
 * content container with a new HomeFragment, using the same slide animation. UserSettings holds a
 * progress dialog in a static field that other screens also use, so a dialog still showing is
 * dismissed when this view is created.
 */
package app.customer.voc

import com.android.volley.toolbox.Volley
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.game.widget.UserSettings
import com.bellevik.amcvoc.R
import com.bellevik.amcvoc.ui.home.HomeFragment
import com.android.volley.Request
import java.net.URLEncoder

class ContactUsFragment : Fragment() {

    /**
     * Bound in onCreateView and read by the send branch of the click listener, so clicks cannot be
     * handled before the view has been created.
     */
    private lateinit var contactInput: EditText
    /**
     * Rebuilt from the "data" shared preferences each time the view is created, and it supplies
     * the email sent with every message.
     */
    private lateinit var appConfig: UserSettings

    /**
     * Enabled from construction, so it takes every back press for as long as it stays registered.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            // A new HomeFragment replaces this one rather than the app returning through the back
            // stack.
            ft.replace(R.id.content_main, HomeFragment())
            ft.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val sp = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE)
        appConfig = UserSettings(sp)

        // A dialog left open by code that ran earlier is closed so that it does not cover the
        // form.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog!!.isShowing) {
            UserSettings.progressDialog!!.dismiss()
        }

        val view = inflater.inflate(R.layout.contact_us, container, false)
        contactInput = view.findViewById(R.id.et_contactus_txt)

        // Tied to the view's lifecycle, so it is dropped at stop, added again at start and removed
        // with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // The index given to each listener must match a branch in ContactUsClickListener.onClick,
        // because any other value reaches the else branch.
        view.findViewById<ImageView>(R.id.iv_contactus_back)
            .setOnClickListener(ContactUsClickListener(0, this))
        view.findViewById<TextView>(R.id.iv_contactus_btnSend)
            .setOnClickListener(ContactUsClickListener(1, this))
        view.findViewById<TextView>(R.id.tv_contactus_about)
            .setOnClickListener(ContactUsClickListener(2, this))
        view.findViewById<TextView>(R.id.tv_contactus_amcfb)
            .setOnClickListener(ContactUsClickListener(3, this))

        return view
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // index: 0 = back, 1 = send message, 2 = about page, 3 = fan page
    class ContactUsClickListener(private val index: Int, private val fragment: ContactUsFragment) :
        View.OnClickListener {
        /**
         * Acts on the fixed index given at construction, and the clicked view argument is not
         * used.
         */
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    val ft = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    ft.setCustomAnimations(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                    ft.replace(R.id.content_main, HomeFragment())
                    ft.commit()
                }
                1 -> {
                    // The dialog is shown before the input is checked, so the empty branch has to
                    // dismiss it again, and this method does not dismiss it on the send branch.
                    UserSettings.progressDialog =
                        ProgressDialog.show(fragment.requireActivity(), "", "Please wait...", true)
                    // Whitespace-only input counts as empty: "   " trims to "", so it is rejected
                    // with a toast and focus goes back to the field.
                    if (fragment.contactInput.text.toString().trim().equals("")) {
                        if (UserSettings.progressDialog != null && UserSettings.progressDialog!!.isShowing) {
                            UserSettings.progressDialog!!.dismiss()
                        }
                        Toast.makeText(
                            fragment.requireActivity(),
                            "請輸入內容",
                            Toast.LENGTH_LONG
                        ).show()
                        fragment.contactInput.requestFocus()
                    } else {
                        val params = HashMap<String, String>()
                        params["email"] = fragment.appConfig.getEmail()
                        // The message is URL-encoded before the suffix is added, so "hi there"
                        // becomes "hi+there (Android)" and the suffix itself stays unencoded.
                        params["msg"] = URLEncoder.encode(
                            fragment.contactInput.text.toString().trim(),
                            "utf-8"
                        ) + " (Android)"

                        val url = "https://appapi.vocab.example/AppVocGame/ContactUs"
                        val req = ContactUsRequest(
                            fragment,
                            params,
                            url,
                            Request.Method.POST,
                            url,
                            SendResultListener(fragment),
                            ContactUsErrorListener(fragment)
                        )
                        // A new request queue is created for each send instead of reusing one.
                        Volley.newRequestQueue(fragment.requireContext())
                            .add(req)
                    }
                }
                2 -> {
                    // Both link branches start an ACTION_VIEW intent, which throws
                    // ActivityNotFoundException if no installed app can handle the URI.
                    val uri = Uri.parse("https://www.vocab.example/about-us.aspx")
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    fragment.startActivity(it)
                }
                3 -> {
                    val uri = Uri.parse("https://www.facebook.com/ExampleFanpage")
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    fragment.startActivity(it)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
