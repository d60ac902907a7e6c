/*
 * Handles a click by writing one stage value into the config of a StageSelectFragment, then
 * swapping a new GameMainFragment into the R.id.content_main container with a right-to-left slide.
 * The listener holds a fixed index, the fragment and the manager as untyped values, and onClick
 * casts both on every click. By the time a click arrives they must therefore be a
 * StageSelectFragment and a FragmentManager. The index picks the stored value from a fixed table
 * covering 0 through 82, and every case runs the same transaction. The config write happens before
 * the commit, so the value is already set when the replacement is scheduled.
 */
package app.game.stage

import android.view.View
import androidx.fragment.app.FragmentManager
import com.bellevik.amcvoc.R

// Each index sets a stage number, then slides in the game screen.
class SlideNavClickListener (val index: Int, val fragment: Any?, val fragmentManager: Any?): View.OnClickListener {
    /**
     * Runs on each click. The view v is never read, so the result depends only on the index fixed
     * when the listener was built. Clicking twice repeats the same write and queues a second
     * replacement.
     */
    override fun onClick(v: View?) {
        // Indices fall into runs of eleven. In each run the first ten indices pair up onto five
        // consecutive values, and the eleventh takes a value from 1 to 5. The value of a paired
        // index is 6 + 5 × (index / 11) + (index % 11) / 2, using integer division. For example,
        // index 25 gives run 2, offset 3, so 6 + 10 + 1 = 17. The last run stops at 82. Any index
        // below 0 or above 82 reaches the else branch and throws NullPointerException without
        // touching the config or the fragments.
        when (index) {
            // Indices 0 and 1 form the first pair and both store 6. Both casts run on every click.
            // If fragment is null or not a StageSelectFragment, the cast throws before the config
            // changes and no transaction starts. The same holds for fragmentManager, though by
            // then the config has already been written.
            0   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 6 }
                (fragmentManager as FragmentManager).run {
                    // beginTransaction opens a fresh transaction on each click. Repeated clicks
                    // therefore queue separate replacements, each with its own new
                    // GameMainFragment instance.
                    beginTransaction().apply {
                        // The animations are set before replace because custom animations apply
                        // only to operations added after this call. Moving this line below replace
                        // would make the swap happen without the slide.
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        // replace removes every fragment currently added to R.id.content_main and
                        // adds the new one. The transaction is not added to the back stack, so
                        // pressing back does not undo this swap.
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 1 repeats index 0 exactly and stores 6, so two neighbouring buttons lead to
            // the same value.
            1   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 6 }
                (fragmentManager as FragmentManager).run {
                    // commit does not run the transaction at once; it is scheduled for the main
                    // thread. If the host's state has already been saved, commit throws
                    // IllegalStateException, after the config write has already taken effect.
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 2 and 3 store 7. By the formula, run 0 and offset 2 give 6 + 0 + 1 = 7.
            2   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 7 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 3 shares 7 with index 2, because offset 3 divided by 2 rounds down to 1.
            3   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 7 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 4 starts the third pair of the first run and stores 8 (6 + 4 / 2).
            4   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 8 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 5 also stores 8, so both members of the pair build identical transactions.
            5   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 8 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 6 and 7 store 9 (6 + 6 / 2).
            6   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 9 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 7 shares 9 with index 6. The write to categoryMenuStage overwrites whatever
            // value an earlier click left in the config.
            7   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 9 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 8 opens the last pair of the first run and stores 10 (6 + 8 / 2).
            8   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 10 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 9 also stores 10, the highest paired value in the first run.
            9   -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 10 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 10 is the eleventh slot of the first run and does not follow the pairing. It
            // stores 1 and is the only index in the table that writes 1.
            10  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 1 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 11 begins the second run. Run 1 and offset 0 give 6 + 5 + 0 = 11, which
            // continues directly from the 10 stored by index 9.
            11  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 11 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 12 stores 11 too, because offset 1 divided by 2 rounds down to 0.
            12  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 11 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 13 and 14 store 12, from offset 2 in the second run: 11 + 1.
            13  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 12 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 14 matches index 13 and stores 12.
            14  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 12 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 15 stores 13. Offset 4 gives 11 + 4 / 2 = 13.
            15  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 13 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 16, at offset 5, rounds down to the same 13 as index 15.
            16  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 13 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 17 and 18 both store 14 (offsets 6 and 7, 11 + 3).
            17  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 14 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 18 stores 14, the same as index 17.
            18  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 14 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 19 stores 15, the highest paired value of the second run (offset 8, 11 + 4).
            19  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 15 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 20, at offset 9, also stores 15.
            20  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 15 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 21 is the eleventh slot of the second run and stores 2 instead of continuing
            // to 16. The value 16 moves on to indices 22 and 23.
            21  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 2 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 22 starts the third run: 6 + 5 × 2 = 16. The paired values resume where index
            // 20 stopped.
            22  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 16 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 23 stores 16, like index 22.
            23  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 16 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 24 and 25 store 17 (offset 2, 16 + 1).
            24  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 17 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 25, at offset 3 in the third run, rounds down to 17.
            25  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 17 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 26 stores 18 (offset 4, 16 + 2).
            26  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 18 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 27 stores 18, matching index 26.
            27  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 18 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 28 and 29 store 19 (offset 6, 16 + 3).
            28  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 19 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 29 stores 19, like index 28.
            29  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 19 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 30 stores 20, the highest paired value of the third run.
            30  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 20 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 31 also stores 20.
            31  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 20 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 32 is the eleventh slot of the third run and stores 2 again. Indices 21 and 32
            // therefore lead to the same value even though they sit in different runs.
            32  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 2 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 33 opens the fourth run: 6 + 5 × 3 = 21.
            33  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 21 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 34 stores 21, like index 33.
            34  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 21 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 35 stores 22 (offset 2, 21 + 1).
            35  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 22 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 36 repeats 22.
            36  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 22 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 37 and 38 store 23 (offset 4, 21 + 2).
            37  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 23 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 38 stores 23, the same as index 37.
            38  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 23 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 39 stores 24 (offset 6, 21 + 3).
            39  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 24 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 40 also stores 24.
            40  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 24 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 41 stores 25, the highest paired value of the fourth run.
            41  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 25 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 42 also stores 25.
            42  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 25 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 43 is the eleventh slot of the fourth run and stores 3. Index 54 stores the
            // same 3 one run later.
            43  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 3 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 44 opens the fifth run: 6 + 5 × 4 = 26.
            44  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 26 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 45 stores 26, like index 44.
            45  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 26 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 46 and 47 store 27 (offset 2, 26 + 1).
            46  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 27 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 47 matches index 46 and stores 27.
            47  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 27 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 48 stores 28 (offset 4, 26 + 2).
            48  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 28 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 49 also stores 28.
            49  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 28 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 50 and 51 store 29 (offset 6, 26 + 3).
            50  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 29 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 51 stores 29, the same as index 50.
            51  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 29 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 52 stores 30, the highest paired value of the fifth run.
            52  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 30 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 53 also stores 30.
            53  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 30 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 54 is the eleventh slot of the fifth run and stores 3, the same value as index
            // 43.
            54  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 3 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 55 opens the sixth run: 6 + 5 × 5 = 31.
            55  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 31 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 56 stores 31, like index 55.
            56  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 31 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 57 and 58 store 32 (offset 2, 31 + 1).
            57  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 32 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 58 matches index 57 and stores 32.
            58  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 32 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 59 stores 33 (offset 4, 31 + 2).
            59  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 33 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 60 also stores 33.
            60  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 33 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 61 and 62 store 34 (offset 6, 31 + 3).
            61  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 34 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 62 stores 34, the same as index 61.
            62  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 34 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 63 stores 35, the highest paired value of the sixth run.
            63  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 35 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 64 also stores 35.
            64  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 35 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 65 is the eleventh slot of the sixth run and stores 4. Index 76 stores the
            // same 4 one run later.
            65  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 4 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 66 opens the seventh run: 6 + 5 × 6 = 36.
            66  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 36 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 67 stores 36, like index 66.
            67  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 36 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 68 and 69 store 37 (offset 2, 36 + 1).
            68  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 37 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 69 matches index 68 and stores 37.
            69  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 37 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 70 stores 38 (offset 4, 36 + 2).
            70  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 38 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 71 also stores 38.
            71  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 38 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Indices 72 and 73 store 39 (offset 6, 36 + 3).
            72  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 39 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 73 stores 39, the same as index 72.
            73  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 39 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 74 stores 40, the highest paired value of the seventh run.
            74  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 40 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 75 also stores 40.
            75  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 40 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 76 is the eleventh slot of the seventh run and stores 4, the same value as
            // index 65.
            76  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 4 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 77 opens the eighth run, which is shorter than the others: 6 + 5 × 7 = 41.
            77  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 41 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 78 stores 41, like index 77.
            78  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 41 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 79 stores 42 (offset 2, 41 + 1), the highest value anywhere in the table.
            79  -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 42 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 80 also stores 42. It is the last index that follows the paired formula.
            80 -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 42 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 81 sits at offset 4 of the eighth run. The pairing would give 43 here, but
            // this case stores 5, which is also what index 82 stores.
            81 -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 5 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            // Index 82 stores 5, like index 81, and is the highest index handled. Any larger index
            // falls through to the else branch below, which throws NullPointerException.
            82 -> {
                (fragment as StageSelectFragment).config.apply { categoryMenuStage = 5 }
                (fragmentManager as FragmentManager).run {
                    beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        replace(R.id.content_main, GameMainFragment())
                    }.commit()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
