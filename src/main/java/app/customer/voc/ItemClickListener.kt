/*
 * Opens a detail fragment for a tapped row, whose view tag must hold its Int index into vocList;
 * the entry's id and vocType are set before the replace.
 */
package app.customer.voc

import android.view.View
import com.bellevik.amcvoc.R

class ItemClickListener(private val owner: CustomerVocFragment.VocAdapter): View.OnClickListener {
    override fun onClick(v: View?) {
        val index = v!!.tag as Int
        val fragment = CustomerVocDetailFragment()
        fragment.vocId = owner.fragment.vocList[index].id
        fragment.vocType = owner.fragment.vocType

        val ft = owner.fragment.requireActivity().supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
        ft.replace(R.id.content_main, fragment)
        ft.commit()
    }
}
