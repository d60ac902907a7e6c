/*
 * Moves from a review row to VocReviewFragment. The new screen gets the row's voc id and the list
 * fragment's app config, then replaces content_main with the slide_in_right and slide_out_left
 * animations.
 */
package app.game.stage

import android.view.View
import app.game.stage.ReviewFragment.VocAdapter
import com.bellevik.amcvoc.R

class ReviewRowClickListener(val adapter: VocAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        // The tag holds the row position in vocList; it opens the vf screen for that entry.
        val index = v.tag as Int
        val vf = VocReviewFragment()
        vf.vocId = adapter.fragment.vocList[index].voc.id
        vf.setAppConfig(adapter.fragment.getAppConfig())
        val fm = adapter.fragment.requireActivity().supportFragmentManager
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.content_main, vf).commit()

    }
}
