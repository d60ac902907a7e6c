/*
 * Shows a popup with one ranking entry's rank, player name, two game scores and total score. The
 * entry is picked by the Int index held in the tapped view's tag. A nested listener closes the
 * popup from its own button.
 */
package app.customer.voc

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bellevik.amcvoc.R

class RankingPopupListener(private val owner: RankingsFragment.RankingAdapter): View.OnClickListener {
    override fun onClick(v: View?) {
        // The tag must be an Int index into the fragment's rankings; if the tag is missing or has
        // another type, the cast throws.
        val index = v!!.tag as Int
        val inflater = LayoutInflater.from(owner.fragment.requireActivity())
        val dialogView = inflater.inflate(R.layout.rankings_pop, null)
        val dialog = AlertDialog.Builder(owner.fragment.requireActivity())
            .setView(dialogView)
            .show()

        // Each label is joined with its value by string concatenation, so a null value would show
        // as the text "null".
        dialogView.findViewById<TextView>(R.id.tv_rankingspop_title).text = "名次 " + owner.fragment.rankings[index].rank

        val name = dialogView.findViewById<TextView>(R.id.tv_rankingspop_name)
        name.text = "使用者姓名：" + owner.fragment.rankings[index].playerName

        val game3score = dialogView.findViewById<TextView>(R.id.tv_rankingspop_game3score)
        game3score.text = "記憶挑戰積分：" + owner.fragment.rankings[index].game3Score

        val game4score = dialogView.findViewById<TextView>(R.id.tv_rankingspop_game4score)
        game4score.text = "活用競賽積分：" + owner.fragment.rankings[index].game4Score

        val scoreTotal = dialogView.findViewById<TextView>(R.id.tv_rankingspop_scoreTotal)
        scoreTotal.text = "總積分：" + owner.fragment.rankings[index].totalScore

        dialogView.findViewById<TextView>(R.id.tv_rankingspop_btn).setOnClickListener(RankingPopupDismissListener(dialog))

        // Clears the window background so only the popup layout's own drawing appears.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dismisses only the popup it was built with.
     */
    class RankingPopupDismissListener(private val dialog: AlertDialog): View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }

    }
}
