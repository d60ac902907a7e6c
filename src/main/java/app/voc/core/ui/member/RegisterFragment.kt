/*
 * Shows the member sign-up form, checks its fields in a fixed order when the send image is tapped,
 * and posts the values to a registration endpoint through Volley. Each failed check dismisses the
 * shared progress dialog, shows a toast, scrolls the ScrollView to the offending field and focuses
 * it, then stops at that first error. When the reply has status "OK", the entered values and the
 * returned token are written to UserSettings, the host activity's nav header is set up and
 * MemberVerificationFragment replaces the content; other replies and network errors show a toast.
 * Both a back press and the back image replace the content with HomeFragment.
 */
package app.voc.core.ui.member

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.game.widget.BaseRequest
import app.game.widget.UserSettings
import app.game.widget.UserSettings.progressDialog
import app.customer.voc.MemberVerificationFragment
import app.customer.voc.RegisterViewModel
import com.bellevik.amcvoc.MainActivity
import com.bellevik.amcvoc.R
import com.bellevik.amcvoc.ui.home.HomeFragment
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import java.net.URLEncoder
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.regex.Pattern
import org.json.JSONObject

class RegisterFragment : Fragment() {
    /**
     * Assigned in onCreateView before the send listener is attached, so the response listener can
     * always write to it; it is backed by the private preferences file "data".
     */
    lateinit var appconfig: UserSettings

