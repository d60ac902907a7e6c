package app.game.play

import android.view.View
import app.game.stage.VocReviewFragment
import com.bellevik.amcvoc.R

class Game3StartListener(val VocAdapter: ReviewFragment.ReviewAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        val index = v.tag as Int
        val vf = VocReviewFragment()
        // Game3 rows hold the entry under voc; the tag gives the row position.
        vf.vocId = VocAdapter.fragment.questions[index].voc.id
        // Tells the shared review screen that it was opened from game3.
        vf.fromGame = "game3"
        vf.setAppconfig(VocAdapter.fragment.getAppconfig())
        val fm = VocAdapter.fragment.requireActivity().supportFragmentManager
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(
            R.id.content_main,
            vf
        ).commit()

    }
}
