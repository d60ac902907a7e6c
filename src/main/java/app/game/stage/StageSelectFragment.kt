/*
 * Builds a stage-selection screen with two parts: a strip of category buttons loaded from the
 * database for the current play level, and 42 fixed stage images whose picture and click behaviour
 * follow the selected category's progress. onCreateView reads the "data" shared preferences into
 * config, sizes the stage images from the screen width, and looks them up by id. It then adds one
 * column per category and selects the first one, which writes that category's id, title, index and
 * stage count into config and calls updateStages. updateStages reloads that category by id and,
 * for each stage number, hides, locks, opens or marks cleared the matching image, attaching a
 * SlideNavClickListener wherever the stage can be entered. A back-press callback registered on the
 * activity swaps in HomeFragment and is detached again in onDestroyView.
 */
package app.game.stage

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.game.widget.UserSettings
import app.db.DatabaseHelper
import com.bellevik.amcvoc.R
import com.bellevik.amcvoc.ui.home.HomeFragment

/**
 * The stage views and config are lateinit and are filled only inside onCreateView, so updateStages
 * works only once that method has run far enough to assign all of them.
 */
class StageSelectFragment : Fragment() {

    /**
     * One ImageView per stage number 1 to 42, each found by id R.id.iv_game1main1_stageN in
     * onCreateView. Every call to updateStages rewrites the image, visibility and click listener
     * of stages 2 to 42, but only the listener of stage 1.
     */
    lateinit var stage1View : ImageView
    lateinit var stage2View : ImageView
    lateinit var stage3View : ImageView
    lateinit var stage4View : ImageView
    lateinit var stage5View : ImageView
    lateinit var stage6View : ImageView
    lateinit var stage7View : ImageView
    lateinit var stage8View : ImageView
    lateinit var stage9View : ImageView
    lateinit var stage10View : ImageView
    lateinit var stage11View : ImageView
    lateinit var stage12View : ImageView
    lateinit var stage13View : ImageView
    lateinit var stage14View : ImageView
    lateinit var stage15View : ImageView
    lateinit var stage16View : ImageView
    lateinit var stage17View : ImageView
    lateinit var stage18View : ImageView
    lateinit var stage19View : ImageView
    lateinit var stage20View : ImageView
    lateinit var stage21View : ImageView
    lateinit var stage22View : ImageView
    lateinit var stage23View : ImageView
    lateinit var stage24View : ImageView
    lateinit var stage25View : ImageView
    lateinit var stage26View : ImageView
    lateinit var stage27View : ImageView
    lateinit var stage28View : ImageView
    lateinit var stage29View : ImageView
    lateinit var stage30View : ImageView
    lateinit var stage31View : ImageView
    lateinit var stage32View : ImageView
    lateinit var stage33View : ImageView
    lateinit var stage34View : ImageView
    lateinit var stage35View : ImageView
    lateinit var stage36View : ImageView
    lateinit var stage37View : ImageView
    lateinit var stage38View : ImageView
    lateinit var stage39View : ImageView
    lateinit var stage40View : ImageView
    lateinit var stage41View : ImageView
    lateinit var stage42View : ImageView
    /**
     * Filled in onCreateView with the CategoryButton built for each category, in the same order as
     * the database rows (id ascending).
     */
    val categoryButtons = ArrayList<ImageView>()


    /**
     * Display width in pixels. It stays 0 until onCreateView reads the display metrics, and every
     * stage image size and gap is a fraction of it.
     */
    var screenWidth = 0

    /**
     * Image button carrying one category's data: its 1-based position, database id, stage count
     * and title, all copied from the category row in onCreateView. It is a nested, not inner,
     * class, so it holds no reference to the fragment.
     */
    class CategoryButton : AppCompatImageView{

        /**
         * 1-based position in the category strip; it matches the last number in the category
         * drawable names built in onCreateView.
         */
        var index : Int = 0
        var catId : Int = 0
        var stageCT : Int = 0
        var title = ""

        /**
         * The only constructor passes null attributes and default style 0, so the button can be
         * created from code but not inflated from XML, which needs a (Context, AttributeSet)
         * constructor.
         */
        constructor(context: Context) : super(context, null, 0)
    }

