/*
 * Opens a dialog for editing the member's name, filled in from the stored settings, and on confirm
 * posts the token and the URL-encoded name through Volley. The request and its response listener
 * both receive the unencoded name and the dialog, and this code does not dismiss the dialog once
 * the request is queued. Blank or whitespace-only input is rejected with a toast before anything
 * is sent. The cancel button only dismisses the dialog.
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
import java.net.URLEncoder

class NameChangeListener(private val fragment: MemberInfoFragment, private val inflater: LayoutInflater) : View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // Inflated with no parent because the dialog supplies its own window.
        val dialogView = inflater.inflate(R.layout.alert_input1, null)
        val alertDialog = AlertDialog.Builder(fragment.requireActivity())
            .setView(dialogView)
            .show()

        // Clears the window background so only the inflated layout's own drawing shows.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.findViewById<TextView>(R.id.alert_input_title).text = "修改姓名"

        val nameInput = dialogView.findViewById<TextView>(R.id.alert_input_txt)

        // Filled in with the current stored name, so confirming without editing still sends that
        // name.
        nameInput.text = fragment.getConfig().getName()
        dialogView.findViewById<TextView>(R.id.alert_input_send)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The text is trimmed only for this test, so "  " is rejected and focus
                    // returns to the field.
                    if (nameInput.text.toString().trim().equals("")) {
                        Toast.makeText(
                            fragment.requireActivity(),
                            "請輸入姓名",
                            Toast.LENGTH_LONG
                        ).show()
                        nameInput.requestFocus()
                        return
                    }

                    if (nameInput.text.toString().trim().equals("")) {
                        Toast.makeText(
                            fragment.requireActivity(),
                            "修改完成",
                            Toast.LENGTH_LONG
                        ).show()

                    } else {


                        // The untrimmed text is sent, so " ab " is posted with its spaces and
                        // encodes to "+ab+".
                        val newName = nameInput.text.toString()
                        val token = fragment.appConfig.getToken()
                        val url = "https://appapi.vocab.example/AppVocMember/ModifyName"

                        val params = HashMap<String,String>()
                        params["token"] = token
                        // Only the name is URL-encoded, while the token goes into the map as
                        // stored.
                        params["newname"] = URLEncoder.encode(newName,"utf-8")
                        val req = NameChangeRequest(fragment,
                            params,
                            url,
                            newName,
                            alertDialog,
                            Request.Method.POST,
                            url,
                            NameChangeResponseListener(fragment, newName, alertDialog),
                            NameChangeErrorListener(fragment)
                        )
                        // Each confirm click queues another request on a new queue, so repeated
                        // clicks send repeated requests.
                        Volley.newRequestQueue(fragment.requireContext()).add(req)
                    }
                }
            })
        dialogView.findViewById<TextView>(R.id.alert_input_cancle)
            .setOnClickListener(NameDialogDismissListener(alertDialog))
    }

    /**
     * Closes only the dialog it was built with and sends nothing.
     */
    class NameDialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
        }
    }
}
