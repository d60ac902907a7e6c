/*
 * Runs one timed spelling round. The current word is spoken aloud, its part of speech and meaning
 * are shown, and the player spells it on an on-screen keyboard where each key has a hidden pressed
 * overlay. onCreateView binds and sizes every key, then calls resetQuestion, which clears the
 * typed text, draws one underscore per letter and starts the countdown. Touches go through
 * keyTouchListener into appendLetter, which keeps typedAnswer and the shown text equal. When the
 * countdown reaches zero, or submitResult is otherwise called, all session answers are scored,
 * stored, optionally uploaded, and Game3FinalFragment replaces this screen.
 */
package app.game.play

import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.game.widget.SpeechHelper
import app.game.widget.UserSettings
import com.bellevik.amcvoc.R
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import java.util.HashMap
import java.util.Locale
import app.game.play.AnswerCheckListener
import unnamed.KeypadClickListener
import app.game.play.SaveGameRequest
import app.game.play.ResponseLogger
import app.game.play.ErrorLogger
import app.game.play.Game3FinalFragment
import app.db.DatabaseHelper
import com.bellevik.amcvoc.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Question list, question index, time total and scores are read through
 * appConfig.getGame3PlayService() each time they are needed, not cached here. appConfig is
 * lateinit and is read in onCreateView, so a caller must assign it on a new instance before the
 * view is created, the same way submitResult hands it to Game3FinalFragment.
 */
class Game3PlayFragment : Fragment() {


