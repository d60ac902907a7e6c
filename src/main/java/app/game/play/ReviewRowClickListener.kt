/*
 * Click handler for review rows that opens VocReviewFragment for the tapped question in the
 * activity's main content area.
 */
package app.game.play

import android.view.View
import app.game.stage.VocReviewFragment
import com.bellevik.amcvoc.R

class ReviewRowClickListener(val adapter: ReviewFragment.ReviewAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        // The row view's tag must be an Int row index, and any other tag type throws
        // ClassCastException here.
        val index = v.tag as Int
        val review = VocReviewFragment()
        // Game3 rows hold the entry under voc; the tag gives the row position.
        review.vocId = adapter.fragment.questions[index].voc.id
        // Tells the shared review screen that it was opened from game3.
        review.fromGame = "game3"
        review.setAppConfig(adapter.fragment.getAppconfig())
        val fm = adapter.fragment.requireActivity().supportFragmentManager
        // The transaction has no addToBackStack, so Back does not return to the review list.
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(
            R.id.content_main,
            review
        ).commit()

    }
}
