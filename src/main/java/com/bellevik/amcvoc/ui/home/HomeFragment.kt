/*
 * Builds the home screen from stored user settings. On view creation it loads UserSettings from
 * the "data" preferences and sizes the level image and two score rings from the screen height. It
 * resets the two daily challenge counters when the date changes, then picks icons and click
 * listeners for the two challenge images from their status and remaining chances. It also creates
 * a TextToSpeech engine, reconciles the stored database version, and starts a short timer that
 * sizes two percent bars once the views have widths. HomeClickRouter carries an integer route and
 * this fragment; each click opens the drawer, swaps another fragment into content_main, or plays a
 * test sound or sentence. dataStore is set in onCreateView, and levelColor and several routes
 * depend on that having happened.
 */
package com.bellevik.amcvoc.ui.home

import android.content.Context
import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.bellevik.amcvoc.MainActivity
import com.bellevik.amcvoc.R

import app.game.widget.ProgressRingView
import app.game.widget.ScoreRingView
import app.game.widget.SoundStartListener
import app.game.widget.SpeechHelper
import app.game.widget.UserSettings
import app.ui.speech.TtsInitListener
import app.db.DatabaseHelper
import app.customer.voc.CustomerVocFragment
import app.customer.voc.MemberFirstFragment
import app.customer.voc.MemberInfoFragment
import app.customer.voc.MemberVerificationFragment
import app.customer.voc.SetLevelFragment
import app.game.stage.StageSelectFragment
import app.game.stage2.StageMenuFragment

import unnamed.GameIconClickListener

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Fragment shown in content_main; every onCreateView rebuilds its view and reassigns the lateinit
 * view fields below.
 */
class HomeFragment : Fragment() {

    //region Field
    var dataStore: UserSettings? = null
    // a field, because TtsInitListener (Java) reads it directly
    @JvmField var speechHelper: SpeechHelper = SpeechHelper()

    /**
     * Found on the activity rather than in this fragment's layout; route 2 of HomeClickRouter
     * opens it.
     */
    lateinit var drawerLayout: DrawerLayout

