/*
 * Opens the shared VocReviewFragment from a game-2 review row. The new screen gets the row's voc
 * id, the marker "game2" and the list fragment's config from getConfig, then replaces content_main
 * with the slide_in_right and slide_out_left animations.
 */
package app.game.stage2

import android.view.View
import app.game.stage.VocReviewFragment
import app.game.stage2.ReviewFragment.VocAdapter
import com.bellevik.amcvoc.R

class ReviewRowClickListener(val adapter: VocAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        // The tag holds the row position in vocList.
        val index = v.tag as Int
        val vf = VocReviewFragment()
        vf.vocId = adapter.fragment.vocList[index].voc.id
        // Tells the shared vf screen that it was opened from game2.
        vf.fromGame = "game2"
        vf.setAppConfig(adapter.fragment.getConfig())
        val fm = adapter.fragment.requireActivity().supportFragmentManager
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.content_main, vf).commit()

    }
}
