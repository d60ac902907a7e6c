/*
 * Handles taps on the category tiles in the stage menu. It walks fragment.categoryButtons with a
 * 1-based position counter. The tapped position gets the _1_ drawable and selectedParams, its
 * index, id, title and stage count are stored in fragment.config, and refreshStages is called.
 * Every other position gets the _0_ drawable and defaultParams.
 */
package app.game.stage2

import android.util.Log
import android.view.View
import android.widget.LinearLayout

class Game2CategoryClickListener(val fragment: StageMenuFragment, val selectedParams: LinearLayout.LayoutParams, val defaultParams: LinearLayout.LayoutParams) : View.OnClickListener {
    override fun onClick(v: View) {
        Log.d("xxxx cat", "")


        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        params.width = 270
        params.height = 270

        // Show the tapped category as selected and every other category as unselected
        var i = 1;
        // The match needs tapped.index to be 1-based and in categoryButtons order; if no index
        // matches, config is left unchanged and every tile shows as unselected.
        for (button in fragment.categoryButtons) {
            // Only StageCategoryView views may use this listener; any other view throws
            // ClassCastException here.
            val tapped = v as StageMenuFragment.StageCategoryView
            if (tapped.index == i) {
                // Selected art here uses the _1_ suffix, so category_<playLevel>_1_<position> must
                // exist for every position.
                button.setImageDrawable(fragment.requireActivity().getDrawable(
                    fragment.requireActivity().resources.getIdentifier("category_${fragment.config
                        .playLevel}_1_" + i, "drawable", fragment.requireActivity().packageName)))
                button.setLayoutParams(selectedParams)
                fragment.config.categoryMenuIndex = tapped.index
                fragment.config.categoryMenuId = tapped.catId
                fragment.config.categoryMenuTitle = tapped.title
                fragment.config.categoryMenuStageCount = tapped.stageCT
                fragment.refreshStages()
            } else {
                button.setImageDrawable(fragment.requireActivity().getDrawable(
                    fragment.requireActivity().resources.getIdentifier("category_${fragment.config
                        .playLevel}_0_$i", "drawable", fragment.requireActivity().packageName)))

                button.setLayoutParams(defaultParams)
            }
            i++
        }
    }
}