    /**
     * Like the other lateinit views, this is assigned only in onCreateView; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var homeGame12Image: ImageView
    lateinit var homeGame3Image: ImageView
    lateinit var homeGame4Image: ImageView

    lateinit var brainImage: ImageView
    lateinit var setLevelView: View
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // region Load dataStoreger
        if(dataStore == null) {
            // The daily reset below reads and writes the game34checkDate key of this same
            // preferences file, through rec.sharedPreferences.
            val preferences = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE)
            dataStore = UserSettings(preferences)
        }
        // endregion

        // region 處理進度Dialog
        val progressDialog = UserSettings.progressDialog
        // A dialog held statically on UserSettings is closed here if it is still showing, so it
        // does not stay over the home screen.
        progressDialog?.let {
            if(it.isShowing) {
                it.dismiss()
            }
        }
        // endregion
        drawerLayout = requireActivity().findViewById(R.id.drawer_layout)
        // Inflate the layout.
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        // The display's full pixel height sets every size below. For example, a 2000 px tall
        // screen gives a 1000 px level image and 800 px rings.
        val dm = DisplayMetrics()
        // Cannot be null here, because the block above assigns dataStore whenever it is null.
        val rec = dataStore!!
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        // get height
        val arcAreaHeight = dm.heightPixels

        // region 玩家等級
        homeGame12Image = root.findViewById(R.id.iv_home_game12)
        // Levels 1 to 4 each select their own circle drawable; any other level keeps the image set
        // in the layout.
        if (rec.playLevel == 1) {
            homeGame12Image.setImageResource(R.drawable.home_circle_1)
        } else if (rec.playLevel == 2) {
            homeGame12Image.setImageResource(R.drawable.home_circle_2)
        } else if (rec.playLevel == 3) {
            homeGame12Image.setImageResource(R.drawable.home_circle_3)
        } else if (rec.playLevel == 4) {
            homeGame12Image.setImageResource(R.drawable.home_circle_4)
        }
        // Only the height is changed; the width stays as the layout sets it.
        homeGame12Image.layoutParams.run {
            height = (arcAreaHeight * 0.5).toInt()
        }

        // endregion

        // region 英文字比數 progress
        val arcSize = (arcAreaHeight * 0.4).toInt()
        // Both ring containers are made square at arcSize. For example, 1500 px of height gives
        // 600 x 600.
        val game1ArcLayout = root.findViewById<LinearLayout>(R.id.ll_home_game1arc)
        game1ArcLayout.layoutParams.width = arcSize
        game1ArcLayout.layoutParams.height = arcSize
        // The ring's maximum size matches its container, and its arc comes from
        // game1FinishPercent; invalidate asks for a redraw with the new percent.
        val scoreRingView = ScoreRingView(requireContext())
        scoreRingView.maxWidth = ((arcAreaHeight * 0.4).toFloat())
        scoreRingView.maxHeight = ((arcAreaHeight * 0.4).toFloat())
        scoreRingView.setScorePercent(rec.game1FinishPercent)
        scoreRingView.invalidate()
        game1ArcLayout.addView(scoreRingView)

        // 單字 game2
        val game2ArcLayout = root.findViewById<LinearLayout>(R.id.ll_home_game2arc)
        game2ArcLayout.layoutParams.width = arcSize
        game2ArcLayout.layoutParams.height = arcSize
        // Same setup as the score ring above, but it shows game2FinishPercent in a
        // ProgressRingView.
        val progressRingView = ProgressRingView(requireContext())
        progressRingView.maxWidth = ((arcAreaHeight * 0.4).toFloat())
        progressRingView.maxHeight = ((arcAreaHeight * 0.4).toFloat())
        val game2Percent = rec.game2FinishPercent
        progressRingView.setScorePercent(game2Percent)
        progressRingView.invalidate()
        game2ArcLayout.addView(progressRingView)

        // Given the ring height so the brain image lines up with the two rings.
        brainImage = root.findViewById(R.id.iv_home_brain)
        brainImage.layoutParams.height = arcSize

        //endregion

        // region Daily challenge reset
        // 過了一天要重新記錄挑戰狀態
        if(rec.getGame3Status() != null && rec.getGame3Status() == "Enabled" || rec.game4Status != null && rec.game4Status == "Enabled") {
            // The pattern keeps only the day, so the check below changes at most once per calendar
            // day in the device's default time zone.
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            var today = ""
            try {
                today = sdf.format(Date())
            } catch (e: Exception) {
                println(e)
            }
            val pref = rec.sharedPreferences
            // A missing key yields "", which differs from any formatted date, so the first run
            // always resets both counters.
            val checkDate = pref.getString("game34checkDate", "")
            if (today != (checkDate ?: "")) {
                // Both counters go back to 5 together, even when only one challenge is enabled.
                // commit() writes the date synchronously, so a view recreated later the same day
                // skips the reset.
                rec.game3Chance = 5
                rec.game4Chance = 5
                rec.sharedPreferences.edit().putString("game34checkDate", today).commit()
            }
        }
        //endregion

        // region game 4
        homeGame4Image = root.findViewById(R.id.iv_home_game4)
        // When enabled, chances 1 to 5 each pick a numbered icon and keep listener code 2. Zero or
        // fewer shows the icon0 image with code 0, and more than 5 shows the lock icon with code
        // 1. When not enabled, the layout image stays and the code is 3. For example, 3 chances
        // gives home_game4_icon3 with code 2.
        if("Enabled" == rec.game4Status) {
            // Set first as the default; a View keeps only its last listener, so the branches below
            // can replace it.
            homeGame4Image.setOnClickListener(GameIconClickListener(2, this))
            if (rec.game4Chance > 0) {
                if (rec.game4Chance == 1) {
                    homeGame4Image.setImageResource(R.drawable.home_game4_icon1)
                } else if (rec.game4Chance == 2) {
                    homeGame4Image.setImageResource(R.drawable.home_game4_icon2)
                } else if (rec.game4Chance == 3) {
                    homeGame4Image.setImageResource(R.drawable.home_game4_icon3)
                } else if (rec.game4Chance == 4) {
                    homeGame4Image.setImageResource(R.drawable.home_game4_icon4)
                } else if (rec.game4Chance == 5) {
                    homeGame4Image.setImageResource(R.drawable.home_game4_icon5)
                } else {
                    // Reached only when game4Chance is above 5, since 1 to 5 and values of 0 or
                    // less are handled elsewhere.
                    homeGame4Image.setImageResource(R.drawable.home_game4_icon_lock)
                    homeGame4Image.setOnClickListener(GameIconClickListener(1, this))
                }
            } else {
                homeGame4Image.setImageResource(R.drawable.home_game4_icon0)
                homeGame4Image.setOnClickListener(GameIconClickListener(0, this))
            }
        }
        else {
            homeGame4Image.setOnClickListener(GameIconClickListener(3, this))
        }
        val game4ScoreTxt = root.findViewById<TextView>(R.id.tv_home_game4_scoreTxt2)
        // Shows the stored score as plain integer text, with no formatting.
        game4ScoreTxt.text = rec.game4Score.toString()
        //endregion

        //region  home game 3

        homeGame3Image = root.findViewById(R.id.iv_home_game3)
        // Same scheme as game 4. The enabled default is code 6, more than 5 chances gives code 5,
        // zero or fewer gives code 4, and not enabled gives code 7.
        if("Enabled" == rec.getGame3Status()) {
            homeGame3Image.setOnClickListener(GameIconClickListener(6, this))
            if (rec.game3Chance > 0) {
                if (rec.game3Chance == 1) {
                    homeGame3Image.setImageResource(R.drawable.home_game3_icon1)
                } else if (rec.game3Chance == 2) {
                    homeGame3Image.setImageResource(R.drawable.home_game3_icon2)
                } else if (rec.game3Chance == 3) {
                    homeGame3Image.setImageResource(R.drawable.home_game3_icon3)
                } else if (rec.game3Chance == 4) {
                    homeGame3Image.setImageResource(R.drawable.home_game3_icon4)
                } else if (rec.game3Chance == 5) {
                    homeGame3Image.setImageResource(R.drawable.home_game3_icon5)
                } else {
                    homeGame3Image.setImageResource(R.drawable.home_game3_icon_lock)
                    homeGame3Image.setOnClickListener(GameIconClickListener(5, this))
                }
            } else {
                homeGame3Image.setImageResource(R.drawable.home_game3_icon0)
                homeGame3Image.setOnClickListener(GameIconClickListener(4, this))
            }
        }
        else {
            homeGame3Image.setOnClickListener(GameIconClickListener(7, this))
        }

        val game3ScoreTxt = root.findViewById<TextView>(R.id.tv_home_game3_scoreTxt2)
        game3ScoreTxt.text = rec.game3Score.toString()
        // endregion

        //region  音效
        speechHelper = SpeechHelper()
        val ttsInitListener = TtsInitListener(this)

        // TextToSpeech starts asynchronously and reports to ttsInitListener when it is ready;
        // speech requested before then may not play.
        speechHelper.tts = TextToSpeech(context, ttsInitListener)
        //endregion

        // 重設目前版本
        if(rec.dbVersion == 0) {
            rec.dbVersion = 7
            if(rec.game1FinishPercent > 0) {
                (requireActivity() as MainActivity).resetConfig()
            }
            else if(rec.game2FinishPercent > 0) {
                (requireActivity() as MainActivity).resetConfig()
            }
        }
        else if(rec.dbVersion != 7) {
            rec.dbVersion = 7
            (requireActivity() as MainActivity).resetConfig()
        }

        // 第一關
        setLevelView = root.findViewById(R.id.v_home_setlevel)
        // Route codes used here: 1 opens SetLevelFragment, 2 the drawer, 3 CustomerVocFragment, 4
        // StageSelectFragment, 5 StageMenuFragment, 6 the member screens, and 7, 8 and 0 the test
        // actions.
        setLevelView.setOnClickListener(HomeClickRouter(1, this))

        root.findViewById<ImageView>(R.id.iv_home_leftmenu).setOnClickListener(HomeClickRouter(2, this))

        // --- 右上角設定點點點 ---
        root.findViewById<ImageView>(R.id.iv_home_rightmenu).setOnClickListener(HomeClickRouter(3, this))

        // 閃爍動畫
        val anim = ScaleAnimation(1f, 0.98f,1f, 0.98f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // The animation shrinks to 98% around the view's centre over 900 ms, then reverses,
        // without end. The one instance is started on four views.
        anim.duration = 900
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE


        // region 找單字文字
        // 單字圖片1
        val game1TextImage = root.findViewById<ImageView>(R.id.iv_home_text1)
        val resources = requireActivity().resources
        // The drawable name is built from the level, so level 3 gives home_game1_text3.
        // getIdentifier returns 0 for an unknown name, and getDrawable then throws
        // Resources.NotFoundException.
        val game1TextId = resources.getIdentifier("home_game1_text" + rec.playLevel,"drawable", requireActivity().packageName)
        game1TextImage.setImageDrawable(resources.getDrawable(game1TextId, requireActivity().theme))
        game1TextImage.startAnimation(anim) // 閃爍動畫
        game1TextImage.setOnClickListener(HomeClickRouter(4, this))

        // 單字文字百分比
        val decimalFormat = DecimalFormat("##0")
        val game1ProgressTxt = root.findViewById<TextView>(R.id.tv_home_text1_percent)
            game1ProgressTxt.startAnimation(anim)
            // Uses the same level colour as the game 2 percent text below.
            game1ProgressTxt.setTextColor(levelColor())
            game1ProgressTxt.text = "${decimalFormat.format(rec.game1FinishPercent)}%"
        //endregion

        // region 句型文字
        // 句型圖片 2
        val game2Resources = requireActivity().resources
        val game2TextImage = root.findViewById<ImageView>(R.id.iv_home_text2)
        val game2TextId = game2Resources.getIdentifier("home_game2_text" + rec.playLevel,"drawable",requireActivity().packageName)
        // Loads through the same activity Resources as game2Resources, read earlier into
        // resources.
        game2TextImage.setImageDrawable(resources.getDrawable(game2TextId, requireActivity().theme))
        game2TextImage.startAnimation(anim) // 閃爍動畫
        game2TextImage.setOnClickListener(HomeClickRouter(5, this))


        // 句型文字百分比
        val game2ProgressTxt = root.findViewById<TextView>(R.id.tv_home_text2_percent)

            game2ProgressTxt.startAnimation(anim)
            game2ProgressTxt.setTextColor(levelColor())
            game2ProgressTxt.text = "${decimalFormat.format(rec.game2FinishPercent)}%"
        //endregion

        // 玩家名字
        val nameView = root.findViewById<TextView>(R.id.tv_home_name)
        val nameResources = requireActivity().resources
        // The name background follows the level, so level 2 uses bg_home_name2; an unknown level
        // throws in the same way as the text images.
        val nameBackgroundId = nameResources.getIdentifier("bg_home_name" + rec.playLevel,"drawable",requireActivity().packageName)
        nameView.background = resources.getDrawable(nameBackgroundId, requireActivity().theme)
        // An empty stored name shows a fixed prompt instead, and tapping it runs route 6, which
        // picks a member screen.
        nameView.text = if(rec.name == "") "請登入" else rec.name
        nameView.setOnClickListener(HomeClickRouter(6, this))


        // region 迷你進度條
        val countDownTimer = object : CountDownTimer(300, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                val decimalFormat = DecimalFormat("##0")

                //region Game4Score
                if (dataStore!!.game4FinishPercent >= 0) {
                    val game4PercentTrack = root.findViewById<TextView>(R.id.iv_home_game4_percent2)
                    // Each percent is 1.05% of the track width. For example, a 400 px track gives
                    // 4.2 px per percent, so 50% fills 210 px.
                    val percentWidth = (game4PercentTrack.width.toDouble() / 100) * 1.05
                    val fillWidth = (percentWidth * dataStore!!.game4FinishPercent).toInt()
                    val game4PercentFill = root.findViewById<TextView>(R.id.iv_home_game4_percent3)
                    // Sets both the TextView width and its layout params, so the fill bar takes
                    // the computed width.
                    game4PercentFill.width = fillWidth
                    game4PercentFill.layoutParams.width = fillWidth
                    val game4PercentLabel = root.findViewById<TextView>(R.id.tv_home_game4_percent4)
                    game4PercentLabel.text = "${decimalFormat.format(dataStore!!.game4FinishPercent)}%"
                    // The label's params are changed in place. Below 15% the label keeps its
                    // margin; from 15% it is pushed right by the fill width, for example 210 px at
                    // 50% on a 400 px track.
                    val params = game4PercentLabel.layoutParams as ViewGroup.MarginLayoutParams
                     if(dataStore!!.game4FinishPercent < 15) {

                     }
                     else {
                         params.leftMargin = params.leftMargin + fillWidth
                     }

                }
                //endregion

                //region Game3Score
                if (dataStore!!.game3FinishPercent >= 0) {
                    // Same bar computation as game 4, using the game 3 track, fill and label views
                    // and game3FinishPercent.
                    val game3PercentTrack = root.findViewById<TextView>(R.id.iv_home_game3_percent2)
                    val percentWidth = (game3PercentTrack.width.toDouble() / 100) * 1.05
                    val fillWidth = (percentWidth * dataStore!!.game3FinishPercent).toInt()
                    val game3PercentFill = root.findViewById<TextView>(R.id.iv_home_game3_percent3)
                    game3PercentFill.width = fillWidth
                    game3PercentFill.layoutParams.width = fillWidth
                    val game3PercentLabel = root.findViewById<TextView>(R.id.tv_home_game3_percent4)
                    game3PercentLabel.text = "${decimalFormat.format(dataStore!!.game3FinishPercent)}%"
                    val params = game3PercentLabel.layoutParams as ViewGroup.MarginLayoutParams
                    if(dataStore!!.game3FinishPercent < 15) {

                    }
                    else {
                        params.leftMargin = params.leftMargin + fillWidth
                    }
                }
                //endregion
            }
        }
        countDownTimer.start()
        //endregion

        // Test button
        val testSoundButton = root.findViewById<Button>(R.id.btn_home_testSound)
        // Each test button gets its route and is then hidden with GONE, so it takes no space and
        // cannot be tapped.
        testSoundButton.setOnClickListener(HomeClickRouter(7, this))
        testSoundButton.visibility = View.GONE

        val testTtsButton = root.findViewById<Button>(R.id.btn_home_testTTS)
        testTtsButton.setOnClickListener(HomeClickRouter(8, this))
        testTtsButton.visibility = View.GONE

        val testStageButton = root.findViewById<Button>(R.id.btn_home_testTest)
        testStageButton.setOnClickListener(HomeClickRouter(0, this))
        testStageButton.visibility = View.GONE

        return root
    }

    /**
     * Levels 1 to 4 map to their listed colours; any other level falls back to the level 1 colour.
     * Needs dataStore to be set first.
     */
    fun levelColor(): Int {
        var color = Color.rgb(255,72,155)
        if(dataStore!!.playLevel == 1) { // #ff489b
            color = Color.rgb(255,72,155)
        }
        else if(dataStore!!.playLevel == 2) { // #2a76c5
            color = Color.rgb(42,118,197)
        }
        else if(dataStore!!.playLevel == 3) { // #e73e61
            color = Color.rgb(231,62,97)
        }
        else if(dataStore!!.playLevel == 4) { // #4fd2c5
            color = Color.rgb(79,210,197)
        }
        return color
    }



