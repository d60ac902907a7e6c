package app.game.stage

import android.util.Log
import android.view.View
import android.widget.LinearLayout

/**
 * Marks the tapped category as selected, stores its index, id, title and stage count in the
 * config, then reloads the stages.
 */
class CategoryClickListener(val fragment: StageSelectFragment, val selectedParams: LinearLayout.LayoutParams, val defaultParams: LinearLayout.LayoutParams) : View.OnClickListener {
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
        for (button in fragment.categoryButtons) {
            // Only CategoryButton views may use this listener; any other view throws
            // ClassCastException here.
            val tapped = v as StageSelectFragment.CategoryButton
            if (tapped.index == i) {
                // Selected art is category_<playLevel>_2_<position>, so that drawable must exist for
                // every play level and position.
                button.setImageDrawable(fragment.requireActivity().getDrawable(
                    fragment.requireActivity().resources.getIdentifier("category_${fragment.config
                        .playLevel}_2_" + i, "drawable", fragment.requireActivity().packageName)))
                button.setLayoutParams(selectedParams)
                fragment.config.categoryMenuIndex = tapped.index
                fragment.config.categoryMenuId = tapped.catId
                fragment.config.categoryMenuTitle = tapped.title
                fragment.config.categoryMenuStageCount = tapped.stageCT
                // Runs after the config setters so the reloaded stages read the new category.
                fragment.updateStages()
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
