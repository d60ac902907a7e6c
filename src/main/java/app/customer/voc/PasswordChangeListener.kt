/*
 * Opens a three-field dialog for changing the password, and when every field is non-blank and the
 * two new entries match exactly, it posts the token with the old and new passwords through Volley.
 * The checks run in the order old, new, repeat, and the first field that fails shows a toast and
 * takes focus. The dialog is passed to the request and its response listener, and this code does
 * not dismiss it on the send path. The cancel button only dismisses the dialog.
 */
package app.customer.voc

import com.android.volley.toolbox.Volley
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bellevik.amcvoc.R
import com.android.volley.Request

class PasswordChangeListener(private val fragment: MemberInfoFragment, private val inflater: LayoutInflater) : View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        val dialogView = inflater.inflate(R.layout.alert_input_password, null)
        val alertDialog = AlertDialog.Builder(fragment.requireActivity())
            .setView(dialogView)
            .show()

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        dialogView.findViewById<TextView>(R.id.alert_inputpassword_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Fields are looked up on each click, so their values are read at submit time
                // rather than when the dialog opens.
                val passwordOld = dialogView.findViewById<TextView>(R.id.alert_inputpassword_o)
                // Trimming applies only to the blank test: "   " is rejected, but " abc" passes
                // and is later sent with its leading space.
                if (passwordOld.text.toString().trim().equals("")) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "請輸入原密碼",
                        Toast.LENGTH_LONG
                    ).show()
                    passwordOld.requestFocus()
                    return
                }

                val passwordNew = dialogView.findViewById<TextView>(R.id.alert_inputpassword_new1)
                if (passwordNew.text.toString().trim().equals("")) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "請輸入新密碼",
                        Toast.LENGTH_LONG
                    ).show()
                    passwordNew.requestFocus()
                    return
                }

                val passwordAgain = dialogView.findViewById<TextView>(R.id.alert_inputpassword_new2)
                // The repeat field gets the same toast text as the new-password field, and only
                // focus tells the two cases apart.
                if (passwordAgain.text.toString().trim().equals("")) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "請輸入新密碼",
                        Toast.LENGTH_LONG
                    ).show()
                    passwordAgain.requestFocus()
                    return
                }

                // Compared as typed, since the first entry is sent as typed.
                if (!passwordNew.text.toString().equals(
                        passwordAgain.text.toString()
                    )
                ) {
                    // Because neither entry is trimmed, "abc " and "abc" count as different, and
                    // focus moves to the repeat field.
                    Toast.makeText(
                        fragment.requireActivity(),
                        "兩次新密碼輸入需相同",
                        Toast.LENGTH_LONG
                    ).show()
                    passwordAgain.requestFocus()
                    return
                } else {
                    // The old password is also sent exactly as typed, including any surrounding
                    // spaces.
                    val  oldPassword = passwordOld.text.toString()
                    // Only the first new-password field is sent, untrimmed.
                    val  newPassword = passwordNew.text.toString()
                    val  url = "https://appapi.vocab.example/AppVocMember/ModifyPas"

                    val params = HashMap<String,String>()

                    // Unlike the name change, the passwords go into the map without URL encoding.
                    params["token"] = fragment.appConfig.getToken()
                    params["opas"] = oldPassword
                    params["npas"] = newPassword

                    val  req = PasswordChangeRequest(fragment,
                        params,
                        url,
                        alertDialog,
                        Request.Method.POST,
                        url,
                        PasswordChangeResponseListener(fragment, alertDialog),
                        PasswordChangeErrorListener(fragment)
                    )
                    // Each valid submit queues a request on a new queue, so repeated taps send
                    // repeated requests.
                    Volley.newRequestQueue(fragment.requireContext()).add(req)
                }
            }
        })
        dialogView.findViewById<TextView>(R.id.alert_inputpassword_cancle)
            .setOnClickListener(PasswordDialogDismissListener(alertDialog))
    }

    /**
     * Closes only the dialog it was built with and sends nothing.
     */
    class PasswordDialogDismissListener(private val alertDialog: AlertDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            alertDialog.dismiss()
        }
    }
}