    /**
     * Back press goes to HomeFragment without calling submitResult, so the round is not scored,
     * saved or uploaded. onCreateView registers this callback for the view's lifecycle.
     */
    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The activity's fragment manager is used because HomeFragment goes into the
            // activity-level container R.id.content_main, the same container submitResult
            // replaces.
            val activity = requireActivity()
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            // Replacing this fragment sends it through onPause, which cancels the countdown, so
            // this handler does not stop the timer itself.
            transaction.replace(
                R.id.content_main,
                HomeFragment()
            )
            transaction.commit()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Only the timer object is stopped; secondsLeft keeps its value, which onResume reads to
        // carry on from the same second.
        countDownTimer.cancel()
        // 離開real時處理

    }

    /**
     * Worked example: paused with 12 seconds left, startTimer resets secondsLeft to 31 and the
     * saved 12 is written back, so the next tick shows 11. The new timer's 40000 ms span starts
     * over, which still covers the remaining ticks. On first display resetQuestion has already
     * started a timer, and this call restarts it at 31. When the status is "isAnser" no timer is
     * started at all.
     */
    override fun onResume() {
        super.onResume()
        // The countdown goes on from the seconds left, unless an answer is being shown.
        if (appConfig.game3AnswerStatus != "isAnser") { val left = secondsLeft; startTimer(); secondsLeft = left }
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * Shows the session's questionIndex as plain text; resetQuestion refreshes it for each new
     * question.
     */
    lateinit var qIndexView: TextView
    /**
     * Its text is set to secondsLeft on every tick, and its background switches drawable when five
     * or fewer seconds remain.
     */
    lateinit var timerView: TextView

    /**
     * Displays typedAnswer; appendLetter measures this view's text length, not typedAnswer, when
     * deciding whether another letter fits.
     */
    lateinit var keyDataView: TextView
    /**
     * Holds one underscore per letter of the current word and gets the same text size as
     * keyDataView in onCreateView.
     */
    lateinit var keyDataUnderLineView: TextView
    /**
     * Receives the "(part of speech) meaning" line built in resetQuestion.
     */
    lateinit var chView: TextView

    /**
     * Its click goes to an AnswerCheckListener built with this fragment, the only path in this
     * file from the typed text to answer checking.
     */
    lateinit var sendView: TextView

    /**
     * Created in onCreateView together with its TextToSpeech engine; onDestroyView shuts that
     * engine down.
     */
    lateinit var ttsService: SpeechHelper

    lateinit var soundButton: ImageView

    /**
     * Both icons are hidden by resetQuestion at the start of every question.
     */
    lateinit var rightIconView: ImageView
    lateinit var wrongIconView: ImageView

    /**
     * Set to GONE in onCreateView; resetQuestion writes the word into it only while it is VISIBLE.
     */
    lateinit var answerView: TextView

    /**
     * No default value, so any access before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: UserSettings

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("xxxxx", "22222: " )
        // Shutting the engine down with the view means a recreated view builds a fresh engine in
        // onCreateView.
        ttsService.tts.shutdown()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // 當fragment被執行時，先檢查loading進度條是否還顯示，有的話就移除
        val progressDialog = UserSettings.progressDialog
        // The shared progress dialog is dismissed only when it exists and is showing, so this is a
        // no-op when no loading dialog is up.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss()
        }


        //先載入主的layout
        val view = inflater.inflate(R.layout.game3_play_page, container, false)

        // TTS
        ttsService = SpeechHelper()
        // Engine setup completes asynchronously through this listener. The US locale, speech rate
        // 0.7 and pitch 0.9 are applied only when the engine reports LANG_COUNTRY_AVAILABLE for
        // it; on any other status or availability the engine keeps its own defaults.
        ttsService.tts = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS) {
                // Set language to US English
                val locale = Locale.US

                if (ttsService.tts!!.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    ttsService.tts!!.setLanguage(locale)
                    ttsService.tts!!.setSpeechRate(0.7f) // 設置語速
                    ttsService.tts!!.setPitch(0.9f) // 設置音調
                }
            }
        })

        Log.d("xxxxx", "1111111: " )
        // The word is spoken once here, and resetQuestion at the end of this method calls speak
        // again with the same word.
        val word = appConfig.getGame3PlayService().getCurrentQuestion().voc.vocab
        appConfig.getHasSound()
        ttsService.speak(word, requireActivity())


        //取得手機的解析度
        val displayMetrics = DisplayMetrics()
        val activity = requireActivity()
        val windowManager = activity.windowManager
        // getMetrics fills widthPixels in physical pixels. For a 1080 px wide screen the key
        // height is 1080 × 0.089 = 96.12, truncated by toInt() to 96 px for every key and overlay.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // 按鍵高度為螢幕寬度的 0.089 倍
        val keyHeight = displayMetrics.widthPixels.toDouble() * 0.089


        // 代替返回鍵 - 上個頁面
        // Tied to the view's lifecycle: dropped at stop, added back at start, removed with the view.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        // The back icon, sound icon, backspace and clear controls each get a KeypadClickListener
        // with this fragment and the codes 0, 1, 2 and 3; letter and punctuation keys use
        // keyTouchListener instead.
        view.findViewById<ImageView>(R.id.iv_game3playPage_back)
            .setOnClickListener(KeypadClickListener(0, this))

        qIndexView = view.findViewById(R.id.tv_game3playPage_qindex)
        timerView = view.findViewById(R.id.tv_game3playPage_timerun)
        answerView = view.findViewById(R.id.tv_game3playPage_answer)
        // Hidden before resetQuestion runs, so the first question does not fill this view.
        answerView.visibility = View.GONE

        keyDataUnderLineView = view.findViewById(R.id.tv_game3playPage_keyDataUnderLine)
        keyDataView = view.findViewById(R.id.tv_game3playPage_keyData)
        // The size is chosen once per view creation from the first word: "responsibility" (14
        // letters) gets 24 sp, any word of 15 or more letters gets 16 sp.
        val textSize: Float =
            if (appConfig.getGame3PlayService().getCurrentQuestion().voc.vocab.length < 15) 24f else 16f
        keyDataView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        keyDataUnderLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        //聲音的按鈕
        soundButton = view.findViewById(R.id.iv_game3playPage_sound)
        soundButton.setOnClickListener(
            KeypadClickListener(
                1,
                this
            )
        )

        chView = view.findViewById(R.id.tv_game3playPage_ch)

        //取得打對了或打錯了的圖示
        rightIconView = view.findViewById(R.id.iv_game3playPage_right)
        wrongIconView = view.findViewById(R.id.iv_game3playPage_wrong)

        qKeyView = view.findViewById(
            R.id.iv_game3playPage_q
        )
        // Each key and its pressed overlay get the same computed height. The overlay starts GONE;
        // keyTouchListener shows it on ACTION_DOWN and hides it on ACTION_UP.
        qKeyView.getLayoutParams().height = keyHeight.toInt()
        qKeyView.setOnTouchListener(keyTouchListener)
        qPressedView = view.findViewById(
            R.id.iv_game3playPage_qIng
        )
        qPressedView.getLayoutParams().height = keyHeight.toInt()
        qPressedView.visibility = View.GONE

        wKeyView = view.findViewById(R.id.iv_game3playPage_w)
        wKeyView.getLayoutParams().height = keyHeight.toInt()
        wKeyView.setOnTouchListener(keyTouchListener)
        wPressedView = view.findViewById(
            R.id.iv_game3playPage_wIng
        )
        wPressedView.getLayoutParams().height = keyHeight.toInt()
        wPressedView.visibility = View.GONE

        eKeyView = view.findViewById(R.id.iv_game3playPage_e)
        eKeyView.getLayoutParams().height = keyHeight.toInt()
        eKeyView.setOnTouchListener(keyTouchListener)
        ePressedView = view.findViewById(R.id.iv_game3playPage_eIng)
        ePressedView.getLayoutParams().height = keyHeight.toInt()
        ePressedView.visibility = View.GONE

        rKeyView = view.findViewById(R.id.iv_game3playPage_r)
        rKeyView.getLayoutParams().height = keyHeight.toInt()
        rKeyView.setOnTouchListener(keyTouchListener)
        rPressedView = view.findViewById(R.id.iv_game3playPage_rIng)
        rPressedView.getLayoutParams().height = keyHeight.toInt()
        rPressedView.visibility = View.GONE

        tKeyView = view.findViewById(R.id.iv_game3playPage_t)
        tKeyView.getLayoutParams().height = keyHeight.toInt()
        tKeyView.setOnTouchListener(keyTouchListener)
        tPressedView = view.findViewById(R.id.iv_game3playPage_tIng)
        tPressedView.getLayoutParams().height = keyHeight.toInt()
        tPressedView.visibility = View.GONE

        yKeyView = view.findViewById(R.id.iv_game3playPage_y)
        yKeyView.getLayoutParams().height = keyHeight.toInt()
        yKeyView.setOnTouchListener(keyTouchListener)
        yPressedView = view.findViewById(R.id.iv_game3playPage_yIng)
        yPressedView.getLayoutParams().height = keyHeight.toInt()
        yPressedView.visibility = View.GONE

        uKeyView = view.findViewById(R.id.iv_game3playPage_u)
        uKeyView.getLayoutParams().height = keyHeight.toInt()
        uKeyView.setOnTouchListener(keyTouchListener)
        uPressedView = view.findViewById(R.id.iv_game3playPage_uIng)
        uPressedView.getLayoutParams().height = keyHeight.toInt()
        uPressedView.visibility = View.GONE

        iKeyView = view.findViewById(R.id.iv_game3playPage_i)
        iKeyView.getLayoutParams().height = keyHeight.toInt()
        iKeyView.setOnTouchListener(keyTouchListener)
        iPressedView = view.findViewById(R.id.iv_game3playPage_iIng)
        iPressedView.getLayoutParams().height = keyHeight.toInt()
        iPressedView.visibility = View.GONE

        oKeyView = view.findViewById(R.id.iv_game3playPage_o)
        oKeyView.getLayoutParams().height = keyHeight.toInt()
        oKeyView.setOnTouchListener(keyTouchListener)
        oPressedView = view.findViewById(R.id.iv_game3playPage_oIng)
        oPressedView.getLayoutParams().height = keyHeight.toInt()
        oPressedView.visibility = View.GONE

        pKeyView = view.findViewById(R.id.iv_game3playPage_p)
        pKeyView.getLayoutParams().height = keyHeight.toInt()
        pKeyView.setOnTouchListener(keyTouchListener)
        pPressedView = view.findViewById(R.id.iv_game3playPage_pIng)
        pPressedView.getLayoutParams().height = keyHeight.toInt()
        pPressedView.visibility = View.GONE

        aKeyView = view.findViewById(R.id.iv_game3playPage_a)
        aKeyView.getLayoutParams().height = keyHeight.toInt()
        aKeyView.setOnTouchListener(keyTouchListener)
        aPressedView = view.findViewById(
            R.id.iv_game3playPage_aIng
        )
        aPressedView.getLayoutParams().height = keyHeight.toInt()
        aPressedView.visibility = View.GONE

        sKeyView = view.findViewById(R.id.iv_game3playPage_s)
        sKeyView.getLayoutParams().height = keyHeight.toInt()
        sKeyView.setOnTouchListener(keyTouchListener)
        sPressedView = view.findViewById(
            R.id.iv_game3playPage_sIng
        )
        sPressedView.getLayoutParams().height = keyHeight.toInt()
        sPressedView.visibility = View.GONE

        dKeyView = view.findViewById(R.id.iv_game3playPage_d)
        dKeyView.getLayoutParams().height = keyHeight.toInt()
        dKeyView.setOnTouchListener(keyTouchListener)
        dPressedView = view.findViewById(
            R.id.iv_game3playPage_dIng
        )
        dPressedView.getLayoutParams().height = keyHeight.toInt()
        dPressedView.visibility = View.GONE

        fKeyView = view.findViewById(R.id.iv_game3playPage_f)
        fKeyView.getLayoutParams().height = keyHeight.toInt()
        fKeyView.setOnTouchListener(keyTouchListener)
        fPressedView = view.findViewById(
            R.id.iv_game3playPage_fIng
        )
        fPressedView.getLayoutParams().height = keyHeight.toInt()
        fPressedView.visibility = View.GONE

        gKeyView = view.findViewById(R.id.iv_game3playPage_g)
        gKeyView.getLayoutParams().height = keyHeight.toInt()
        gKeyView.setOnTouchListener(keyTouchListener)
        gPressedView = view.findViewById(
            R.id.iv_game3playPage_gIng
        )
        gPressedView.getLayoutParams().height = keyHeight.toInt()
        gPressedView.visibility = View.GONE

        hKeyView = view.findViewById(R.id.iv_game3playPage_h)
        hKeyView.getLayoutParams().height = keyHeight.toInt()
        hKeyView.setOnTouchListener(keyTouchListener)
        hPressedView = view.findViewById(
            R.id.iv_game3playPage_hIng
        )
        hPressedView.getLayoutParams().height = keyHeight.toInt()
        hPressedView.visibility = View.GONE

        jKeyView = view.findViewById(R.id.iv_game3playPage_j)
        jKeyView.getLayoutParams().height = keyHeight.toInt()
        jKeyView.setOnTouchListener(keyTouchListener)
        jPressedView = view.findViewById(
            R.id.iv_game3playPage_jIng
        )
        jPressedView.getLayoutParams().height = keyHeight.toInt()
        jPressedView.visibility = View.GONE

        kKeyView = view.findViewById(R.id.iv_game3playPage_k)
        kKeyView.getLayoutParams().height = keyHeight.toInt()
        kKeyView.setOnTouchListener(keyTouchListener)
        kPressedView = view.findViewById(
            R.id.iv_game3playPage_kIng
        )
        kPressedView.getLayoutParams().height = keyHeight.toInt()
        kPressedView.visibility = View.GONE

        lKeyView = view.findViewById(R.id.iv_game3playPage_l)
        lKeyView.getLayoutParams().height = keyHeight.toInt()
        lKeyView.setOnTouchListener(keyTouchListener)
        lPressedView = view.findViewById(
            R.id.iv_game3playPage_lIng
        )
        lPressedView.getLayoutParams().height = keyHeight.toInt()
        lPressedView.visibility = View.GONE


        zKeyView = view.findViewById(R.id.iv_game3playPage_z)
        zKeyView.getLayoutParams().height = keyHeight.toInt()
        zKeyView.setOnTouchListener(keyTouchListener)
        zPressedView = view.findViewById(
            R.id.iv_game3playPage_zIng
        )
        zPressedView.getLayoutParams().height = keyHeight.toInt()
        zPressedView.visibility = View.GONE

        xKeyView = view.findViewById(R.id.iv_game3playPage_x)
        xKeyView.getLayoutParams().height = keyHeight.toInt()
        xKeyView.setOnTouchListener(keyTouchListener)
        xPressedView = view.findViewById(
            R.id.iv_game3playPage_xIng
        )
        xPressedView.getLayoutParams().height = keyHeight.toInt()
        xPressedView.visibility = View.GONE

        cKeyView = view.findViewById(R.id.iv_game3playPage_c)
        cKeyView.getLayoutParams().height = keyHeight.toInt()
        cKeyView.setOnTouchListener(keyTouchListener)
        cPressedView = view.findViewById(
            R.id.iv_game3playPage_cIng
        )
        cPressedView.getLayoutParams().height = keyHeight.toInt()
        cPressedView.visibility = View.GONE

        vKeyView = view.findViewById(R.id.iv_game3playPage_v)
        vKeyView.getLayoutParams().height = keyHeight.toInt()
        vKeyView.setOnTouchListener(keyTouchListener)
        vPressedView = view.findViewById(
            R.id.iv_game3playPage_vIng
        )
        vPressedView.getLayoutParams().height = keyHeight.toInt()
        vPressedView.visibility = View.GONE

        bKeyView = view.findViewById(R.id.iv_game3playPage_b)
        bKeyView.getLayoutParams().height = keyHeight.toInt()
        bKeyView.setOnTouchListener(keyTouchListener)
        bPressedView = view.findViewById(
            R.id.iv_game3playPage_bIng
        )
        bPressedView.getLayoutParams().height = keyHeight.toInt()
        bPressedView.visibility = View.GONE

        nKeyView = view.findViewById(R.id.iv_game3playPage_n)
        nKeyView.getLayoutParams().height = keyHeight.toInt()
        nKeyView.setOnTouchListener(keyTouchListener)
        nPressedView = view.findViewById(
            R.id.iv_game3playPage_nIng
        )
        nPressedView.getLayoutParams().height = keyHeight.toInt()
        nPressedView.visibility = View.GONE

        mKeyView = view.findViewById(R.id.iv_game3playPage_m)
        mKeyView.getLayoutParams().height = keyHeight.toInt()
        mKeyView.setOnTouchListener(keyTouchListener)
        mPressedView = view.findViewById(
            R.id.iv_game3playPage_mIng
        )
        mPressedView.getLayoutParams().height = keyHeight.toInt()
        mPressedView.visibility = View.GONE

        // Backspace has no pressed overlay and takes clicks, not touches, so its input never
        // passes through keyTouchListener or appendLetter.
        backspaceView = view.findViewById(R.id.iv_game3playPage_backspace)
        backspaceView.getLayoutParams().height = keyHeight.toInt()
        backspaceView.setOnClickListener(KeypadClickListener(2, this))

        // The apostrophe, point, dash and space keys are matched in keyTouchListener by their
        // label text ("'", ".", "-", "Space"), so a changed label in the layout stops that key
        // from typing.
        quaKeyView = view.findViewById(R.id.iv_game3playPage_qua)
        quaKeyView.getLayoutParams().height = keyHeight.toInt()
        quaKeyView.setOnTouchListener(keyTouchListener)
        quaPressedView = view.findViewById(
            R.id.iv_game3playPage_quaIng
        )
        quaPressedView.getLayoutParams().height = keyHeight.toInt()
        quaPressedView.visibility = View.GONE

        pointKeyView = view.findViewById(R.id.iv_game3playPage_point)
        pointKeyView.getLayoutParams().height = keyHeight.toInt()
        pointKeyView.setOnTouchListener(keyTouchListener)
        pointPressedView = view.findViewById(
            R.id.iv_game3playPage_pointIng
        )

        pointPressedView.getLayoutParams().height = keyHeight.toInt()
        pointPressedView.visibility = View.GONE

        dashKeyView = view.findViewById(R.id.iv_game3playPage_dash)
        dashKeyView.getLayoutParams().height = keyHeight.toInt()
        dashKeyView.setOnTouchListener(keyTouchListener)

        dashPressedView = view.findViewById(
            R.id.iv_game3playPage_dashIng
        )
        dashPressedView.getLayoutParams().height = keyHeight.toInt()
        dashPressedView.visibility = View.GONE

        spaceKeyView = view.findViewById(R.id.iv_game3playPage_space)
        spaceKeyView.getLayoutParams().height = keyHeight.toInt()
        spaceKeyView.setOnTouchListener(keyTouchListener)

        spacePressedView = view.findViewById(
            R.id.iv_game3playPage_spaceIng
        )
        spacePressedView.getLayoutParams().height = keyHeight.toInt()
        spacePressedView.visibility = View.GONE

        // Clear, like backspace, uses a click listener and has no pressed overlay.
        clearView =
            view.findViewById(R.id.iv_game3playPage_clear)
        clearView.getLayoutParams().height = keyHeight.toInt()
        clearView.setOnClickListener(KeypadClickListener(3, this))
        sendView = view.findViewById(R.id.iv_game3playPage_send)
        sendView.setOnClickListener(
            AnswerCheckListener(
                this
            )
        )

        // All views above must be bound first, because resetQuestion writes to them and starts the
        // timer whose ticks update timerView.
        resetQuestion()

        return view
    }

    // 重置鍵盤和開始計時 - 當開始或答題後使用
    fun resetQuestion() {
        // Every per-question view is rewritten here, so this method fully replaces what the
        // previous question left on screen.
        qIndexView.text = appConfig.getGame3PlayService().questionIndex.toString()
        keyDataView.text = ""
        typedAnswer = ""
        var blankUnderline = ""
        // One underscore per letter: "bank" gives "____". An empty word gives the empty range
        // 1..0, leaving the underline blank.
        for (i in 1..appConfig.getGame3PlayService().getCurrentQuestion().voc.vocab
            .length) {
            blankUnderline += "_"
        }
        keyDataUnderLineView.text = blankUnderline

        //顯示真確答案當作學習用
        val meaning =
            "(" + appConfig.getGame3PlayService().getCurrentQuestion().voc.vocabPoS + ") " + appConfig.getGame3PlayService().getCurrentQuestion().voc.vocabChi
        // For vocabPoS "n" the line reads "(n) " followed by vocabChi.
        chView.text = meaning

        //顯示正確答案

        if (answerView.visibility == View.VISIBLE) {
            // A trailing space is appended to the word before it is shown.
            val rightAnswer: String = appConfig.getGame3PlayService().getCurrentQuestion().voc.vocab.toString() + " "
            answerView.text = rightAnswer
        }

        // Each new question speaks its word through the same engine created in onCreateView.
        val word = appConfig.getGame3PlayService().getCurrentQuestion().voc.vocab
        appConfig.getHasSound()
        ttsService.speak(word, requireActivity())


        // 隱藏正確與錯誤圖示
        rightIconView.visibility = View.GONE
        // Both result icons are hidden before the countdown starts again.
        wrongIconView.visibility = View.GONE

        // 開始計時
        startTimer()
    }

    // 記錄測驗中答案
    @JvmField
    var typedAnswer = ""
    /**
     * Each key view below pairs with a same-letter PressedView further down. The pairing is
     * written out by hand twice, in onCreateView and in keyTouchListener, so a new key needs an
     * entry in both places.
     */
    private lateinit var qKeyView: TextView
    private lateinit var wKeyView: TextView
    private lateinit var eKeyView: TextView
    private lateinit var rKeyView: TextView
    private lateinit var tKeyView: TextView
    private lateinit var yKeyView: TextView
    private lateinit var uKeyView: TextView
    private lateinit var iKeyView: TextView
    private lateinit var oKeyView: TextView
    private lateinit var pKeyView: TextView
    private lateinit var aKeyView: TextView
    private lateinit var sKeyView: TextView
    private lateinit var dKeyView: TextView
    private lateinit var fKeyView: TextView
    private lateinit var gKeyView: TextView
    private lateinit var hKeyView: TextView
    private lateinit var jKeyView: TextView
    private lateinit var kKeyView: TextView
    private lateinit var lKeyView: TextView
    private lateinit var zKeyView: TextView
    private lateinit var xKeyView: TextView
    private lateinit var cKeyView: TextView
    private lateinit var vKeyView: TextView
    private lateinit var bKeyView: TextView
    private lateinit var nKeyView: TextView
    private lateinit var mKeyView: TextView
    /**
     * Backspace has no pressed twin among the overlays below.
     */
    private lateinit var backspaceView: TextView

    private lateinit var quaKeyView: TextView
    private lateinit var pointKeyView: TextView
    private lateinit var dashKeyView: TextView
    private lateinit var spaceKeyView: TextView

    private lateinit var clearView: TextView

    /**
     * Overlays stay GONE except between a finger touching down on their key and lifting off it.
     */
    private lateinit var qPressedView: TextView
    private lateinit var wPressedView: TextView
    private lateinit var ePressedView: TextView
    private lateinit var rPressedView: TextView
    private lateinit var tPressedView: TextView
    private lateinit var yPressedView: TextView
    private lateinit var uPressedView: TextView
    private lateinit var iPressedView: TextView
    private lateinit var oPressedView: TextView
    private lateinit var pPressedView: TextView
    private lateinit var aPressedView: TextView
    private lateinit var sPressedView: TextView
    private lateinit var dPressedView: TextView
    private lateinit var fPressedView: TextView
    private lateinit var gPressedView: TextView
    private lateinit var hPressedView: TextView
    private lateinit var jPressedView: TextView
    private lateinit var kPressedView: TextView
    private lateinit var lPressedView: TextView
    private lateinit var zPressedView: TextView
    private lateinit var xPressedView: TextView
    private lateinit var cPressedView: TextView
    private lateinit var vPressedView: TextView
    private lateinit var bPressedView: TextView
    private lateinit var nPressedView: TextView
    private lateinit var mPressedView: TextView
    private lateinit var quaPressedView: TextView
    private lateinit var pointPressedView: TextView
    private lateinit var dashPressedView: TextView
    private lateinit var spacePressedView: TextView

    // 玩家的鍵盤點選時顯示
    private var keyTouchListener =
        View.OnTouchListener { v, event ->
            val key = v as TextView

            // The key's visible text is the only link from the touched view to its overlay and its
            // character; "Space" maps to spacePressedView and a single " ".
            val label = key.text


            // Nothing is typed on touch-down; the character is added only on release, after the
            // overlay is hidden.
            if (event.action == MotionEvent.ACTION_DOWN) {
                when (label) {
                    "q" -> qPressedView.visibility = View.VISIBLE
                    "w" -> wPressedView.visibility = View.VISIBLE
                    "e" -> ePressedView.visibility = View.VISIBLE
                    "r" -> rPressedView.visibility = View.VISIBLE
                    "t" -> tPressedView.visibility = View.VISIBLE
                    "y" -> yPressedView.visibility = View.VISIBLE
                    "u" -> uPressedView.visibility = View.VISIBLE
                    "i" -> iPressedView.visibility = View.VISIBLE
                    "o" -> oPressedView.visibility = View.VISIBLE
                    "p" -> pPressedView.visibility = View.VISIBLE
                    "a" -> aPressedView.visibility = View.VISIBLE
                    "s" -> sPressedView.visibility = View.VISIBLE
                    "d" -> dPressedView.visibility = View.VISIBLE
                    "f" -> fPressedView.visibility = View.VISIBLE
                    "g" -> gPressedView.visibility = View.VISIBLE
                    "h" -> hPressedView.visibility = View.VISIBLE
                    "j" -> jPressedView.visibility = View.VISIBLE
                    "k" -> kPressedView.visibility = View.VISIBLE
                    "l" -> lPressedView.visibility = View.VISIBLE
                    "z" -> zPressedView.visibility = View.VISIBLE
                    "x" -> xPressedView.visibility = View.VISIBLE
                    "c" -> cPressedView.visibility = View.VISIBLE
                    "v" -> vPressedView.visibility = View.VISIBLE
                    "b" -> bPressedView.visibility = View.VISIBLE
                    "n" -> nPressedView.visibility = View.VISIBLE
                    "m" -> mPressedView.visibility = View.VISIBLE
                    "'" -> quaPressedView.visibility = View.VISIBLE
                    "." -> pointPressedView.visibility = View.VISIBLE
                    "-" -> dashPressedView.visibility = View.VISIBLE
                    "Space" -> spacePressedView.visibility = View.VISIBLE
                    else -> {}
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                // Both lookups cover the same labels; an unknown label yields null from each, so
                // no overlay is hidden and nothing is appended.
                val pressedView = when (label) {
                    "q" -> qPressedView
                    "w" -> wPressedView
                    "e" -> ePressedView
                    "r" -> rPressedView
                    "t" -> tPressedView
                    "y" -> yPressedView
                    "u" -> uPressedView
                    "i" -> iPressedView
                    "o" -> oPressedView
                    "p" -> pPressedView
                    "a" -> aPressedView
                    "s" -> sPressedView
                    "d" -> dPressedView
                    "f" -> fPressedView
                    "g" -> gPressedView
                    "h" -> hPressedView
                    "j" -> jPressedView
                    "k" -> kPressedView
                    "l" -> lPressedView
                    "z" -> zPressedView
                    "x" -> xPressedView
                    "c" -> cPressedView
                    "v" -> vPressedView
                    "b" -> bPressedView
                    "n" -> nPressedView
                    "m" -> mPressedView
                    "'" -> quaPressedView
                    "." -> pointPressedView
                    "-" -> dashPressedView
                    "Space" -> spacePressedView
                    else -> null
                }
                // Every label maps to itself except "Space", which becomes a real space character.
                val letter = when (label) {
                    "q" -> "q"
                    "w" -> "w"
                    "e" -> "e"
                    "r" -> "r"
                    "t" -> "t"
                    "y" -> "y"
                    "u" -> "u"
                    "i" -> "i"
                    "o" -> "o"
                    "p" -> "p"
                    "a" -> "a"
                    "s" -> "s"
                    "d" -> "d"
                    "f" -> "f"
                    "g" -> "g"
                    "h" -> "h"
                    "j" -> "j"
                    "k" -> "k"
                    "l" -> "l"
                    "z" -> "z"
                    "x" -> "x"
                    "c" -> "c"
                    "v" -> "v"
                    "b" -> "b"
                    "n" -> "n"
                    "m" -> "m"
                    "'" -> "'"
                    "." -> "."
                    "-" -> "-"
                    "Space" -> " "
                    else -> null
                }
                // The safe call skips hiding when the label had no overlay.
                pressedView?.visibility = View.GONE
                if (letter != null) {
                    appendLetter(letter)
                }
            }
            // Returning true consumes the event, so the touch sequence keeps arriving here and no
            // click handling on the key view runs.
            true
        }

    /**
     * Both limits measure the shown text, which this method keeps equal to typedAnswer. A press is
     * dropped once the text exceeds 25 characters, so a 30-letter word stops at 26; for shorter
     * words the word length is the tighter limit.
     */
    private fun appendLetter(letter: String) {
        if (keyDataView.text.toString().length > 25) {
            return
        }
        if (keyDataView.text.toString().length >= appConfig.getGame3PlayService().getCurrentQuestion().voc.vocab.length) {
            //如果已佔滿,直接return ; EX: BANK->最多4個字,超過直接離開
            return
        }
        //取得檢查的答案
        typedAnswer += letter
        //顯示在手機上
        keyDataView.text = typedAnswer
    }

    // 統計答題結果，存入資料庫並上傳伺服器，跳轉至結果頁面
    fun submitResult() {
        // game3AnswerStatus returns to its not-answered value at the start of every submission.
        appConfig.game3AnswerStatus = "notAnser" //預設為尚未作答
        // 停止計時
        countDownTimer.cancel()

        // 計算對跟錯的題數
        var rightNum = 0
        // Ids are joined with commas in session order: questions with ids 3 (Y), 8 (N) and 12 (Y)
        // give rightVids "3,12" and wrongVids "8". Either string stays empty when no question
        // falls into it.
        var rightVids = ""
        var wrongVids = ""
        // Every question in the session is scored, not just the current one. Any answer other than
        // "Y", including the "N" set on timeout, counts as wrong.
        for (question in appConfig.getGame3PlayService().questions) {
            if (question.answer == "Y") {
                //統計我總共對了幾題
                rightNum++

                //統計答對的所有id
                val dbHelper = DatabaseHelper(
                    requireActivity()
                )
                // A new DatabaseHelper is made for each question. The first argument is the row
                // condition on the vocab id and the second sets Game3State to 'right'.
                dbHelper.updateAppVocGame("id= " + question.voc.id + " ", " Game3State = 'right' ")
                rightVids = if (rightVids == "") {
                    "" + question.voc.id
                } else {
                    "$rightVids,${question.voc.id}"
                }
            } else {
                //統計答錯的所有id
                val dbHelper = DatabaseHelper(
                    requireActivity()
                )
                // Same update as the right branch, with Game3State set to 'wrong'.
                dbHelper.updateAppVocGame("id= " + question.voc.id + " ", " Game3State = 'wrong' ")
                wrongVids = if (wrongVids == "") {
                    "" + question.voc.id
                } else {
                    "$wrongVids,${question.voc.id}"
                }
            }
        }
        // timeTotal already includes 30 for each question that timed out in onTick.
        val timeTotal = appConfig.getGame3PlayService().timeTotal

        //------------------------------ 對戰的呼叫 ------------------------------------//
        // Create an instance of RequestQueue
        val session = appConfig.getGame3PlayService()
        val playLv = appConfig.getPlayLevel()
        val token = appConfig.getToken()

        // The upload is skipped when playLv is 0 or no answer was right; the database updates
        // above and the score and percent updates below happen either way.
        if(playLv!=0 && rightNum!=0){
            // Create a map for request parameters
            val params = HashMap<String?, String?>()
            // All values are sent as strings, with numbers converted by concatenating them onto
            // "".
            params["token"] = token
            params["playLv"] = "" + playLv
            params["gameX"] = "3"
            params["score"] = "" + rightNum
            params["timeTotal"] = "" + timeTotal
            params["wrongVids"] = wrongVids
            params["rightVids"] = rightVids
            // Use the custom SaveGameRequest
            val url = "https://appapi.example/AppVocGame/saveGame34"

            // The request carries the parameter map, a new Ref.ObjectRef, the POST method, the URL
            // and the shared response and error loggers.
            val request: SaveGameRequest =
                SaveGameRequest(
                    params,
                    Ref.ObjectRef<String>(),
                    Request.Method.POST,
                    url,
                    ResponseLogger.INSTANCE,
                    ErrorLogger.INSTANCE
                )

            // Add the request to the RequestQueue
            val queue = Volley.newRequestQueue(session.context)
            // the queue's threads stop once the request is done
            queue.addRequestFinishedListener<Any> { queue.stop() }
            // Each submission builds its own queue, and the finished listener stops that queue
            // once this single request completes.
            queue.add(request)
        }

        //------------------------------ 對戰的呼叫 ------------------------------------//



        appConfig.setGame3Score( rightNum * 5 + appConfig.getGame3Score())

        // By this point the stored score has risen by 5 per right answer, so 7 right answers add
        // 35. The correct rate is computed by the play service and stored as the Game3 finish
        // percent.
        val correctRate = appConfig.getGame3PlayService().getCorrectRate(requireActivity())
        appConfig.setGame3FinishPercent(correctRate)

        //跳至結果頁面
        val fragmentManager =
            requireActivity().supportFragmentManager
        // The result screen takes the same container as the back press target and the same
        // appConfig instance.
        val transaction = fragmentManager.beginTransaction()
        val resultFragment =
            Game3FinalFragment()
        // Assigned before the transaction, meeting the same precondition this class has for
        // appConfig.
        resultFragment.appConfig = appConfig
        transaction.setCustomAnimations(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        // Replacing this fragment triggers onPause and then onDestroyView, which shuts the speech
        // engine down.
        transaction.replace(R.id.content_main, resultFragment)
        // the round may end while the app is in the background
        transaction.commitAllowingStateLoss()
    }

    //計時器
    var secondsLeft = 31
    /**
     * startTimer copies this value into secondsLeft at the start of every question, so changing it
     * changes the countdown length.
     */
    var maxSeconds = 31

    //倒數計時器 = 用來取得時分秒資料取得
    var countDownTimer: CountDownTimer = NoopCountDownTimer(0, 0)

    /**
     * The timer span must cover maxSeconds ticks, because timeout is detected in onTick when
     * secondsLeft reaches 0 and onFinish does nothing. With maxSeconds 31 and 1000 ms
     * ticks, the 31st tick ends the question at about 31 s, before the 40000 ms span runs out.
     */
    val PLAY_TOTAL_TIME = 40000 //遊戲時間
    /**
     * One tick per 1000 ms, so each tick takes exactly one second off secondsLeft.
     */
    val PLAY_COUNT_TIME = 1000

    // 開始計時(倒數)
    fun startTimer() {
        // The previous timer is cancelled before being replaced, or it would keep ticking and
        // decrementing the shared secondsLeft. The initial NoopCountDownTimer placeholder gives this first
        // cancel() an object to act on.
        countDownTimer.cancel()
        secondsLeft = maxSeconds // 重置剩余时间
        // A fresh anonymous timer is built on each call, and its callbacks read and write this
        // fragment's fields.
        countDownTimer = object : CountDownTimer(
            PLAY_TOTAL_TIME.toLong(),
            PLAY_COUNT_TIME.toLong()
        ) {
            // Checked first, so a tick arriving while the fragment is not resumed cancels the
            // timer without decrementing secondsLeft.
            override fun onTick(millisUntilFinished: Long) {
                // A countdown started while the app is in the background waits for onResume.
                if (!isResumed) { cancel(); return }
                // Decremented before display: at 31 the first tick shows 30.
                secondsLeft--

                // 根據剩餘秒數改變背景顏色
                if (secondsLeft <= 5) {
                    // The switch happens at 5: 6 seconds left shows game2_time_run1, and 5 down to
                    // 0 show game2_time_run2.
                    timerView.background = resources.getDrawable(
                        R.drawable.game2_time_run2,
                        null
                    )

                } else {
                    timerView.background = resources.getDrawable(
                        R.drawable.game2_time_run1,
                        null
                    )
                }


                // 顯示剩餘秒數
                timerView.text = secondsLeft.toString()

                // A timeout does not move on to the next question. It marks the current one "N"
                // and calls submitResult, which scores the whole session and leaves for the result
                // screen.
                if (secondsLeft <= 0) {
                    // 時間到，錯誤重點
                    appConfig.getGame3PlayService().getCurrentQuestion().answer = "N"
                    // Exactly 30 is added per timeout, whatever maxSeconds is.
                    appConfig.getGame3PlayService().timeTotal += 30
                    submitResult()
                }
            }

            // Empty because the timeout is handled in onTick; the 40000 ms span outlasts the
            // countdown.
            override fun onFinish() {
            }
        }
        // start() runs after secondsLeft has been reset, so the first tick counts down from
        // maxSeconds.
        countDownTimer.start()
    }
}
