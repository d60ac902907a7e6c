/*
 * Opens Game1VocDetailFragment for a tapped word row. It passes the row's id from vocabList and
 * the list's gameType as gameTag, and the screen slides in with the slide_in_right and
 * slide_out_left animations.
 */
package app.game.stage

import android.view.View
import app.game.stage.GameListFragment.VocAdapter
import com.bellevik.amcvoc.R

class WordRowClickListener(val adapter: VocAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        // The tag holds the row position in vocList; the detail screen replaces content_main for
        // that entry.
        val index = v.tag as Int
        val vf = Game1VocDetailFragment()
        vf.vocId = adapter.fragment.vocabList[index].id
        vf.gameTag = adapter.fragment.gameType
        val fm = adapter.fragment.requireActivity().supportFragmentManager
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.content_main, vf).commit()

    }
}
