package app.game.stage

import android.view.View
import app.game.stage.ReviewFragment.VocAdapter
import com.bellevik.amcvoc.R

class StageClickListener(val VocAdapter: VocAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        // The tag holds the row position in vocList; it opens the review screen for that entry.
        val index = v.tag as Int
        val vf = VocReviewFragment()
        vf.vocId = VocAdapter.fragment.vocList[index].voc.id
        vf.setAppConfig(VocAdapter.fragment.getAppConfig())
        val fm = VocAdapter.fragment.requireActivity().supportFragmentManager
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.content_main, vf).commit()

    }
}