    /**
     * Enabled from construction. onCreateView registers it with the activity as lifecycle owner,
     * so it is disabled and removed in onDestroyView. Any exception from the transaction, such as
     * requireActivity failing once the fragment is detached, is caught and ignored, and the press
     * then does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try {
                requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                    .replace(R.id.content_main, HomeFragment())
                    .commit()
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new UserSettings is built each time the view is created, over the same "data"
        // preferences, so values saved earlier are still visible.
        appconfig = UserSettings(requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE))
        val root = inflater.inflate(R.layout.member_register, container, false)
        var scroll = root.findViewById<ScrollView>(R.id.sv_register_scroll)

        //切換Fragment 添加返回事件
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), backPressedCallback)

        //返回鈕
        var btnBack = root.findViewById<ImageView>(R.id.iv_register_back)
        // Type 0 performs the same slide-in replacement with HomeFragment as the back-press
        // callback.
        btnBack.setOnClickListener(ClickListener(0, this))

        //我同意
        var tv_igree = root.findViewById<TextView>(R.id.tv_register_igree2)
        // Type 1 opens the terms dialog; agreeing is a separate switch that is checked at submit.
        tv_igree.setOnClickListener(ClickListener(1, this))

        // sex
        var rg_sex = root.findViewById<RadioGroup>(R.id.rg_register_sex)
        var rb_m = root.findViewById<RadioButton>(R.id.rb_register_sex_m)
        var rb_f = root.findViewById<RadioButton>(R.id.rb_register_sex_f)

        // The listener gets the root view so it can look up the checked RadioButton by id; the
        // send handler works out the sex code itself from the group's checked id.
        var sexChange = SexChangeListener(root)
        rg_sex.setOnCheckedChangeListener (sexChange)

        //  y,m,d
        var str_y = ArrayList<String>()
        val cal = Calendar.getInstance()
        var year = cal.get(Calendar.YEAR)
        str_y.add("年")
        // Entry 0 is the placeholder, then years run from the current year down to 1920 inclusive:
        // for a current year N the list holds N - 1920 + 2 entries.
        for (i in year downTo 1920) {
            str_y.add(i.toString())
        }

        var str_m = ArrayList<String>()
        str_m.add("月")
        // Months are plain numbers without a leading zero, which is why the date checks compare
        // against strings such as "4" and "2".
        for (i in 1..12) {
            str_m.add(i.toString())
        }

        var str_d = ArrayList<String>()
        str_d.add("日")
        // Days always run 1 to 31 whatever month is picked; impossible dates such as 4/31 are
        // rejected only at submit.
        for (i in 1..31) {
            str_d.add(i.toString())
        }


        // Position 0 holds the placeholder and is the default selection, so a spinner the user
        // never touched returns the placeholder and fails its check at submit.
        val adapter_y = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_dropdown_item, str_y
        )
        val sp_y: Spinner =  root.findViewById(R.id.spn_register_y)
        //将adapter 添加到spinner中
        sp_y.adapter = adapter_y

        val adapter_m = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_dropdown_item, str_m
        )
        val sp_m: Spinner =  root.findViewById(R.id.spn_register_m)
        //将adapter 添加到spinner中
        sp_m.adapter = adapter_m

        val adapter_d = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_dropdown_item, str_d
        )
        val sp_d: Spinner =  root.findViewById(R.id.spn_register_d)
        //将adapter 添加到spinner中
        sp_d.adapter = adapter_d

        //註冊
        val iv_btnSend = root.findViewById<ImageView>(R.id.iv_register_btnSend)
        // The checks run top to bottom and only the first failure is reported. A tap that passes
        // them all sends one request; nothing stops a second tap from sending another.
        iv_btnSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog is shown before any check runs. Every early return below must dismiss
                // it, and so must both network callbacks (Home does once the user has left). It is
                // held in the shared progressDialog from UserSettings.
                progressDialog = ProgressDialog.show(requireActivity(), "", "Please wait...", true)
                // The pattern needs exactly ten digits starting with 09: "0912345678" passes,
                // while "912345678" and "09-1234-5678" fail.
                val phone = requireView().findViewById<EditText>(R.id.et_register_phone).text.toString()
                // 如果不符合規則
                if (!Pattern.compile("^09[0-9]{8}$").matcher(phone).matches()) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認手機是否正確", Toast.LENGTH_SHORT).show()
                    // View.top is relative to the parent, and subtracting 50 pixels leaves a
                    // margin so the field is not flush with the upper edge.
                    scroll.smoothScrollTo(0, requireView().findViewById<EditText>(R.id.et_register_phone).top-50)
                    requireView().findViewById<EditText>(R.id.et_register_phone).requestFocus()
                    return
                }
                var name = requireView().findViewById<EditText>(R.id.ed_register_name).text.toString()
                // 如果不符合規則
                if (name.trim().isEmpty()) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認使用者名稱是否正確", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, requireView().findViewById<EditText>(R.id.ed_register_name).top-50)
                    requireView().findViewById<EditText>(R.id.ed_register_name).requestFocus()
                    return
                }

                var email = requireView().findViewById<EditText>(R.id.et_register_email).text.toString()
                // 如果不符合規則
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認電子信箱(帳號)是否正確", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, requireView().findViewById<EditText>(R.id.et_register_email).top-50)
                    requireView().findViewById<EditText>(R.id.et_register_email).requestFocus()
                    return
                }

                //若radioButton沒選取
                if (rg_sex.checkedRadioButtonId == -1) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認性別", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, rg_sex.top)
                    rg_sex.requestFocus()
                    return
                }

                // the checked id is a view id, so compare it with the male button's id
                var sex = ""
                // Any checked id other than the male button, in practice the female one, yields
                // "F".
                if(rg_sex.checkedRadioButtonId == R.id.rb_register_sex_m) {
                    sex = "M"
                } else {
                    sex = "F"
                }
                //生日
                var birthY = sp_y.selectedItem.toString()
                //若年沒選取
                if (birthY == "年") {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認生日是否正確(年)", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, sp_y.top)
                    sp_y.requestFocus()
                    return
                }
                //若月沒選取
                var birthM = sp_m.selectedItem.toString()
                if (birthM == "月") {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認生日是否正確(月)", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, sp_m.top)
                    sp_m.requestFocus()
                    return
                }
                //若日沒選取
                var birthD = sp_d.selectedItem.toString()
                if (birthD == "日") {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認生日是否正確(日)", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, sp_d.top)
                    sp_d.requestFocus()
                    return
                }

                // 小月30天
                if((birthM == "4" || birthM == "6" || birthM == "9" || birthM == "11") && birthD.toInt() > 30) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    // The (1) and (2) suffixes tell the two date errors apart; both scroll to the
                    // month spinner, not the day. Example: month "9" with day "31" gives 31 > 30
                    // and fails here.
                    Toast.makeText(requireActivity(), "日期格式異常(1)", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, sp_m.top)
                    sp_m.requestFocus()
                    return
                }

                // February rejects days 30 and 31, and day 29 unless birthY is a leap year.
                if(birthM == "2" && birthD.toInt() > (if (GregorianCalendar().isLeapYear(birthY.toInt())) 29 else 28)) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    // Example: 2/29 with year 1900 fails because 1900 is not a Gregorian leap
                    // year, so the limit is 28; with 2000 the limit is 29 and it passes.
                    Toast.makeText(requireActivity(), "日期格式異常(2)", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, sp_m.top)
                    sp_m.requestFocus()
                    return
                }

                //密碼
                var password = requireView().findViewById<EditText>(R.id.et_register_password)
                // 如果空白
                if (password.text.toString().isEmpty()) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認密碼是否正確", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, requireView().findViewById<EditText>(R.id.et_register_password).top-50)
                    requireView().findViewById<EditText>(R.id.et_register_password).requestFocus()
                    return
                }
                // 如果不到四碼
                if (requireView().findViewById<EditText>(R.id.et_register_password).text.toString().length < 4) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "密碼至少四碼！", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, requireView().findViewById<EditText>(R.id.et_register_password).top-50)
                    requireView().findViewById<EditText>(R.id.et_register_password).requestFocus()
                    return
                }

                //確認密碼
                var password2 = requireView().findViewById<EditText>(R.id.et_register_password2)
                // 是否空白
                if (password2.text.toString().isEmpty()) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請重輸入密碼", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, requireView().findViewById<EditText>(R.id.et_register_password2).top-50)
                    requireView().findViewById<EditText>(R.id.et_register_password2).requestFocus()
                    return
                }
                //passwor=password2
                if (requireView().findViewById<EditText>(R.id.et_register_password2).text.toString() != requireView().findViewById<EditText>(R.id.et_register_password).text.toString()) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請確認二次輸入的密碼是否一致", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, requireView().findViewById<EditText>(R.id.et_register_password).top-50)
                    requireView().findViewById<EditText>(R.id.et_register_password).requestFocus()
                    return
                }

                //同意
                var igree = requireView().findViewById<Switch>(R.id.sw_register_igree)
                // Submission needs the agreement switch to be on, whether or not the terms dialog
                // was ever opened.
                if(!igree.isChecked) {
                    if (null != progressDialog && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(requireActivity(), "請閱讀並同意會員服務條款", Toast.LENGTH_SHORT).show()
                    scroll.smoothScrollTo(0, igree.top-50)
                    igree.requestFocus()
                    return
                }

                // Make new request
                val responseListener = object : Response.Listener<NetworkResponse> {
                    // Runs for a successful HTTP response. The body is decoded as UTF-8 and parsed
                    // as JSON; a body that is not JSON, or one without "status", throws and is
                    // handled by the catch below.
                    override fun onResponse(response: NetworkResponse) {
                        println("xxx data= " + response.data)
                        val str = String(response.data, Charsets.UTF_8)
                        try {
                            val json = JSONObject(str)
                            if (json.get("status").toString() == "OK") {
                                // Saved before navigating, from the values checked at submit,
                                // also when the user has left the screen meanwhile.
                                appconfig.setIdentification("1")
                                appconfig.setPhoneVerification("0")
                                appconfig.setName(name)
                                appconfig.setEmail(email)
                                appconfig.setPhone(phone)
                                appconfig.setToken(json.get("token").toString())
                                // Once the fragment is detached it returns after saving, without
                                // navigating or touching the dialog.
                                if (!isAdded) return
                                //main new nav head
                                var mainActivity = requireActivity() as MainActivity
                                mainActivity.setupNavHeader()
                                //改變內容
                                requireActivity()
                                    .supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.content_main, MemberVerificationFragment())
                                    .commit()
                                // Returning here skips the dismiss at the end of this method, so
                                // on success the progress dialog is still showing when
                                // MemberVerificationFragment takes over.
                                return
                            } else {
                                if (!isAdded) return
                                // Shows the server's own "msg" text; if that key is missing, get
                                // throws and the catch shows the generic failure toast.
                                Toast.makeText(requireActivity(), json.get("msg").toString(), Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            // Catches parse errors, missing keys and the cast above, so a
                            // malformed reply never crashes the app but ends as a toast.
                            Log.d("xxx Exception", "" + e.toString())
                            if (!isAdded) return
                            Toast.makeText(requireActivity(), "註冊失敗", Toast.LENGTH_LONG).show()
                        }

                        // dismiss progress
                        if (null != progressDialog && progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    }
                }
                // Volley calls this for transport failures and timeouts, and also for HTTP error
                // status codes. When the fragment is detached it returns before the toast and the
                // dismiss.
                val errorListener =
                    Response.ErrorListener { error ->
                        println("xxx error is: " + error)
                        if (!isAdded) return@ErrorListener
                        Toast.makeText(requireActivity(), "連線失敗", Toast.LENGTH_LONG).show()
                        if (null != progressDialog && progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    }
                // Values are read again from the EditTexts rather than from the checked locals.
                // Only the name is URL-encoded here as UTF-8; the other values are sent exactly as
                // typed.
                var params = HashMap<String, String>()
                params.put("email",requireView().findViewById<EditText>(R.id.et_register_email).text.toString())
                params.put("password", requireView().findViewById<EditText>(R.id.et_register_password).text.toString() )
                params.put("name", URLEncoder.encode(requireView().findViewById<EditText>(R.id.ed_register_name).text.toString(), "utf-8"))
                params.put("cellphone", requireView().findViewById<EditText>(R.id.et_register_phone).text.toString() )
                params.put("sex", sex)
                params.put("birthYear", birthY)
                params.put("birthMonth", birthM)
                params.put("birthDay", birthD)
                // A fixed tag that goes with every registration from this screen.
                params.put("comefrom", "VocAPP(Android)")

                // The POST body comes from getParams, which hands over the map built above; how
                // BaseRequest encodes that map is decided inside BaseRequest.
                val request = object : BaseRequest(Request.Method.POST, "https://appapi.vocab-service.example/AppVocMember/Register", responseListener, errorListener) {
                    override fun getParams(): Map<String, String> {
                        return params
                    }
                }
                // Each tap that passes validation creates a new request queue, stopped once its
                // request is done.
                Volley.newRequestQueue(requireActivity()).apply { addRequestFinishedListener<Any> { stop() } }.add(request)
            }
        })

        return root
    }

    /**
     * Because the callback's owner is the activity, it would otherwise stay active after this view
     * is gone and keep sending back presses to HomeFragment. Removing it ends that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    /**
     * The type code picks the action: 0 navigates home and 1 shows the terms popup; any other
     * value does nothing.
     */
    private class ClickListener(private val type: Int, private val fragment: RegisterFragment): View.OnClickListener {
        override fun onClick(view: View?) {
            when (type) {
                0 -> {
                    fragment.requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right
                        )
                        .replace(R.id.content_main, HomeFragment())
                        .commit()
                }
                1 -> {
                    // The popup is inflated with a null parent, so the layout params of its root
                    // element are not applied; the dialog's own sizing is used.
                    var view = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.member_register_pop, null)

                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setView(view)
                    // Not cancelable, so tapping outside or pressing back does not close it; only
                    // the "關閉" button dismisses it.
                    builder.setCancelable(false)
                    builder.setPositiveButton("關閉") { dialog, _ -> dialog.dismiss() }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    /**
     * Maps the checked button's label to a code: "女" becomes "F" and "男" becomes "M", while any
     * other label is kept as the raw text. The result stays in this listener's private field.
     */
    private class SexChangeListener(val view: View):   RadioGroup.OnCheckedChangeListener {
        private var sex = ""
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            val checkedButton = view.findViewById<RadioButton>(checkedId)
            sex = checkedButton.text.toString()
            if (sex == "女") {
                sex = "F"
            } else if (sex == "男") {
                sex = "M"
            }
        }
    }
}
