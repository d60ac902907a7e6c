/*
 * Being in this package is what lets the bare MainFragment() calls below resolve without an
 * import. The fully qualified app.game.stage2.MainFragment() calls in the position 10 and 21
 * branches name that same class.
 */
package app.game.stage2

import android.view.View
import com.bellevik.amcvoc.R
import androidx.fragment.app.FragmentManager

// Stores the stage for the clicked position, then shows MainFragment with a slide animation.
class NavClickListener(val position: Int, val fragment: StageMenuFragment, val fragmentManager: FragmentManager): View.OnClickListener {
    /**
     * position is fixed when the listener is built, so one view always maps to one stage. v is
     * never read, so a null view is accepted. Each click builds a new MainFragment, so a second
     * click runs the whole sequence again with a fresh instance.
     */
    override fun onClick(v: View?) {
        // Positions 0 to 82 are grouped in steps of 11. With k = position / 11 and r = position %
        // 11, r from 0 to 9 gives stage 6 + 5k + r / 2, and r = 10 gives stage 1 + (k + 1) / 2.
        // Example: position 47 has k = 4 and r = 3, so 6 + 20 + 1 = 27. Position 43 has k = 3 and
        // r = 10, so 1 + 2 = 3. Only positions 81 and 82 fall outside both rules, and both give
        // stage 5.
        when (position)
        {
            // First group, k = 0: positions 0 to 9 give stages 6 to 10, two positions per stage.
            // Position 9 gives 6 + 9 / 2 = 10.
            0 -> {
                // The stage is written before the fragment calls. If any later call throws, the
                // new stage still stays stored.
                fragment.config.setCategoryMenuStage(6)
                // Every branch repeats this same sequence on fragmentManager, and only the
                // number passed to setCategoryMenuStage differs. A change to the animations, the container id
                // or the fragment has to be made in all 83 branches to keep them alike.
                val ft = fragmentManager.beginTransaction()
                // The two-argument form sets only the enter and exit animations: the new fragment
                // slides in from the right and the outgoing one slides out to the left. Animations
                // apply only to operations added after this call, so it has to come before
                // replace. No pop animations are set, and no addToBackStack call follows, so this
                // transaction is not recorded for the Back button.
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                // replace removes every fragment currently attached to the R.id.content_main
                // container of this manager and adds the new MainFragment there. If the stage menu
                // sits in that container, this call takes it down. No tag is given, so the new
                // fragment can be found again only by its container id.
                ft.replace(R.id.content_main, MainFragment())
                // commit does not apply the change at once. The manager runs it later on the main
                // thread, so code right after onClick still sees the old fragment. If the host has
                // already saved its state, commit throws IllegalStateException out of onClick, and
                // by then the stage written above is already stored.
                ft.commit()

            }
            // Position 1 shares stage 6 with position 0. With r = 1, integer division makes r / 2
            // equal 0, so the pair (0, 1) gives 6 + 0 + 0 = 6. Within a group, positions 2m and 2m
            // + 1 always land on the same stage.
            1 -> {
                fragment.config.setCategoryMenuStage(6)
                // Each click opens its own transaction from fragmentManager. A FragmentTransaction
                // may be committed only once, so keeping ft and reusing it on a later click would
                // throw.
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                // The new MainFragment is built with no arguments Bundle. The only value that
                // differs between positions is the one passed to setCategoryMenuStage, and the
                // fragment object itself carries nothing position-specific.
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Position 2 starts the second pair of group 0. With r = 2, r / 2 is 1, so the stage
            // is 6 + 0 + 1 = 7.
            2 -> {
                fragment.config.setCategoryMenuStage(7)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            3 -> {
                // Position 3 has r = 3, and 3 / 2 truncates to 1, giving 6 + 0 + 1 = 7, the same
                // stage as position 2.
                fragment.config.setCategoryMenuStage(7)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            4 -> {
                // Position 4 has r = 4, so 4 / 2 = 2 and the stage is 6 + 0 + 2 = 8.
                fragment.config.setCategoryMenuStage(8)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            5 -> {
                fragment.config.setCategoryMenuStage(8)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            6 -> {
                // Position 6 has r = 6, so 6 / 2 = 3 and the stage is 6 + 0 + 3 = 9. Position 7
                // follows with 7 / 2 = 3 and gets the same 9.
                fragment.config.setCategoryMenuStage(9)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            7 -> {
                fragment.config.setCategoryMenuStage(9)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            8 -> {
                // Position 8 has r = 8, so 8 / 2 = 4 and the stage is 6 + 0 + 4 = 10. Positions 8
                // and 9 are the last pair of group 0 before its r = 10 slot.
                fragment.config.setCategoryMenuStage(10)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            9 -> {
                fragment.config.setCategoryMenuStage(10)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Position 10 is the first r = 10 slot and sets stage 1, not 11. The numbering of the
            // next group picks up at 11 with position 11.
            10 -> {
                // With k = 0 the second rule gives 1 + (0 + 1) / 2 = 1 + 0 = 1, because integer
                // division drops the half. Stage 1 is stored by this position alone. Every other
                // stage from 2 to 42 is stored by exactly two positions.
                fragment.config.setCategoryMenuStage(1)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                // The fully qualified name resolves to the same class as the plain MainFragment()
                // in the other branches. Swapping one form for the other changes nothing unless
                // another MainFragment is imported into this file.
                ft.replace(R.id.content_main, app.game.stage2.MainFragment())
                ft.commit()
            }
            // Group k = 1: positions 11 to 20 give stages 11 to 15. Position 20 gives 6 + 5 + 9 /
            // 2 = 15.
            11 -> {
                // Position 11 is k = 1 and r = 0, so 6 + 5 + 0 = 11. Each group k begins at stage
                // 6 + 5k, so group 1 continues right after group 0's last stage, 10.
                fragment.config.setCategoryMenuStage(11)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            12 -> {
                fragment.config.setCategoryMenuStage(11)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            13 -> {
                // Position 13 has k = 1 and r = 2, so 6 + 5 + 1 = 12. Position 14 has r = 3 and
                // also gives 12.
                fragment.config.setCategoryMenuStage(12)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            14 -> {
                fragment.config.setCategoryMenuStage(12)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            15 -> {
                // Position 15 has r = 4, so 6 + 5 + 2 = 13. Position 16, with r = 5, truncates to
                // the same 13.
                fragment.config.setCategoryMenuStage(13)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            16 -> {
                fragment.config.setCategoryMenuStage(13)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            17 -> {
                // Position 17 has r = 6, so 6 + 5 + 3 = 14. Position 18 repeats 14.
                fragment.config.setCategoryMenuStage(14)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            18 -> {
                fragment.config.setCategoryMenuStage(14)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            19 -> {
                // Position 19 has r = 8, so 6 + 5 + 4 = 15. Stage 15 is the last of group 1.
                fragment.config.setCategoryMenuStage(15)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            20 -> {
                fragment.config.setCategoryMenuStage(15)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Position 21 is the r = 10 slot of group 1, so it sets 1 + 2 / 2 = 2. The group after
            // it starts at 22 with stage 16.
            21 -> {
                fragment.config.setCategoryMenuStage(2)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, app.game.stage2.MainFragment())
                ft.commit()
            }
            // Group k = 2: positions 22 to 31 give stages 16 to 20.
            22 -> {
                // Position 22 is k = 2 and r = 0, so 6 + 10 + 0 = 16, one past stage 15, where
                // group 1 stopped.
                fragment.config.setCategoryMenuStage(16)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            23 -> {
                fragment.config.setCategoryMenuStage(16)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            24 -> {
                // Position 24 has k = 2 and r = 2, so 6 + 10 + 1 = 17. Position 25, with r = 3,
                // gives the same 17.
                fragment.config.setCategoryMenuStage(17)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            25 -> {
                fragment.config.setCategoryMenuStage(17)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            26 -> {
                fragment.config.setCategoryMenuStage(18)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            27 -> {
                // Position 27 has r = 5, and 5 / 2 truncates to 2, so 6 + 10 + 2 = 18. That
                // matches position 26, where r = 4.
                fragment.config.setCategoryMenuStage(18)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            28 -> {
                fragment.config.setCategoryMenuStage(19)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            29 -> {
                fragment.config.setCategoryMenuStage(19)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            30 -> {
                // Position 30 has r = 8, so 6 + 10 + 4 = 20. Position 31, with r = 9 and 9 / 2 =
                // 4, gives the same 20.
                fragment.config.setCategoryMenuStage(20)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            31 -> {
                fragment.config.setCategoryMenuStage(20)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Position 32 sets stage 2, the same as position 21. From here on, each low stage is
            // shared by two r = 10 slots: 43 and 54 give 3, and 65 and 76 give 4.
            32 -> {
                // Position 32 has k = 2 and r = 10, so 1 + (2 + 1) / 2 = 1 + 1 = 2. The half left
                // by 3 / 2 is dropped, which is why this slot repeats stage 2 from position 21.
                fragment.config.setCategoryMenuStage(2)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }

            // Group k = 3: positions 33 to 42 give stages 21 to 25.
            33 -> {
                // Position 33 is k = 3 and r = 0, so 6 + 15 + 0 = 21, the first stage of group 3.
                fragment.config.setCategoryMenuStage(21)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            34 -> {
                fragment.config.setCategoryMenuStage(21)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            35 -> {
                fragment.config.setCategoryMenuStage(22)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            36 -> {
                fragment.config.setCategoryMenuStage(22)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            37 -> {
                // Position 37 has k = 3 and r = 4, so 6 + 15 + 2 = 23. Position 38 shares 23.
                fragment.config.setCategoryMenuStage(23)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            38 -> {
                fragment.config.setCategoryMenuStage(23)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            39 -> {
                fragment.config.setCategoryMenuStage(24)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            40 -> {
                fragment.config.setCategoryMenuStage(24)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            41 -> {
                // Position 41 has r = 8, so 6 + 15 + 4 = 25. Positions 41 and 42 close group 3
                // before the r = 10 slot at 43.
                fragment.config.setCategoryMenuStage(25)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            42 -> {
                fragment.config.setCategoryMenuStage(25)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            43 -> {
                fragment.config.setCategoryMenuStage(3)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Group k = 4: positions 44 to 53 give stages 26 to 30.
            44 -> {
                // Position 44 is k = 4 and r = 0, so 6 + 20 + 0 = 26.
                fragment.config.setCategoryMenuStage(26)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            45 -> {
                fragment.config.setCategoryMenuStage(26)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            46 -> {
                fragment.config.setCategoryMenuStage(27)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            47 -> {
                fragment.config.setCategoryMenuStage(27)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            48 -> {
                // Position 48 has k = 4 and r = 4, so 6 + 20 + 2 = 28. Position 49 shares it.
                fragment.config.setCategoryMenuStage(28)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            49 -> {
                fragment.config.setCategoryMenuStage(28)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            50 -> {
                fragment.config.setCategoryMenuStage(29)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            51 -> {
                fragment.config.setCategoryMenuStage(29)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            52 -> {
                // Position 52 has r = 8, so 6 + 20 + 4 = 30. Positions 52 and 53 are the last pair
                // of group 4.
                fragment.config.setCategoryMenuStage(30)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            53 -> {
                fragment.config.setCategoryMenuStage(30)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            54 -> {
                // Position 54 has k = 4 and r = 10, so 1 + 5 / 2 = 1 + 2 = 3. This is the second
                // and last slot for stage 3, after position 43.
                fragment.config.setCategoryMenuStage(3)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Group k = 5: positions 55 to 64 give stages 31 to 35.
            55 -> {
                // Position 55 is k = 5 and r = 0, so 6 + 25 + 0 = 31.
                fragment.config.setCategoryMenuStage(31)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            56 -> {
                fragment.config.setCategoryMenuStage(31)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            57 -> {
                fragment.config.setCategoryMenuStage(32)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            58 -> {
                fragment.config.setCategoryMenuStage(32)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            59 -> {
                // Position 59 has k = 5 and r = 4, so 6 + 25 + 2 = 33. Position 60 shares 33.
                fragment.config.setCategoryMenuStage(33)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            60 -> {
                fragment.config.setCategoryMenuStage(33)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            61 -> {
                fragment.config.setCategoryMenuStage(34)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            62 -> {
                fragment.config.setCategoryMenuStage(34)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            63 -> {
                // Position 63 has r = 8, so 6 + 25 + 4 = 35. Positions 63 and 64 end group 5.
                fragment.config.setCategoryMenuStage(35)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            64 -> {
                fragment.config.setCategoryMenuStage(35)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            65 -> {
                // Position 65 has k = 5 and r = 10, so 1 + 6 / 2 = 1 + 3 = 4.
                fragment.config.setCategoryMenuStage(4)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Group k = 6: positions 66 to 75 give stages 36 to 40.
            66 -> {
                // Position 66 is k = 6 and r = 0, so 6 + 30 + 0 = 36.
                fragment.config.setCategoryMenuStage(36)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            67 -> {
                fragment.config.setCategoryMenuStage(36)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            68 -> {
                fragment.config.setCategoryMenuStage(37)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            69 -> {
                fragment.config.setCategoryMenuStage(37)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            70 -> {
                // Position 70 has k = 6 and r = 4, so 6 + 30 + 2 = 38. Position 71 shares 38.
                fragment.config.setCategoryMenuStage(38)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            71 -> {
                fragment.config.setCategoryMenuStage(38)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            72 -> {
                fragment.config.setCategoryMenuStage(39)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            73 -> {
                fragment.config.setCategoryMenuStage(39)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            74 -> {
                // Position 74 has r = 8, so 6 + 30 + 4 = 40. Positions 74 and 75 end group 6.
                fragment.config.setCategoryMenuStage(40)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            75 -> {
                fragment.config.setCategoryMenuStage(40)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            76 -> {
                // Position 76 has k = 6 and r = 10, so 1 + 7 / 2 = 1 + 3 = 4. The dropped half
                // makes this the second slot for stage 4, after position 65.
                fragment.config.setCategoryMenuStage(4)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Group k = 7 has only four positions, 77 to 80, giving stages 41 and 42. Position 80
            // gives 6 + 35 + 3 / 2 = 42.
            77 -> {
                // Position 77 is k = 7 and r = 0, so 6 + 35 + 0 = 41, the start of the short last
                // group.
                fragment.config.setCategoryMenuStage(41)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            78 -> {
                fragment.config.setCategoryMenuStage(41)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            79 -> {
                // Position 79 has k = 7 and r = 2, so 6 + 35 + 1 = 42. Stage 42 is the highest
                // value any branch stores.
                fragment.config.setCategoryMenuStage(42)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            80 -> {
                fragment.config.setCategoryMenuStage(42)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            // Positions 81 and 82 both set stage 5 and are the last accepted positions. Stage 5 is
            // reached only here, not through an r = 10 slot.
            81 -> {
                // Position 81 has k = 7 and r = 4, so the first rule would give 6 + 35 + 2 = 43.
                // This branch stores 5 instead. Any arithmetic form of this when therefore has to
                // keep 81 and 82 as explicit cases.
                fragment.config.setCategoryMenuStage(5)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            82 -> {
                // Position 82 has r = 5, which the first rule would also turn into 43. Here it
                // gets stage 5 like position 81. Counting all branches, 83 positions cover stages
                // 1 to 42: one position for stage 1 and two for each of the other 41 stages.
                fragment.config.setCategoryMenuStage(5)
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                ft.replace(R.id.content_main, MainFragment())
                ft.commit()
            }
            else->{
                // Any position below 0 or above 82 throws NullPointerException from inside the
                // click handler. No stage is stored and nothing is shown for it, and the exception
                // leaves onClick uncaught.
                throw NullPointerException()
            }

        }

    }
}
