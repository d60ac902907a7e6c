package app.game.stage

import android.view.View
import app.game.stage.GameListFragment.VocAdapter as SubjectVocAdapter
import com.bellevik.amcvoc.R

class SubjectClickListener(val VocAdapter: SubjectVocAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        // The tag holds the row position in vocList; the detail screen replaces content_main for
        // that entry.
        val index = v.tag as Int
        val vf = Game1VocDetailFragment()
        vf.vocId = VocAdapter.fragment.vocabList[index].id
        vf.gameTag = VocAdapter.fragment.gameType
        val fm = VocAdapter.fragment.requireActivity().supportFragmentManager
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.content_main, vf).commit()

    }
}