    /**
     * The engine is stopped and released on every pause; a new one is created only in
     * onCreateView.
     */
    override fun onPause() {
        speechHelper.tts?.run {
            stop()
            shutdown()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * routeId selects the action, and parent is stored as Any and cast to HomeFragment in each
     * branch. Passing any other owner throws ClassCastException on click.
     */
    class HomeClickRouter(routeId : Int, parent : Any) : View.OnClickListener {

        private val route = routeId
        private val owner = parent
        override fun onClick(view: View?) {
            when (route) {
                // Asks DatabaseHelper for vocabulary categories matching a fixed where clause for
                // level 1 and one title.
                0 -> {
                    // get vocCategory
                    (owner as HomeFragment).requireContext().let{
                        val db = DatabaseHelper(it)
                        val categories = db.queryVocCategories("playLv=1 and title= '職業'","",0)

                        for(vocCategory in categories){
                            if(vocCategory.stageClearGame1 > 0) {

                            }
                        }
                    }
                }
                // Each navigation route replaces content_main with a slide animation and adds no
                // back-stack entry.
                1 -> { // 第一關
                    (owner as HomeFragment).requireActivity().let{ owner ->
                        owner.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .replace(R.id.content_main, SetLevelFragment())
                            .commit()
                    }
                }
                2 -> { // 左上角選單
                    // Reads the drawer found in onCreateView and opens its left-side panel.
                    val drawerLayout = (owner as HomeFragment).drawerLayout
                    drawerLayout.openDrawer(Gravity.LEFT)
                }
                3 -> { // 大家在問 / 熱門VOC
                    (owner as HomeFragment).requireActivity().let{ owner ->
                        owner.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .replace(R.id.content_main, CustomerVocFragment())
                            .commit()
                    }
                }
                4 -> { // 字彙挑戰
                    (owner as HomeFragment).requireActivity().let { activity ->
                        activity.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .replace(R.id.content_main, StageSelectFragment())
                            .commit()
                    }
                }
                5 -> { // 片語挑戰
                    (owner as HomeFragment).requireActivity().let { activity ->
                        activity.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .replace(R.id.content_main, StageMenuFragment())
                            .commit()
                    }
                }
                6 -> { // 會員資料

                    // If identification and phoneVerification are both "1", MemberInfoFragment
                    // opens. If only identification is "1", MemberVerificationFragment opens.
                    // Otherwise MemberFirstFragment opens, which receives no appConfig.
                    val settings = (owner as HomeFragment).dataStore!!
                    val next :Fragment
                    if(settings.identification == "1"){
                        if(settings.phoneVerification == "1") {
                            next = MemberInfoFragment()
                            next.appConfig = settings
                            (owner).requireActivity().let { activity ->
                                activity.supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left
                                    )
                                    .replace(R.id.content_main, next)
                                    .commit()
                            }
                        }
                        else {
                            next = MemberVerificationFragment()
                            next.appConfig = settings
                            (owner).requireActivity().let { activity ->
                                activity.supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left
                                    )
                                    .replace(R.id.content_main, next)
                                    .commit()
                            }
                        }
                    }
                    else {
                        next = MemberFirstFragment()
                        (owner).requireActivity().let { activity ->
                            activity.supportFragmentManager.beginTransaction()
                                .setCustomAnimations(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                                .replace(R.id.content_main, next)
                                .commit()
                        }
                    }
                }
                7 -> { // test sound
                    val settings = (owner as HomeFragment).dataStore
                    // Plays only when hasSound is true. Each click builds a new single-stream
                    // SoundPool, and because loading is asynchronous, SoundStartListener is left
                    // to start playback when the load completes.
                    val hasSound = settings!!.hasSound

                    (owner).requireActivity().let {
                        if(!hasSound) {

                        }
                        else {
                            val soundPool = SoundPool.Builder().setMaxStreams(1).build()
                            val soundId = soundPool.load(it, R.raw.sound_ng, 1)
                            soundPool.setOnLoadCompleteListener(SoundStartListener(soundPool, soundId))
                        }
                    }

                }
                8 -> { // test tts
                    // Speaks a fixed sentence through the fragment's current helper, so it depends
                    // on the engine created in onCreateView and not yet shut down by onPause.
                    val speech = (owner as HomeFragment).speechHelper
                    val settings = (owner).dataStore
                    val hasSound = settings!!.hasSound

                    speech.speak("Here's your answer, Tim. The great white shark is big. But the whale shark is the biggest shark, and the whale sharks only eat tiny plants.",
                        (owner).requireActivity())
                }
            }
        }
    }

}