    /**
     * Built on the "data" preferences at the start of onCreateView. updateStages reads
     * categoryMenuId from it, so it must be assigned before the first updateStages call.
     */
    lateinit var config: UserSettings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // MODE_PRIVATE preferences file named "data". The same instance is handed to UserSettings,
        // so config reads and writes go through it.
        val prefs = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE)

        config = UserSettings(prefs)

        // UserSettings.progressDialog is static, so any other code may leave it set. When it is
        // non-null and still showing as this view is built, it is dismissed; a null value skips
        // the dismiss.
        if(UserSettings.progressDialog != null && (UserSettings.progressDialog)!!.isShowing()){
            (UserSettings.progressDialog)!!.dismiss()
        }


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Passing container still lets the root's layout parameters be resolved.
        val view =  inflater.inflate(R.layout.game1_main, container, false)


        val displayMetrics = DisplayMetrics()
        // Reads the full display width in pixels, not the container's width, so the stage sizes
        // below ignore any padding or margins of the parent.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels

        //Handle Android back
        Log.d("xxxxx", "onDestroyView xyz")

        // The callback is bound to the activity's lifecycle, not the view's, so it would outlive
        // this view. onDestroyView removes it explicitly for that reason.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), backPressCallback)

        val backButton = view.findViewById<ImageView>(R.id.iv_game1main1_back)
        // The on-screen back image gets its own listener, separate from the system back callback
        // registered above.
        backButton.setOnClickListener(BackClickListener(this))

        // Set dynamic size for stage images
        val stage1Params : LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The image side is a quarter of the width. With screenWidth 1080 this gives
        // (1080*0.25).toInt() = 270 px, and the gap is (1080*0.0625).toInt() = 67 px.
        stage1Params.height = (screenWidth*0.25).toInt()
        stage1Params.width = stage1Params.height
        // 0.25*3 + 0.0625*4 = 1.0, so three images separated and flanked by four gaps exactly fill
        // the width before rounding. At 1080 px, after truncation, 3*270 + 4*67 = 1078 px.
        val stage1Gap = 0.0625*screenWidth
        stage1Params.topMargin = stage1Gap.toInt()
        stage1Params.bottomMargin = stage1Gap.toInt()
        stage1Params.rightMargin = stage1Gap.toInt()
        stage1Params.leftMargin = stage1Gap.toInt()

        val stage2Params : LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        stage2Params.height = (screenWidth*0.25).toInt()
        stage2Params.width = stage2Params.height
        val stage2Gap = 0.0625*screenWidth
        stage2Params.topMargin = stage2Gap.toInt()
        stage2Params.bottomMargin = stage2Gap.toInt()
        stage2Params.rightMargin = stage2Gap.toInt()
        // Stage 2 and 3 params drop the left margin. Between horizontally adjacent images, only
        // the right margin of the image before them separates them, giving one gap rather than
        // two.
        stage2Params.leftMargin = 0

        val stage3Params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        stage3Params.height = (screenWidth*0.25).toInt()
        stage3Params.width = stage3Params.height
        val stage3Gap = 0.0625*screenWidth
        stage3Params.topMargin = stage3Gap.toInt()
        stage3Params.bottomMargin = stage3Gap.toInt()
        stage3Params.rightMargin = stage3Gap.toInt()
        stage3Params.leftMargin = 0

        // The stage4Params set repeats the stage1Params set with no top margin, so the gap above is only the
        // bottom margin of the images before it. 0*screenWidth is always 0.
        val stage4Params : LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        stage4Params.height = (screenWidth*0.25).toInt()
        stage4Params.width = stage4Params.height
        stage4Params.topMargin = 0*screenWidth
        var stage4Gap = 0.0625*screenWidth
        stage4Params.bottomMargin = stage4Gap.toInt()
        stage4Params.rightMargin = stage4Gap.toInt()
        stage4Params.leftMargin = stage4Gap.toInt()

        val stage5Params : LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        stage5Params.height = (screenWidth*0.25).toInt()
        stage5Params.width = stage5Params.height
        // Like stage2Params but also without a top margin, so images using it sit directly under
        // the bottom margin of the images above.
        stage5Params.topMargin = 0
        var stage5Gap = 0.0625*screenWidth
        stage5Params.bottomMargin = stage5Gap.toInt()
        stage5Params.leftMargin = 0
        stage5Params.rightMargin = stage5Gap.toInt()

        val stage6Params : LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Same value as the other sizes: 0.25 * screenWidth and screenWidth*0.25 give the same
        // double before toInt().
        stage6Params.height = (0.25 * screenWidth).toInt()
        stage6Params.width = stage6Params.height
        stage6Params.topMargin = 0
        var stage6Gap = 0.0625*screenWidth
        stage6Params.bottomMargin = stage6Gap.toInt()
        stage6Params.leftMargin = 0
        stage6Params.rightMargin = stage6Gap.toInt()

        // Assign stage images to view
        stage1View = view.findViewById(R.id.iv_game1main1_stage1)
        // Each LayoutParams object is assigned to a view as is. Below, one instance is shared by
        // up to 13 views, so changing a field on it later would change every view holding it.
        stage1View.layoutParams = stage1Params
        stage2View = view.findViewById(R.id.iv_game1main1_stage2)
        stage2View.layoutParams = stage2Params
        stage3View = view.findViewById(R.id.iv_game1main1_stage3)
        stage3View.layoutParams = stage3Params
        stage4View = view.findViewById(R.id.iv_game1main1_stage4)
        stage4View.layoutParams = stage4Params
        stage5View = view.findViewById(R.id.iv_game1main1_stage5)
        stage5View.layoutParams = stage5Params
        stage6View = view.findViewById(R.id.iv_game1main1_stage6)
        stage6View.layoutParams = stage6Params
        stage7View = view.findViewById(R.id.iv_game1main1_stage7)
        // From stage 7 on, the three row params repeat. Stage n uses stage4Params, stage5Params or
        // stage6Params when (n - 1) % 3 is 0, 1 or 2. For example, stage 25 gives 24 % 3 = 0, so
        // stage4Params, and stage 26 gives stage5Params.
        stage7View.layoutParams = stage4Params
        stage8View = view.findViewById(R.id.iv_game1main1_stage8)
        stage8View.layoutParams = stage5Params
        stage9View = view.findViewById(R.id.iv_game1main1_stage9)
        stage9View.layoutParams = stage6Params
        stage10View = view.findViewById(R.id.iv_game1main1_stage10)
        stage10View.layoutParams = stage4Params
        stage11View = view.findViewById(R.id.iv_game1main1_stage11)
        stage11View.layoutParams = stage5Params
        stage12View = view.findViewById(R.id.iv_game1main1_stage12)
        stage12View.layoutParams = stage6Params
        stage13View = view.findViewById(R.id.iv_game1main1_stage13)
        stage13View.layoutParams = stage4Params
        stage14View = view.findViewById(R.id.iv_game1main1_stage14)
        stage14View.layoutParams = stage5Params
        stage15View = view.findViewById(R.id.iv_game1main1_stage15)
        stage15View.layoutParams = stage6Params
        stage16View = view.findViewById(R.id.iv_game1main1_stage16)
        stage16View.layoutParams = stage4Params
        stage17View = view.findViewById(R.id.iv_game1main1_stage17)
        stage17View.layoutParams = stage5Params
        stage18View = view.findViewById(R.id.iv_game1main1_stage18)
        stage18View.layoutParams = stage6Params
        stage19View = view.findViewById(R.id.iv_game1main1_stage19)
        stage19View.layoutParams = stage4Params
        stage20View = view.findViewById(R.id.iv_game1main1_stage20)
        stage20View.layoutParams = stage5Params
        stage21View = view.findViewById(R.id.iv_game1main1_stage21)
        stage21View.layoutParams = stage6Params
        stage22View = view.findViewById(R.id.iv_game1main1_stage22)
        stage22View.layoutParams = stage4Params
        stage23View = view.findViewById(R.id.iv_game1main1_stage23)
        stage23View.layoutParams = stage5Params
        stage24View = view.findViewById(R.id.iv_game1main1_stage24)
        stage24View.layoutParams = stage6Params
        stage25View = view.findViewById(R.id.iv_game1main1_stage25)
        stage25View.layoutParams = stage4Params
        stage26View = view.findViewById(R.id.iv_game1main1_stage26)
        stage26View.layoutParams = stage5Params
        stage27View = view.findViewById(R.id.iv_game1main1_stage27)
        stage27View.layoutParams = stage6Params
        stage28View = view.findViewById(R.id.iv_game1main1_stage28)
        stage28View.layoutParams = stage4Params
        stage29View = view.findViewById(R.id.iv_game1main1_stage29)
        stage29View.layoutParams = stage5Params
        stage30View = view.findViewById(R.id.iv_game1main1_stage30)
        stage30View.layoutParams = stage6Params
        stage31View = view.findViewById(R.id.iv_game1main1_stage31)
        stage31View.layoutParams = stage4Params
        stage32View = view.findViewById(R.id.iv_game1main1_stage32)
        stage32View.layoutParams = stage5Params
        stage33View = view.findViewById(R.id.iv_game1main1_stage33)
        stage33View.layoutParams = stage6Params
        stage34View = view.findViewById(R.id.iv_game1main1_stage34)
        stage34View.layoutParams = stage4Params
        stage35View = view.findViewById(R.id.iv_game1main1_stage35)
        stage35View.layoutParams = stage5Params
        stage36View = view.findViewById(R.id.iv_game1main1_stage36)
        stage36View.layoutParams = stage6Params
        stage37View = view.findViewById(R.id.iv_game1main1_stage37)
        stage37View.layoutParams = stage4Params
        stage38View = view.findViewById(R.id.iv_game1main1_stage38)
        stage38View.layoutParams = stage5Params
        stage39View = view.findViewById(R.id.iv_game1main1_stage39)
        stage39View.layoutParams = stage6Params
        stage40View = view.findViewById(R.id.iv_game1main1_stage40)
        stage40View.layoutParams = stage4Params
        stage41View = view.findViewById(R.id.iv_game1main1_stage41)
        stage41View.layoutParams = stage5Params
        stage42View = view.findViewById(R.id.iv_game1main1_stage42)
        // All 42 stage views are assigned before the category loop below, because the first
        // category calls updateStages, which reads every one of them. Reading an unassigned
        // lateinit field would throw UninitializedPropertyAccessException.
        stage42View.layoutParams = stage6Params

        // Associate category to stages
        val dbHelper = DatabaseHelper(requireActivity())
        // Selects the categories whose playLv equals config.playLevel, ordered by id ascending, so
        // the lowest id becomes index 1 and starts out selected. An empty result adds no buttons,
        // never calls updateStages, and leaves the stage images as the layout defined them.
        val categoryList = dbHelper.queryVocCategories("playLv=" + (config.playLevel), " id asc ", 0)

        // Container that ends up holding one column per category, each with a button and its
        // title.
        val layout = view.findViewById<LinearLayout>(R.id.ll_game1main1_LL1)

        // Set image button size
        val columnParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Unlike the stage images, category sizes are fixed pixel values and do not scale with
        // screenWidth. columnParams is shared by every category column.
        columnParams.width = 320
        // Only the width and top margin are fixed. The height stays WRAP_CONTENT, so each column
        // is as tall as its button plus title.
        columnParams.topMargin = 30
        val selectedParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The selected button is 300×300 with no margin, while others are 250×250 with a 25 px top
        // margin. A column's button area is therefore 300 px tall when selected and 250 + 25 = 275
        // px otherwise, so titles do not line up across columns.
        selectedParams.width = 300
        selectedParams.height = 300
        selectedParams.setMargins(0, 0, 0, 0)

        val defaultParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        defaultParams.width = 250
        defaultParams.height = 250
        defaultParams.setMargins(0, 25, 0, 0)

        // One instance is shared by every title TextView, the same way columnParams is shared by
        // every column.
        var titleParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        titleParams.setMargins(0, 0, 0, 0)

        // 1-based counter that becomes button.index and the last part of each drawable name.
        var index = 1
        for (category in categoryList){
            val column = LinearLayout(requireActivity())
            column.orientation = LinearLayout.VERTICAL
            column.layoutParams = columnParams
            column.gravity = Gravity.CENTER
            val button = CategoryButton(requireActivity())
            if(index == 1 ){
                // The drawable name is built from the play level and index, with 2 in the middle
                // for the selected look. For playLevel 2 and index 1 this is "category_2_2_1".
                // getIdentifier returns 0 when no such drawable exists, and getDrawable(0) then
                // throws Resources.NotFoundException.
                val resId = requireActivity().resources.getIdentifier("category_"+config.playLevel+"_2_"+index, "drawable", requireActivity().packageName)
                button.setImageDrawable(requireActivity().getDrawable(resId))
                button.layoutParams = selectedParams
                // Each time the view is built, config is overwritten with the first category,
                // regardless of what it held before.
                config.categoryMenuIndex = index
                config.categoryMenuId = category.id
                config.categoryMenuTitle = category.title
                config.categoryMenuStageCount = category.stageCT
                // Runs inside the loop, after the stage views above are assigned and the config
                // fields have just been written. updateStages looks the category up again by
                // config.categoryMenuId.
                updateStages()
            } else {
                // Unselected buttons use the name with 0 in the middle, for example
                // "category_2_0_3" for playLevel 2 and index 3. A missing drawable fails as
                // described for the selected case.
                val resId = requireActivity().resources.getIdentifier("category_"+config.playLevel+"_0_"+index, "drawable", requireActivity().packageName)
                button.setImageDrawable(requireActivity().getDrawable(resId))
                button.layoutParams = defaultParams
            }

            // The button first goes straight into the strip container. It is detached again below
            // before being placed in its column.
            layout.addView(button)
            button.index = index
            button.catId = category.id
            button.title = category.title
            button.stageCT = category.stageCT
            // The listener gets the same selectedParams and defaultParams instances the buttons hold, so any change it
            // makes to their fields reaches every button sharing them.
            button.setOnClickListener( CategoryClickListener(this, selectedParams, defaultParams))

            val title = TextView(requireActivity())
            title.text = category.title
            // TextView.setWidth fixes the width at 270 px, 30 px narrower than a selected button
            // and 50 px narrower than the column. Centre gravity then centres the text inside it.
            title.width = 270
            title.gravity = Gravity.CENTER
            title.layoutParams = titleParams
            // A view can have only one parent. Without this removal, column.addView(button) would
            // throw IllegalStateException, because the button is still a child of layout.
            if(button.parent != null)
                (button.parent as ViewGroup).removeView(button)
            column.addView(button)
            column.addView(title)
            // Because the button was removed from layout above, the strip's children are only
            // columns, in category order.
            layout.addView(column)
            // Buttons are appended in index order, so categoryButtons[i] holds the button with index i
            // + 1.
            categoryButtons.add(button)
            index += 1
        }

        // All stage views and category columns are configured before the view is returned, so the
        // first frame already shows the first category's stages.
        return view
    }

    // Android back event handler
    val backPressCallback = object : OnBackPressedCallback(true) {
       // Called for a system back press while the callback is registered and enabled. It does not
       // pass the event on to other callbacks.
       override fun handleOnBackPressed() {

           Log.d("xxxxx", "onDestroyView 111")

           // The transaction swaps HomeFragment into R.id.content_main without addToBackStack, so
           // this fragment is removed rather than kept for a later pop. Its onDestroyView then
           // detaches this callback.
           val transaction = requireActivity().supportFragmentManager.beginTransaction()
           transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
           transaction.replace(R.id.content_main, HomeFragment())
           // commit() only schedules the transaction; the swap and the animations run later on the
           // main thread.
           transaction.commit()

           Log.d("xxxxx", "onDestroyView 222")
       }
    }

    /**
     * Detaches the activity-scoped back callback when this view goes away. The dispatcher outlives
     * the view, so it would otherwise keep calling handleOnBackPressed on this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        print("xxxxxxxxxxxxxxxxxxx")
        Log.d("xxxxx", "onDestroyView aaaa")

        if(backPressCallback != null) {
            Log.d("xxxxx", "onDestroyView bbbb")
            // Disabling first stops the callback from handling events even if something still
            // holds it. remove() then takes it out of the dispatcher.
            backPressCallback.isEnabled = false
            backPressCallback.remove()
        }

        Log.d("xxxxx", "onDestroyView ccc")

    }

    /**
     * Only delegates to Fragment.onCreate. All view and config setup happens in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Redraws the stage images for the category stored in config.categoryMenuId. Each stage n from
     * 2 to 42 is hidden when n exceeds the category's stage count. Otherwise it is cleared when
     * stageClearGame1 >= n, locked when stageOpenGame1 < n, and open in the remaining case. It
     * calls requireActivity(), so it throws IllegalStateException if the fragment is not attached.
     */
    fun updateStages() {
        // A single manager is created once and handed to every SlideNavClickListener built in this
        // call.
        val fragmentManager = requireActivity().supportFragmentManager
        Log.d("xxx catid", "" + config.categoryMenuId)

        val dbHelper = DatabaseHelper(requireActivity())
        // Looks the category up by id with an empty order clause. The method therefore uses fresh
        // database values, not the copies held in config or on the CategoryButton.
        val categoryList = dbHelper.queryVocCategories("id=" + (config.categoryMenuId), "", 0)
        // An id with no matching row gives an empty list, and categoryList[0] then throws
        // IndexOutOfBoundsException.
        val category = categoryList[0]

        // Number of stages the category has. Since visibility below checks stageCount >= n, hidden
        // stages always form the tail from stageCount + 1 to 42.
        val stageCount = category.stageCT

        // The lock branches below set no listener, so the listeners of the category shown before
        // are dropped first; otherwise a locked stage could still be opened.
        for (stageView in listOf(stage2View, stage3View, stage4View, stage5View, stage6View, stage7View,
                stage8View, stage9View, stage10View, stage11View, stage12View, stage13View,
                stage14View, stage15View, stage16View, stage17View, stage18View, stage19View,
                stage20View, stage21View, stage22View, stage23View, stage24View, stage25View,
                stage26View, stage27View, stage28View, stage29View, stage30View, stage31View,
                stage32View, stage33View, stage34View, stage35View, stage36View, stage37View,
                stage38View, stage39View, stage40View, stage41View, stage42View))
            stageView.setOnClickListener(null)

        // Set stage click event
        stage1View.setOnClickListener( SlideNavClickListener(10,this, fragmentManager) )

        // Worked case: stageCT 5, stageClearGame1 2, stageOpenGame1 3. Stage 2 is cleared, stage 3
        // is open, stages 4 and 5 are locked, and stages 6 to 42 are GONE.
        if(stageCount >= 2) {
            // VISIBLE must be set explicitly, because an earlier call for a category with fewer
            // stages may have left this view GONE.
            stage2View.visibility = View.VISIBLE
            // The clear check comes first, so a stage counted as cleared shows the clear image and
            // is enterable even when stageOpenGame1 is below its number.
            if (category.stageClearGame1 >= 2) {
                stage2View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_2))
                stage2View.setOnClickListener( SlideNavClickListener(21,this,fragmentManager) )
            } else if (category.stageOpenGame1 < 2) {
                stage2View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage2View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_2))
                stage2View.setOnClickListener( SlideNavClickListener(32,this,fragmentManager) )
            }
        }
        else {
            // GONE, not INVISIBLE, so hidden stages take no space in the layout.
            stage2View.visibility = View.GONE
        }

        if(stageCount >= 3) {
            stage3View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 3) {
                stage3View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_3))
                stage3View.setOnClickListener( SlideNavClickListener(43,this,fragmentManager) )
            } else if (category.stageOpenGame1 < 3) {
                stage3View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage3View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_3))
                stage3View.setOnClickListener( SlideNavClickListener(54,this,fragmentManager) )
            }
        }
        else {
            stage3View.visibility = View.GONE
        }

        if(stageCount >= 4) {
            stage4View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 4 ) {
                stage4View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_4))
                stage4View.setOnClickListener( SlideNavClickListener(65,this,fragmentManager) )
            } else if (category.stageOpenGame1 < 4) {
                stage4View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage4View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_4))
                stage4View.setOnClickListener( SlideNavClickListener(76,this,fragmentManager) )
            }
        }
        else {
            stage4View.visibility = View.GONE
        }

        // Stage 5 passes 81 and 82, the largest arguments in the method. Stages 6 to 42 use the
        // lower literals instead.
        if(stageCount >= 5) {
            stage5View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 5) {
                stage5View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_5))
                stage5View.setOnClickListener( SlideNavClickListener(81,this,fragmentManager) )
            } else if (category.stageOpenGame1 < 5) {
                stage5View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage5View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_5))
                stage5View.setOnClickListener( SlideNavClickListener(82,this,fragmentManager) )
            }
        }
        else {
            stage5View.visibility = View.GONE
        }

        // Same three-way rule as stage 2. Only the threshold, the drawable suffix and the literal
        // pair change, and that holds for every block down to stage 42.
        if(stageCount >= 6) {
            stage6View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 6) {
                stage6View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_6))
                stage6View.setOnClickListener( SlideNavClickListener(0, this, fragmentManager))
            } else if (category.stageOpenGame1 < 6) {
                stage6View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage6View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_6))
                stage6View.setOnClickListener( SlideNavClickListener(1, this, fragmentManager))
            }
        }
        else {
            stage6View.visibility = View.GONE
        }

        if(stageCount >= 7) {
            stage7View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 7) {
                stage7View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_7))
                stage7View.setOnClickListener( SlideNavClickListener(2, this, fragmentManager))
            } else if (category.stageOpenGame1 < 7) {
                stage7View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage7View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_7))
                stage7View.setOnClickListener( SlideNavClickListener(3, this, fragmentManager))
            }
        }
        else {
            stage7View.visibility = View.GONE
        }
        if(stageCount >= 8) {
            stage8View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 8) {
                stage8View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_8))
                stage8View.setOnClickListener( SlideNavClickListener(4, this, fragmentManager))
            } else if (category.stageOpenGame1 < 8) {
                stage8View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage8View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_8))
                stage8View.setOnClickListener( SlideNavClickListener(5, this, fragmentManager))
            }
        }
        else {
            stage8View.visibility = View.GONE
        }
        if(stageCount >= 9) {
            stage9View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 9) {
                stage9View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_9))
                stage9View.setOnClickListener( SlideNavClickListener(6, this, fragmentManager))
            } else if (category.stageOpenGame1 < 9) {
                stage9View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage9View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_9))
                stage9View.setOnClickListener( SlideNavClickListener(7, this, fragmentManager))
            }
        }
        else {
            stage9View.visibility = View.GONE
        }
        // Worked case: stageCT 12, stageClearGame1 9, stageOpenGame1 10. Stage 10 takes the open
        // branch and gets SlideNavClickListener(9, ...), while stage 9 took the clear branch with
        // argument 6.
        if(stageCount >= 10) {
            stage10View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 10) {
                stage10View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_10))
                stage10View.setOnClickListener( SlideNavClickListener(8, this, fragmentManager))
            } else if (category.stageOpenGame1 < 10) {
                stage10View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage10View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_10))
                stage10View.setOnClickListener( SlideNavClickListener(9, this, fragmentManager))
            }
        }
        else {
            stage10View.visibility = View.GONE
        }
        if(stageCount >= 11) {
            stage11View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 11) {
                stage11View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_11))
                stage11View.setOnClickListener( SlideNavClickListener(11, this, fragmentManager))
            } else if (category.stageOpenGame1 < 11) {
                stage11View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage11View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_11))
                stage11View.setOnClickListener( SlideNavClickListener(12, this, fragmentManager))
            }
        }
        else {
            stage11View.visibility = View.GONE
        }
        if(stageCount >= 12) {
            stage12View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 12) {
                stage12View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_12))
                stage12View.setOnClickListener( SlideNavClickListener(13, this, fragmentManager))
            } else if (category.stageOpenGame1 < 12) {
                stage12View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage12View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_12))
                stage12View.setOnClickListener( SlideNavClickListener(14, this, fragmentManager))
            }
        }
        else {
            stage12View.visibility = View.GONE
        }
        if(stageCount >= 13) {
            stage13View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 13) {
                stage13View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_13))
                stage13View.setOnClickListener( SlideNavClickListener(15, this, fragmentManager))
            } else if (category.stageOpenGame1 < 13) {
                stage13View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage13View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_13))
                stage13View.setOnClickListener( SlideNavClickListener(16, this, fragmentManager))
            }
        }
        else {
            stage13View.visibility = View.GONE
        }
        if(stageCount >= 14) {
            stage14View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 14) {
                stage14View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_14))
                stage14View.setOnClickListener( SlideNavClickListener(17, this, fragmentManager))
            } else if (category.stageOpenGame1 < 14) {
                stage14View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage14View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_14))
                stage14View.setOnClickListener( SlideNavClickListener(18, this, fragmentManager))
            }
        }
        else {
            stage14View.visibility = View.GONE
        }
        if(stageCount >= 15) {
            stage15View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 15) {
                stage15View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_15))
                stage15View.setOnClickListener( SlideNavClickListener(19, this, fragmentManager))
            } else if (category.stageOpenGame1 < 15) {
                stage15View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage15View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_15))
                stage15View.setOnClickListener( SlideNavClickListener(20, this, fragmentManager))
            }
        }
        else {
            stage15View.visibility = View.GONE
        }
        if(stageCount >= 16) {
            stage16View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 16) {
                stage16View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_16))
                stage16View.setOnClickListener( SlideNavClickListener(22, this, fragmentManager))
            } else if (category.stageOpenGame1 < 16) {
                stage16View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage16View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_16))
                stage16View.setOnClickListener( SlideNavClickListener(23, this, fragmentManager))
            }
        }
        else {
            stage16View.visibility = View.GONE
        }
        if(stageCount >= 17) {
            stage17View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 17) {
                stage17View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_17))
                stage17View.setOnClickListener( SlideNavClickListener(24, this, fragmentManager))
            } else if (category.stageOpenGame1 < 17) {
                stage17View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage17View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_17))
                stage17View.setOnClickListener( SlideNavClickListener(25, this, fragmentManager))
            }
        }
        else {
            stage17View.visibility = View.GONE
        }
        if(stageCount >= 18) {
            stage18View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 18) {
                stage18View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_18))
                stage18View.setOnClickListener( SlideNavClickListener(26, this, fragmentManager))
            } else if (category.stageOpenGame1 < 18) {
                stage18View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage18View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_18))
                stage18View.setOnClickListener( SlideNavClickListener(27, this, fragmentManager))
            }
        }
        else {
            stage18View.visibility = View.GONE
        }
        if(stageCount >= 19) {
            stage19View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 19) {
                stage19View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_19))
                stage19View.setOnClickListener( SlideNavClickListener(28, this, fragmentManager))
            } else if (category.stageOpenGame1 < 19) {
                stage19View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage19View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_19))
                stage19View.setOnClickListener( SlideNavClickListener(29, this, fragmentManager))
            }
        }
        else {
            stage19View.visibility = View.GONE
        }
        if(stageCount >= 20) {
            stage20View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 20) {
                stage20View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_20))
                stage20View.setOnClickListener( SlideNavClickListener(30, this, fragmentManager))
            } else if (category.stageOpenGame1 < 20) {
                stage20View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage20View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_20))
                stage20View.setOnClickListener( SlideNavClickListener(31, this, fragmentManager))
            }
        }
        else {
            stage20View.visibility = View.GONE
        }

        // Worked case: with stageCT 20, the test 20 >= 21 fails, so stage 21 and every later stage
        // are GONE whatever their clear and open counts are.
        if(stageCount >= 21) {
            stage21View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 21) {
                stage21View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_21))
                stage21View.setOnClickListener( SlideNavClickListener(33, this, fragmentManager))
            } else if (category.stageOpenGame1 < 21) {
                stage21View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage21View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_21))
                stage21View.setOnClickListener( SlideNavClickListener(34, this, fragmentManager))
            }
        }
        else {
            stage21View.visibility = View.GONE
        }
        if(stageCount >= 22) {
            stage22View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 22) {
                stage22View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_22))
                stage22View.setOnClickListener( SlideNavClickListener(35, this, fragmentManager))
            } else if (category.stageOpenGame1 < 22) {
                stage22View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage22View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_22))
                stage22View.setOnClickListener( SlideNavClickListener(36, this, fragmentManager))
            }
        }
        else {
            stage22View.visibility = View.GONE
        }
        if(stageCount >= 23) {
            stage23View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 23) {
                stage23View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_23))
                stage23View.setOnClickListener( SlideNavClickListener(37, this, fragmentManager))
            } else if (category.stageOpenGame1 < 23) {
                stage23View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage23View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_23))
                stage23View.setOnClickListener( SlideNavClickListener(38, this, fragmentManager))
            }
        }
        else {
            stage23View.visibility = View.GONE
        }
        if(stageCount >= 24) {
            stage24View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 24) {
                stage24View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_24))
                stage24View.setOnClickListener( SlideNavClickListener(39, this, fragmentManager))
            } else if (category.stageOpenGame1 < 24) {
                stage24View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage24View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_24))
                stage24View.setOnClickListener( SlideNavClickListener(40, this, fragmentManager))
            }
        }
        else {
            stage24View.visibility = View.GONE
        }
        if(stageCount >= 25) {
            stage25View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 25) {
                stage25View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_25))
                stage25View.setOnClickListener( SlideNavClickListener(41, this, fragmentManager))
            } else if (category.stageOpenGame1 < 25) {
                stage25View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage25View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_25))
                stage25View.setOnClickListener( SlideNavClickListener(42, this, fragmentManager))
            }
        }
        else {
            stage25View.visibility = View.GONE
        }
        if(stageCount >= 26) {
            stage26View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 26) {
                stage26View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_26))
                stage26View.setOnClickListener( SlideNavClickListener(44, this, fragmentManager))
            } else if (category.stageOpenGame1 < 26) {
                stage26View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage26View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_26))
                stage26View.setOnClickListener( SlideNavClickListener(45, this, fragmentManager))
            }
        }
        else {
            stage26View.visibility = View.GONE
        }
        if(stageCount >= 27) {
            stage27View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 27) {
                stage27View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_27))
                stage27View.setOnClickListener( SlideNavClickListener(46, this, fragmentManager))
            } else if (category.stageOpenGame1 < 27) {
                stage27View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage27View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_27))
                stage27View.setOnClickListener( SlideNavClickListener(47, this, fragmentManager))
            }
        }
        else {
            stage27View.visibility = View.GONE
        }
        if(stageCount >= 28) {
            stage28View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 28) {
                stage28View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_28))
                stage28View.setOnClickListener( SlideNavClickListener(48, this, fragmentManager))
            } else if (category.stageOpenGame1 < 28) {
                stage28View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage28View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_28))
                stage28View.setOnClickListener( SlideNavClickListener(49, this, fragmentManager))
            }
        }
        else {
            stage28View.visibility = View.GONE
        }

        // Worked case: stageClearGame1 30 and stageOpenGame1 28 make stage 29 cleared, not locked,
        // because the clear test runs before the open test.
        if(stageCount >= 29) {
            stage29View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 29) {
                stage29View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_29))
                stage29View.setOnClickListener( SlideNavClickListener(50, this, fragmentManager))
            } else if (category.stageOpenGame1 < 29) {
                stage29View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage29View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_29))
                stage29View.setOnClickListener( SlideNavClickListener(51, this, fragmentManager))
            }
        }
        else {
            stage29View.visibility = View.GONE
        }
        if(stageCount >= 30) {
            stage30View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 30) {
                stage30View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_30))
                stage30View.setOnClickListener( SlideNavClickListener(52, this, fragmentManager))
            } else if (category.stageOpenGame1 < 30) {
                stage30View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage30View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_30))
                stage30View.setOnClickListener( SlideNavClickListener(53, this, fragmentManager))
            }
        }
        else {
            stage30View.visibility = View.GONE
        }
        if(stageCount >= 31) {
            stage31View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 31) {
                stage31View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_31))
                stage31View.setOnClickListener( SlideNavClickListener(55, this, fragmentManager))
            } else if (category.stageOpenGame1 < 31) {
                stage31View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage31View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_31))
                stage31View.setOnClickListener( SlideNavClickListener(56, this, fragmentManager))
            }
        }
        else {
            stage31View.visibility = View.GONE
        }
        if(stageCount >= 32) {
            stage32View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 32) {
                stage32View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_32))
                stage32View.setOnClickListener( SlideNavClickListener(57, this, fragmentManager))
            } else if (category.stageOpenGame1 < 32) {
                stage32View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage32View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_32))
                stage32View.setOnClickListener( SlideNavClickListener(58, this, fragmentManager))
            }
        }
        else {
            stage32View.visibility = View.GONE
        }

        // When stageOpenGame1 is 0 and stageClearGame1 is 0, every visible stage from 2 up takes
        // the lock branch, and only stage 1 stays enterable.
        if(stageCount >= 33) {
            stage33View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 33) {
                stage33View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_33))
                stage33View.setOnClickListener( SlideNavClickListener(59, this, fragmentManager))
            } else if (category.stageOpenGame1 < 33) {
                stage33View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage33View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_33))
                stage33View.setOnClickListener( SlideNavClickListener(60, this, fragmentManager))
            }
        }
        else {
            stage33View.visibility = View.GONE
        }

        if(stageCount >= 34) {
            stage34View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 34) {
                stage34View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_34))
                stage34View.setOnClickListener( SlideNavClickListener(61, this, fragmentManager))
            } else if (category.stageOpenGame1 < 34) {
                stage34View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage34View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_34))
                stage34View.setOnClickListener( SlideNavClickListener(62, this, fragmentManager))
            }
        }
        else {
            stage34View.visibility = View.GONE
        }
        if(stageCount >= 35) {
            stage35View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 35) {
                stage35View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_35))
                stage35View.setOnClickListener( SlideNavClickListener(63, this, fragmentManager))
            } else if (category.stageOpenGame1 < 35) {
                stage35View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage35View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_35))
                stage35View.setOnClickListener( SlideNavClickListener(64, this, fragmentManager))
            }
        }
        else {
            stage35View.visibility = View.GONE
        }

        if(stageCount >= 36) {
            stage36View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 36) {
                stage36View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_36))
                stage36View.setOnClickListener( SlideNavClickListener(66, this, fragmentManager))
            } else if (category.stageOpenGame1 < 36) {
                stage36View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage36View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_36))
                stage36View.setOnClickListener( SlideNavClickListener(67, this, fragmentManager))
            }
        }
        else {
            stage36View.visibility = View.GONE
        }

        // Each block loads its drawable again through requireActivity().getDrawable on every call.
        // Switching categories therefore always replaces the image, even when the branch taken is
        // the same as before.
        if(stageCount >= 37) {
            stage37View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 37) {
                stage37View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_37))
                stage37View.setOnClickListener( SlideNavClickListener(68, this, fragmentManager))
            } else if (category.stageOpenGame1 < 37) {
                stage37View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage37View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_37))
                stage37View.setOnClickListener( SlideNavClickListener(69, this, fragmentManager))
            }
        }
        else {
            stage37View.visibility = View.GONE
        }
        if(stageCount >= 38) {
            stage38View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 38) {
                stage38View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_38))
                stage38View.setOnClickListener( SlideNavClickListener(70, this, fragmentManager))
            } else if (category.stageOpenGame1 < 38) {
                stage38View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage38View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_38))
                stage38View.setOnClickListener( SlideNavClickListener(71, this, fragmentManager))
            }
        }
        else {
            stage38View.visibility = View.GONE
        }
        if(stageCount >= 39) {
            stage39View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 39) {
                stage39View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_39))
                stage39View.setOnClickListener( SlideNavClickListener(72, this, fragmentManager))
            } else if (category.stageOpenGame1 < 39) {
                stage39View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage39View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_39))
                stage39View.setOnClickListener( SlideNavClickListener(73, this, fragmentManager))
            }
        }
        else {
            stage39View.visibility = View.GONE
        }
        if(stageCount >= 40) {
            stage40View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 40) {
                stage40View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_40))
                stage40View.setOnClickListener( SlideNavClickListener(74, this, fragmentManager))
            } else if (category.stageOpenGame1 < 40) {
                stage40View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage40View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_40))
                stage40View.setOnClickListener( SlideNavClickListener(75, this, fragmentManager))
            }
        }
        else {
            stage40View.visibility = View.GONE
        }
        if(stageCount >= 41) {
            stage41View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 41) {
                stage41View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_41))
                stage41View.setOnClickListener( SlideNavClickListener(77, this, fragmentManager))
            } else if (category.stageOpenGame1 < 41) {
                stage41View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage41View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_41))
                stage41View.setOnClickListener( SlideNavClickListener(78, this, fragmentManager))
            }
        }
        else {
            stage41View.visibility = View.GONE
        }
        // Stage 42 is the last view, so a stageCT above 42 still shows only 42 stages. Stages
        // beyond that have no view to show them.
        if(stageCount >= 42) {
            stage42View.visibility = View.VISIBLE
            if (category.stageClearGame1 >= 42) {
                stage42View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_clear_42))
                stage42View.setOnClickListener( SlideNavClickListener(79, this, fragmentManager))
            } else if (category.stageOpenGame1 < 42) {
                stage42View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_lock))
            } else {
                stage42View.setImageDrawable(requireActivity().getDrawable(R.drawable.menu_stage_open_42))
                stage42View.setOnClickListener( SlideNavClickListener(80, this, fragmentManager))
            }
        }
        else {
            // Applies only when stageCT is below 42. Together with the earlier GONE branches, it
            // leaves exactly stages 1 to stageCT on screen.
            stage42View.visibility = View.GONE
        }


    }
}
