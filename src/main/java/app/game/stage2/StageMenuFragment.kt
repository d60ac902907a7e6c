/*
 * Builds a stage-selection menu with 42 stage image buttons and a row of category icons, sizes
 * them and wires their click listeners. onCreateView reads settings from the "data" shared
 * preferences and queries the categories for the current play level. It marks the first category
 * as selected by writing its id, position, title and stage count into config, then calls
 * refreshStages. refreshStages reads the category whose id is config.categoryMenuId and chooses
 * each stage slot's visibility, image and listener from that row's stage count and progress
 * values. The stage buttons and config must be assigned before refreshStages runs, and a
 * back-press callback on the activity swaps in HomeFragment until onDetach removes it.
 */
package app.game.stage2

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.game.widget.UserSettings
import app.db.DatabaseHelper
import app.db.VocCategory
import com.bellevik.amcvoc.R
import com.bellevik.amcvoc.ui.home.HomeFragment

/**
 * Reads no fragment arguments. Everything it shows comes from shared preferences through
 * UserSettings and from DatabaseHelper queries, so recreating it rebuilds the whole menu from
 * stored data.
 */
class StageMenuFragment : Fragment() {
    /**
     * Display width in pixels. It is set in onCreateView and used only there to size the stage
     * buttons, and it stays 0 before that.
     */
    private var screenWidth = 0
    /**
     * Stage slots 1 to 42 are bound in onCreateView to the matching iv_game2main1_stageN views.
     * They are lateinit, so reading any of them before that binding throws
     * UninitializedPropertyAccessException, and refreshStages can only run after the lookups.
     */
    private lateinit var stageButton1: ImageView
    private lateinit var stageButton2: ImageView
    private lateinit var stageButton3: ImageView
    private lateinit var stageButton4: ImageView
    private lateinit var stageButton5: ImageView
    private lateinit var stageButton6: ImageView
    private lateinit var stageButton7: ImageView
    private lateinit var stageButton8: ImageView
    private lateinit var stageButton9: ImageView
    private lateinit var stageButton10: ImageView
    private lateinit var stageButton11: ImageView
    private lateinit var stageButton12: ImageView
    private lateinit var stageButton13: ImageView
    private lateinit var stageButton14: ImageView
    private lateinit var stageButton15: ImageView
    private lateinit var stageButton16: ImageView
    private lateinit var stageButton17: ImageView
    private lateinit var stageButton18: ImageView
    private lateinit var stageButton19: ImageView
    private lateinit var stageButton20: ImageView
    private lateinit var stageButton21: ImageView
    private lateinit var stageButton22: ImageView
    private lateinit var stageButton23: ImageView
    private lateinit var stageButton24: ImageView
    private lateinit var stageButton25: ImageView
    private lateinit var stageButton26: ImageView
    private lateinit var stageButton27: ImageView
    private lateinit var stageButton28: ImageView
    private lateinit var stageButton29: ImageView
    private lateinit var stageButton30: ImageView
    private lateinit var stageButton31: ImageView
    private lateinit var stageButton32: ImageView
    private lateinit var stageButton33: ImageView
    private lateinit var stageButton34: ImageView
    private lateinit var stageButton35: ImageView
    private lateinit var stageButton36: ImageView
    private lateinit var stageButton37: ImageView
    private lateinit var stageButton38: ImageView
    private lateinit var stageButton39: ImageView
    private lateinit var stageButton40: ImageView
    private lateinit var stageButton41: ImageView
    private lateinit var stageButton42: ImageView

    /**
     * One entry is appended per category in onCreateView's loop, in the order the query returned
     * the rows, so position i holds the view whose index field is i + 1.
     */
    val categoryButtons = mutableListOf<ImageView>() //카테고리 버튼 뷰 리스트

    /**
     * Created at the start of onCreateView over the "data" preferences. It carries the selected
     * category from onCreateView to refreshStages through categoryMenuId and the related fields.
     */
    lateinit var config: UserSettings

    /**
     * Steps run in a fixed order: settings and dialog, screen size and back handling, stage sizing
     * and binding, then categories. The category loop calls refreshStages, which needs both the
     * bound stage buttons and config.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // config is lateinit, so this preferences lookup and the assignment below must come before
        // any other use of config in this method or in refreshStages.
        val sp = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE)
        config = UserSettings(sp)
        // The dialog is read from the UserSettings class itself, not from the config instance. The
        // null check and the isShowing check keep dismiss from running on an absent or already
        // hidden dialog.
        if(UserSettings.progressDialog != null){
            if(UserSettings.progressDialog!!.isShowing) UserSettings.progressDialog!!.dismiss()
        }
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself, and a view that already has a parent cannot be added again.
        val root = inflater.inflate(R.layout.game2_main, container, false)
        // The full display width in pixels is read here. The stage button sizes below are
        // fractions of it, so they scale with the device, unlike the fixed pixel sizes used for
        // the category icons.
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        // The activity is the lifecycle owner here, so the callback stays registered as long as
        // the activity lives, not as long as this fragment's view. onDetach removes it explicitly
        // for that reason.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), backCallback)
        val returnButton = root.findViewById<ImageView>(R.id.iv_game2main1_back)
        // The on-screen back arrow gets its own listener object, separate from the system back
        // press handled by backCallback.
        returnButton.setOnClickListener(ReturnClickListener(this))



        ///////////////////////////////////////스테이지 버튼///////////////////////////////////////////////
        val buttonSize = (screenWidth * 0.25).toInt()
        // The button side is a quarter of the width and the gap a sixteenth, so three buttons with
        // gaps on both outer sides and between them add up to 3 × 0.25 + 4 × 0.0625 = 1.0 of the
        // width. At 1080 px, buttonSize is 270 and buttonGap is 67 (67.5 truncated by toInt),
        // giving 3 × 270 + 4 × 67 = 1078 px.
        val buttonGap = (screenWidth * 0.0625).toInt()
        val btnStage1Param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The width and height are overwritten right after construction, so the WRAP_CONTENT
        // values passed in never take effect.
        btnStage1Param.height = buttonSize
        btnStage1Param.width = buttonSize
        // Stage 1 keeps a gap on all four sides, so it is the one that starts its group with a
        // left gap and also leaves space above it.
        btnStage1Param.topMargin = buttonGap
        btnStage1Param.bottomMargin = buttonGap
        btnStage1Param.leftMargin = buttonGap
        btnStage1Param.rightMargin = buttonGap
        // Stages 2 and 3 drop the left margin because the previous button's right margin already
        // provides the space between neighbours. A left margin here would double that space to 2 ×
        // buttonGap.
        val btnStage2Param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        btnStage2Param.height = buttonSize
        btnStage2Param.width = buttonSize
        btnStage2Param.topMargin = buttonGap
        btnStage2Param.bottomMargin = buttonGap
        btnStage2Param.leftMargin = 0
        btnStage2Param.rightMargin = buttonGap
        // These are the same values as stage 2's param, but in a separate instance, so the two can
        // be changed independently.
        val btnStage3Param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        btnStage3Param.height = buttonSize
        btnStage3Param.width = buttonSize
        btnStage3Param.topMargin = buttonGap
        btnStage3Param.bottomMargin = buttonGap
        btnStage3Param.leftMargin = 0
        btnStage3Param.rightMargin = buttonGap
        // Stage 4 restores the left gap that starts a group but drops the top margin, because the
        // group above already ends with a bottom gap. Only stages 1 to 3 get a top margin.
        val btnStage4Param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        btnStage4Param.height = buttonSize
        btnStage4Param.width = buttonSize
        btnStage4Param.topMargin = 0
        btnStage4Param.bottomMargin = buttonGap
        btnStage4Param.leftMargin = buttonGap
        btnStage4Param.rightMargin = buttonGap
        // Params 5 and 6 leave top and left at 0. From stage 7 on, every button reuses params 4, 5
        // and 6 in turn, so a button's margins depend only on its position within a group of
        // three.
        val btnStage5Param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        btnStage5Param.height = buttonSize
        btnStage5Param.width = buttonSize
        btnStage5Param.topMargin = 0
        btnStage5Param.bottomMargin = buttonGap
        btnStage5Param.leftMargin = 0
        btnStage5Param.rightMargin = buttonGap
        val btnStage6Param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        btnStage6Param.height = buttonSize
        btnStage6Param.width = buttonSize
        btnStage6Param.topMargin = 0
        btnStage6Param.bottomMargin = buttonGap
        btnStage6Param.leftMargin = 0
        btnStage6Param.rightMargin = buttonGap

        // 1~6번은 각자의 파람, 7번부터는 4·5·6번 파람을 차례로 반복
        stageButton1 = root.findViewById(R.id.iv_game2main1_stage1)
        // Setting layoutParams replaces the size the layout XML gave this view, so buttonSize wins
        // over the XML values.
        stageButton1.layoutParams = btnStage1Param
        stageButton2 = root.findViewById(R.id.iv_game2main1_stage2)
        stageButton2.layoutParams = btnStage2Param
        stageButton3 = root.findViewById(R.id.iv_game2main1_stage3)
        stageButton3.layoutParams = btnStage3Param
        stageButton4 = root.findViewById(R.id.iv_game2main1_stage4)
        stageButton4.layoutParams = btnStage4Param
        stageButton5 = root.findViewById(R.id.iv_game2main1_stage5)
        stageButton5.layoutParams = btnStage5Param
        stageButton6 = root.findViewById(R.id.iv_game2main1_stage6)
        stageButton6.layoutParams = btnStage6Param
        stageButton7 = root.findViewById(R.id.iv_game2main1_stage7)
        // From here on, several views share one LayoutParams object. Changing a field of
        // btnStage4Param later would affect stages 4, 7, 10 and every third stage up to 40, not
        // just one button.
        stageButton7.layoutParams = btnStage4Param
        stageButton8 = root.findViewById(R.id.iv_game2main1_stage8)
        stageButton8.layoutParams = btnStage5Param
        stageButton9 = root.findViewById(R.id.iv_game2main1_stage9)
        // From stage 7 on, stage n uses param 4 + (n − 7) mod 3. For example, stage 9 gives (9 −
        // 7) mod 3 = 2, which is btnStage6Param, and stage 40 gives 33 mod 3 = 0, which is
        // btnStage4Param.
        stageButton9.layoutParams = btnStage6Param
        stageButton10 = root.findViewById(R.id.iv_game2main1_stage10)
        stageButton10.layoutParams = btnStage4Param
        stageButton11 = root.findViewById(R.id.iv_game2main1_stage11)
        stageButton11.layoutParams = btnStage5Param
        stageButton12 = root.findViewById(R.id.iv_game2main1_stage12)
        stageButton12.layoutParams = btnStage6Param
        stageButton13 = root.findViewById(R.id.iv_game2main1_stage13)
        stageButton13.layoutParams = btnStage4Param
        stageButton14 = root.findViewById(R.id.iv_game2main1_stage14)
        stageButton14.layoutParams = btnStage5Param
        stageButton15 = root.findViewById(R.id.iv_game2main1_stage15)
        stageButton15.layoutParams = btnStage6Param
        stageButton16 = root.findViewById(R.id.iv_game2main1_stage16)
        stageButton16.layoutParams = btnStage4Param
        stageButton17 = root.findViewById(R.id.iv_game2main1_stage17)
        stageButton17.layoutParams = btnStage5Param
        stageButton18 = root.findViewById(R.id.iv_game2main1_stage18)
        stageButton18.layoutParams = btnStage6Param
        stageButton19 = root.findViewById(R.id.iv_game2main1_stage19)
        stageButton19.layoutParams = btnStage4Param
        stageButton20 = root.findViewById(R.id.iv_game2main1_stage20)
        stageButton20.layoutParams = btnStage5Param
        stageButton21 = root.findViewById(R.id.iv_game2main1_stage21)
        stageButton21.layoutParams = btnStage6Param
        stageButton22 = root.findViewById(R.id.iv_game2main1_stage22)
        // Stage 22 gives (22 − 7) mod 3 = 0, so it starts a group with btnStage4Param, like stages
        // 4, 7 and 19.
        stageButton22.layoutParams = btnStage4Param
        stageButton23 = root.findViewById(R.id.iv_game2main1_stage23)
        stageButton23.layoutParams = btnStage5Param
        stageButton24 = root.findViewById(R.id.iv_game2main1_stage24)
        stageButton24.layoutParams = btnStage6Param
        stageButton25 = root.findViewById(R.id.iv_game2main1_stage25)
        stageButton25.layoutParams = btnStage4Param
        stageButton26 = root.findViewById(R.id.iv_game2main1_stage26)
        stageButton26.layoutParams = btnStage5Param
        stageButton27 = root.findViewById(R.id.iv_game2main1_stage27)
        stageButton27.layoutParams = btnStage6Param
        stageButton28 = root.findViewById(R.id.iv_game2main1_stage28)
        stageButton28.layoutParams = btnStage4Param
        stageButton29 = root.findViewById(R.id.iv_game2main1_stage29)
        stageButton29.layoutParams = btnStage5Param
        stageButton30 = root.findViewById(R.id.iv_game2main1_stage30)
        stageButton30.layoutParams = btnStage6Param
        stageButton31 = root.findViewById(R.id.iv_game2main1_stage31)
        stageButton31.layoutParams = btnStage4Param
        stageButton32 = root.findViewById(R.id.iv_game2main1_stage32)
        stageButton32.layoutParams = btnStage5Param
        stageButton33 = root.findViewById(R.id.iv_game2main1_stage33)
        stageButton33.layoutParams = btnStage6Param
        stageButton34 = root.findViewById(R.id.iv_game2main1_stage34)
        stageButton34.layoutParams = btnStage4Param
        stageButton35 = root.findViewById(R.id.iv_game2main1_stage35)
        stageButton35.layoutParams = btnStage5Param
        stageButton36 = root.findViewById(R.id.iv_game2main1_stage36)
        stageButton36.layoutParams = btnStage6Param
        stageButton37 = root.findViewById(R.id.iv_game2main1_stage37)
        stageButton37.layoutParams = btnStage4Param
        stageButton38 = root.findViewById(R.id.iv_game2main1_stage38)
        stageButton38.layoutParams = btnStage5Param
        stageButton39 = root.findViewById(R.id.iv_game2main1_stage39)
        stageButton39.layoutParams = btnStage6Param
        stageButton40 = root.findViewById(R.id.iv_game2main1_stage40)
        stageButton40.layoutParams = btnStage4Param
        stageButton41 = root.findViewById(R.id.iv_game2main1_stage41)
        stageButton41.layoutParams = btnStage5Param
        stageButton42 = root.findViewById(R.id.iv_game2main1_stage42)
        // Stage 42 closes the last group with btnStage6Param. No view is looked up past stage 42,
        // so a category with more stages than that has no slot for the extra ones.
        stageButton42.layoutParams = btnStage6Param

        ///////////////////////////////////카테고리 버튼//////////////////////////////////////////////////////////
        val db = DatabaseHelper(requireActivity())
        // The filter string is playLv= followed by the play level, and the order string asks for
        // ascending id. The loop below preselects whichever row comes back first.
        val categoryList =
            db.queryVocCategories("playLv=" + config.playLevel, " id asc ", 0)
        // LL1 receives one vertical column per category, each holding an icon with its title
        // underneath.
        val categoryListLayout = root.findViewById<LinearLayout>(R.id.ll_game2main1_LL1)


        //카테고리 레이아웃 파람 => 선택된 카테고리: 300x300, 선택 안 된 카테고리: 250x250
        val columnParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The column width of 320 and top margin of 30 are raw pixels, unlike the stage buttons,
        // so category columns keep the same pixel size on every screen.
        columnParams.width = 320
        columnParams.topMargin = 30

        val selectedParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        selectedParams.width = 300
        selectedParams.height = 300
        // With zero margins, a selected icon's 300 px top edge lines up with the column's top. A
        // default icon's 25 px top margin plus 250 px height ends at 275 px, 25 px short of a
        // selected one.
        selectedParams.setMargins(0, 0, 0, 0)

        val defaultParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        defaultParams.width = 250
        defaultParams.height = 250
        // defaultParams is one instance shared by every unselected icon, so a change to it shows
        // on all of them at once.
        defaultParams.setMargins(0, 25, 0, 0)

        val titleParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        titleParams.setMargins(0, 0, 0, 0)

        for (i in categoryList.indices) { // 가져온 카테고리 만큼 반복
            //카테고리 레이아웃 배치
            val categoryLinear = LinearLayout(requireActivity())
            categoryLinear.orientation = LinearLayout.VERTICAL
            // One columnParams instance is shared by every category column.
            categoryLinear.layoutParams = columnParams
            // With vertical orientation and centre gravity, the icon sits centred above its title
            // inside the 320 px column.
            categoryLinear.gravity = Gravity.CENTER

            //카테고리 버튼 생성
            val categoryButton = StageCategoryView(requireActivity())

            if(i==0){ //첫번째 아이콘은 기본 선택
                // The drawable name is category_, the play level, _1_ and the 1-based position, so
                // with playLevel 2 the first icon is category_2_1_1. getIdentifier finds the
                // drawable by name at runtime, so a drawable must exist under exactly that name.
                val drawableId = requireActivity().resources.getIdentifier("category_"+config.playLevel.toString()+"_1_"+"${i+1}","drawable",requireActivity().packageName)
                categoryButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), drawableId))
                // selectedParams is the same object later handed to the click listener, so the
                // first icon starts in the shared selected size.
                categoryButton.setLayoutParams(selectedParams)
                // These four config writes make the first category the current one. refreshStages
                // below reads config.categoryMenuId, so the writes must come before that call.
                config.categoryMenuIndex = i+1
                config.categoryMenuId = categoryList[i].id
                config.categoryMenuTitle = categoryList[i].title
                config.categoryMenuStageCount = categoryList[i].stageCT
                // Every stage button was bound earlier in this method, so refreshStages can set
                // their images here even before this icon is placed in the layout.
                refreshStages() //기본 선택된 카테고리는 클릭 리스너를 거치지 않으므로 여기서 스테이지를 갱신
            }else {
                // Unselected icons use _0_ in place of _1_. For example, the fourth category at
                // play level 2 loads category_2_0_4.
                val drawableId = requireActivity().resources.getIdentifier(
                    "category_" + config.playLevel.toString() + "_0_" + "${i + 1}",
                    "drawable",
                    requireActivity().packageName
                )
                categoryButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), drawableId))
                categoryButton.setLayoutParams(defaultParams)
            }

            //categoryListLayout 레이아웃 : 카테고리 아이콘들 (LL1)의 레이아웃
            categoryListLayout.addView(categoryButton)
            // The 1-based position, row id, title and stage count are stored on the view itself,
            // so these values travel with the tapped view and no further query is needed to read
            // them.
            categoryButton.index = i+1
            categoryButton.catId = categoryList[i].id
            categoryButton.title = categoryList[i].title
            categoryButton.stageCT = categoryList[i].stageCT
            // selectedParams and defaultParams are the same instances used for the initial sizes. The
            // listener receives those shared objects, not copies.
            categoryButton.setOnClickListener(
                Game2CategoryClickListener(
                    this,
                    selectedParams,
                    defaultParams))

            //카테고리 이름 텍스트
            val categoryText = TextView(requireActivity())
            // The title shows the same row title stored on the icon. A width of 270 px inside the
            // 320 px column leaves 25 px on each side once the column centres it.
            categoryText.text = categoryList[i].title
            categoryText.width = 270
            categoryText.gravity = Gravity.CENTER
            // One titleParams instance is shared by every title, and it has no margins.
            categoryText.layoutParams = titleParams
            // A view can have only one parent, and addView throws if it already has one. The icon
            // was added to LL1 above, so it is removed from LL1 first, which leaves LL1 holding
            // only the columns.
            if (categoryButton.parent != null) {
                (categoryButton.parent as ViewGroup).removeView(categoryButton)
            }
            // The icon is added before the text, so the vertical column shows the icon on top and
            // its title beneath.
            categoryLinear.addView(categoryButton)
            categoryLinear.addView(categoryText)
            categoryListLayout.addView(categoryLinear)
            // The list and LL1 receive entries in the same loop pass, so the list order matches
            // the on-screen order of the columns.
            categoryButtons.add(categoryButton)

        }
        // With an empty category list, the loop body never runs. No icon is selected, config's
        // category fields keep their earlier values, refreshStages is not called, and the stage
        // buttons keep whatever the layout gave them.
        return root
    }

    /**
     * Loads a drawable by resource id with a null theme and sets it on the view. Every stage image
     * change in refreshStages goes through here.
     */
    private fun setImage(id: Int, view: ImageView) {
        val drawable = requireActivity().resources.getDrawable(id, null)
        view.setImageDrawable(drawable)
    }

    /**
     * Redraws only the stage grid, for the category whose id is in config.categoryMenuId, so
     * callers must set that id first. Each call runs a new database query, so the images reflect
     * the progress stored at the moment of the call.
     */
    fun refreshStages() {
        // Taken once and handed to every NavClickListener created below.
        val fragmentManager = requireActivity().supportFragmentManager
        Log.d("xxx catid", config.categoryMenuId.toString()+"")

        //refreshStages: 피드백 효과 없이 정보만 업데이트한다.
        val db = DatabaseHelper(requireActivity())
        // The query must return at least one row. The result is cast to ArrayList and its first
        // element taken, so an id with no matching row throws here.
        val categories =
            db.queryVocCategories("id=" + config.categoryMenuId.toString(), "", 0)
        val category: VocCategory = (categories as ArrayList<VocCategory>)[0]

        // Stage 1 has no visibility or image logic. It always keeps what the layout gave it and
        // always gets a listener, whatever the category's progress.
        stageButton1.setOnClickListener(NavClickListener(10, this, fragmentManager))
        // A locked stage must not keep the listener it got while shown for another category.
        for (button in listOf(stageButton2, stageButton3, stageButton4, stageButton5, stageButton6, stageButton7,
            stageButton8, stageButton9, stageButton10, stageButton11, stageButton12, stageButton13, stageButton14,
            stageButton15, stageButton16, stageButton17, stageButton18, stageButton19, stageButton20, stageButton21,
            stageButton22, stageButton23, stageButton24, stageButton25, stageButton26, stageButton27, stageButton28,
            stageButton29, stageButton30, stageButton31, stageButton32, stageButton33, stageButton34, stageButton35,
            stageButton36, stageButton37, stageButton38, stageButton39, stageButton40, stageButton41, stageButton42)
        ) button.setOnClickListener(null)

        //두번째 스테이지부터: 이미 깬 스테이지면 menu_stage_clear_x, 열린 스테이지면 menu_stage_open_x, 아니면 menu_stage_lock 리소스를 사용한다.
        if(category.stageCount >=2 ){
            // Each slot n from 2 to 42 makes the same three-way choice, and the cleared test runs
            // first. A stage counted as cleared therefore shows the clear image even if
            // stageOpenGame2 is lower than n.
            stageButton2.visibility=View.VISIBLE
            // Example with stageCount 10, stageClearGame2 3 and stageOpenGame2 5: stages 2 and 3
            // show clear, 4 and 5 show open, 6 to 10 show the lock, and 11 to 42 are GONE.
            if(category.stageClearGame2>=2){
                setImage(R.drawable.menu_stage_clear_2, stageButton2)
                stageButton2.setOnClickListener(NavClickListener(21, this, fragmentManager))
            }else if(category.stageOpenGame2<2){
                // A locked stage gets no listener here. It relies on the setOnClickListener(null)
                // pass above, so a tap on it does nothing.
                setImage(R.drawable.menu_stage_lock,stageButton2)
            }else{
                setImage(R.drawable.menu_stage_open_2,stageButton2)
                // The cleared and open states of a slot get different constants, here 21 and 32.
                // Across this method, the 83 constants, stage 1's included, are all distinct and
                // together cover 0 through 82.
                stageButton2.setOnClickListener(NavClickListener(32, this, fragmentManager))
            }
        }else{
            // Visibility depends only on stageCount ≥ n, so the hidden slots always form a
            // trailing run from stageCount + 1 to 42. GONE lets them take no space in the layout.
            stageButton2.visibility= View.GONE
        }

        // With stageCount 2, this and every later slot is GONE, leaving only stages 1 and 2 on
        // screen.
        if(category.stageCount >=3 ){
            stageButton3.visibility=View.VISIBLE
            if(category.stageClearGame2>=3){
                setImage(R.drawable.menu_stage_clear_3, stageButton3)
                stageButton3.setOnClickListener(NavClickListener(43, this, fragmentManager))
            }else if(category.stageOpenGame2<3){
                setImage(R.drawable.menu_stage_lock,stageButton3)
            }else{
                setImage(R.drawable.menu_stage_open_3,stageButton3)
                stageButton3.setOnClickListener(NavClickListener(54, this, fragmentManager))
            }
        }else{
            stageButton3.visibility= View.GONE
        }

        if(category.stageCount >=4 ){
            stageButton4.visibility=View.VISIBLE
            if(category.stageClearGame2>=4){
                setImage(R.drawable.menu_stage_clear_4, stageButton4)
                stageButton4.setOnClickListener(NavClickListener(65, this, fragmentManager))
            }else if(category.stageOpenGame2<4){
                setImage(R.drawable.menu_stage_lock,stageButton4)
            }else{
                setImage(R.drawable.menu_stage_open_4,stageButton4)
                stageButton4.setOnClickListener(NavClickListener(76, this, fragmentManager))
            }
        }else{
            stageButton4.visibility= View.GONE
        }

        if(category.stageCount >=5 ){
            stageButton5.visibility=View.VISIBLE
            if(category.stageClearGame2>=5){
                setImage(R.drawable.menu_stage_clear_5, stageButton5)
                stageButton5.setOnClickListener(NavClickListener(81, this, fragmentManager))
            }else if(category.stageOpenGame2<5){
                setImage(R.drawable.menu_stage_lock,stageButton5)
            }else{
                setImage(R.drawable.menu_stage_open_5,stageButton5)
                stageButton5.setOnClickListener(NavClickListener(82, this, fragmentManager))
            }
        }else{
            stageButton5.visibility= View.GONE
        }

        if(category.stageCount >=6 ){
            stageButton6.visibility=View.VISIBLE
            if(category.stageClearGame2>=6){
                setImage(R.drawable.menu_stage_clear_6, stageButton6)
                // Stage 6's cleared listener gets 0 and its open listener gets 1. The constants do
                // not follow from the slot number, so each slot's pair has to be read from its own
                // block.
                stageButton6.setOnClickListener(NavClickListener(0, this, fragmentManager))
            }else if(category.stageOpenGame2<6){
                setImage(R.drawable.menu_stage_lock,stageButton6)
            }else{
                setImage(R.drawable.menu_stage_open_6,stageButton6)
                stageButton6.setOnClickListener(NavClickListener(1, this, fragmentManager))
            }
        }else{
            stageButton6.visibility= View.GONE
        }

        // Example with stageCount 7, stageClearGame2 5 and stageOpenGame2 6: this slot is visible,
        // 5 ≥ 7 fails, and 6 < 7 holds, so it shows the lock.
        if(category.stageCount >=7 ){
            stageButton7.visibility=View.VISIBLE
            if(category.stageClearGame2>=7){
                setImage(R.drawable.menu_stage_clear_7, stageButton7)
                stageButton7.setOnClickListener(NavClickListener(2, this, fragmentManager))
            }else if(category.stageOpenGame2<7){
                setImage(R.drawable.menu_stage_lock,stageButton7)
            }else{
                setImage(R.drawable.menu_stage_open_7,stageButton7)
                stageButton7.setOnClickListener(NavClickListener(3, this, fragmentManager))
            }
        }else{
            stageButton7.visibility= View.GONE
        }

        if(category.stageCount >=8 ){
            stageButton8.visibility=View.VISIBLE
            if(category.stageClearGame2>=8){
                setImage(R.drawable.menu_stage_clear_8, stageButton8)
                stageButton8.setOnClickListener(NavClickListener(4, this, fragmentManager))
            }else if(category.stageOpenGame2<8){
                setImage(R.drawable.menu_stage_lock,stageButton8)
            }else{
                setImage(R.drawable.menu_stage_open_8,stageButton8)
                stageButton8.setOnClickListener(NavClickListener(5, this, fragmentManager))
            }
        }else{
            stageButton8.visibility= View.GONE
        }

        if(category.stageCount >=9 ){
            stageButton9.visibility=View.VISIBLE
            if(category.stageClearGame2>=9){
                setImage(R.drawable.menu_stage_clear_9, stageButton9)
                stageButton9.setOnClickListener(NavClickListener(6, this, fragmentManager))
            }else if(category.stageOpenGame2<9){
                setImage(R.drawable.menu_stage_lock,stageButton9)
            }else{
                setImage(R.drawable.menu_stage_open_9,stageButton9)
                stageButton9.setOnClickListener(NavClickListener(7, this, fragmentManager))
            }
        }else{
            stageButton9.visibility= View.GONE
        }

        if(category.stageCount >=10 ){
            stageButton10.visibility=View.VISIBLE
            if(category.stageClearGame2>=10){
                setImage(R.drawable.menu_stage_clear_10, stageButton10)
                stageButton10.setOnClickListener(NavClickListener(8, this, fragmentManager))
            }else if(category.stageOpenGame2<10){
                setImage(R.drawable.menu_stage_lock,stageButton10)
            }else{
                setImage(R.drawable.menu_stage_open_10,stageButton10)
                stageButton10.setOnClickListener(NavClickListener(9, this, fragmentManager))
            }
        }else{
            stageButton10.visibility= View.GONE
        }

        // The ≥ test means a stageClearGame2 value of k marks every visible slot from 2 to k as
        // cleared. A value of exactly 11 already counts this slot.
        if(category.stageCount >=11 ){
            stageButton11.visibility=View.VISIBLE
            if(category.stageClearGame2>=11){
                setImage(R.drawable.menu_stage_clear_11, stageButton11)
                stageButton11.setOnClickListener(NavClickListener(11, this, fragmentManager))
            }else if(category.stageOpenGame2<11){
                setImage(R.drawable.menu_stage_lock,stageButton11)
            }else{
                setImage(R.drawable.menu_stage_open_11,stageButton11)
                stageButton11.setOnClickListener(NavClickListener(12, this, fragmentManager))
            }
        }else{
            stageButton11.visibility= View.GONE
        }

        if(category.stageCount >=12 ){
            stageButton12.visibility=View.VISIBLE
            if(category.stageClearGame2>=12){
                setImage(R.drawable.menu_stage_clear_12, stageButton12)
                stageButton12.setOnClickListener(NavClickListener(13, this, fragmentManager))
            }else if(category.stageOpenGame2<12){
                setImage(R.drawable.menu_stage_lock,stageButton12)
            }else{
                setImage(R.drawable.menu_stage_open_12,stageButton12)
                stageButton12.setOnClickListener(NavClickListener(14, this, fragmentManager))
            }
        }else{
            stageButton12.visibility= View.GONE
        }

        if(category.stageCount >=13 ){
            stageButton13.visibility=View.VISIBLE
            if(category.stageClearGame2>=13){
                setImage(R.drawable.menu_stage_clear_13, stageButton13)
                stageButton13.setOnClickListener(NavClickListener(15, this, fragmentManager))
            }else if(category.stageOpenGame2<13){
                setImage(R.drawable.menu_stage_lock,stageButton13)
            }else{
                setImage(R.drawable.menu_stage_open_13,stageButton13)
                stageButton13.setOnClickListener(NavClickListener(16, this, fragmentManager))
            }
        }else{
            stageButton13.visibility= View.GONE
        }

        if(category.stageCount >=14 ){
            stageButton14.visibility=View.VISIBLE
            if(category.stageClearGame2>=14){
                setImage(R.drawable.menu_stage_clear_14, stageButton14)
                stageButton14.setOnClickListener(NavClickListener(17, this, fragmentManager))
            }else if(category.stageOpenGame2<14){
                setImage(R.drawable.menu_stage_lock,stageButton14)
            }else{
                setImage(R.drawable.menu_stage_open_14,stageButton14)
                stageButton14.setOnClickListener(NavClickListener(18, this, fragmentManager))
            }
        }else{
            stageButton14.visibility= View.GONE
        }

        if(category.stageCount >=15 ){
            stageButton15.visibility=View.VISIBLE
            if(category.stageClearGame2>=15){
                setImage(R.drawable.menu_stage_clear_15, stageButton15)
                stageButton15.setOnClickListener(NavClickListener(19, this, fragmentManager))
            }else if(category.stageOpenGame2<15){
                setImage(R.drawable.menu_stage_lock,stageButton15)
            }else{
                setImage(R.drawable.menu_stage_open_15,stageButton15)
                stageButton15.setOnClickListener(NavClickListener(20, this, fragmentManager))
            }
        }else{
            stageButton15.visibility= View.GONE
        }
        // A stageOpenGame2 of 0 or 1 makes open < n true for every n from 2 up, so every visible
        // slot from 2 upward shows the lock unless the cleared count reaches it.
        if(category.stageCount >=16 ){
            stageButton16.visibility=View.VISIBLE
            if(category.stageClearGame2>=16){
                setImage(R.drawable.menu_stage_clear_16, stageButton16)
                stageButton16.setOnClickListener(NavClickListener(22, this, fragmentManager))
            }else if(category.stageOpenGame2<16){
                setImage(R.drawable.menu_stage_lock,stageButton16)
            }else{
                setImage(R.drawable.menu_stage_open_16,stageButton16)
                stageButton16.setOnClickListener(NavClickListener(23, this, fragmentManager))
            }
        }else{
            stageButton16.visibility= View.GONE
        }
        if(category.stageCount >=17 ){
            stageButton17.visibility=View.VISIBLE
            if(category.stageClearGame2>=17){
                setImage(R.drawable.menu_stage_clear_17, stageButton17)
                stageButton17.setOnClickListener(NavClickListener(24, this, fragmentManager))
            }else if(category.stageOpenGame2<17){
                setImage(R.drawable.menu_stage_lock,stageButton17)
            }else{
                setImage(R.drawable.menu_stage_open_17,stageButton17)
                stageButton17.setOnClickListener(NavClickListener(25, this, fragmentManager))
            }
        }else{
            stageButton17.visibility= View.GONE
        }
        if(category.stageCount >=18 ){
            stageButton18.visibility=View.VISIBLE
            if(category.stageClearGame2>=18){
                setImage(R.drawable.menu_stage_clear_18, stageButton18)
                stageButton18.setOnClickListener(NavClickListener(26, this, fragmentManager))
            }else if(category.stageOpenGame2<18){
                setImage(R.drawable.menu_stage_lock,stageButton18)
            }else{
                setImage(R.drawable.menu_stage_open_18,stageButton18)
                stageButton18.setOnClickListener(NavClickListener(27, this, fragmentManager))
            }
        }else{
            stageButton18.visibility= View.GONE
        }
        if(category.stageCount >=19 ){
            stageButton19.visibility=View.VISIBLE
            if(category.stageClearGame2>=19){
                setImage(R.drawable.menu_stage_clear_19, stageButton19)
                stageButton19.setOnClickListener(NavClickListener(28, this, fragmentManager))
            }else if(category.stageOpenGame2<19){
                setImage(R.drawable.menu_stage_lock,stageButton19)
            }else{
                setImage(R.drawable.menu_stage_open_19,stageButton19)
                stageButton19.setOnClickListener(NavClickListener(29, this, fragmentManager))
            }
        }else{
            stageButton19.visibility= View.GONE
        }
        if(category.stageCount >=20 ){
            stageButton20.visibility=View.VISIBLE
            if(category.stageClearGame2>=20){
                setImage(R.drawable.menu_stage_clear_20, stageButton20)
                stageButton20.setOnClickListener(NavClickListener(30, this, fragmentManager))
            }else if(category.stageOpenGame2<20){
                setImage(R.drawable.menu_stage_lock,stageButton20)
            }else{
                setImage(R.drawable.menu_stage_open_20,stageButton20)
                stageButton20.setOnClickListener(NavClickListener(31, this, fragmentManager))
            }
        }else{
            stageButton20.visibility= View.GONE
        }
        // Progress values beyond stageCount have no visible effect. With stageClearGame2 30 and
        // stageCount 20, slot 20 shows clear and slots 21 onward are GONE regardless.
        if(category.stageCount >=21 ){
            stageButton21.visibility=View.VISIBLE
            if(category.stageClearGame2>=21){
                setImage(R.drawable.menu_stage_clear_21, stageButton21)
                stageButton21.setOnClickListener(NavClickListener(33, this, fragmentManager))
            }else if(category.stageOpenGame2<21){
                setImage(R.drawable.menu_stage_lock,stageButton21)
            }else{
                setImage(R.drawable.menu_stage_open_21,stageButton21)
                stageButton21.setOnClickListener(NavClickListener(34, this, fragmentManager))
            }
        }else{
            stageButton21.visibility= View.GONE
        }
        if(category.stageCount >=22 ){
            stageButton22.visibility=View.VISIBLE
            if(category.stageClearGame2>=22){
                setImage(R.drawable.menu_stage_clear_22, stageButton22)
                stageButton22.setOnClickListener(NavClickListener(35, this, fragmentManager))
            }else if(category.stageOpenGame2<22){
                setImage(R.drawable.menu_stage_lock,stageButton22)
            }else{
                setImage(R.drawable.menu_stage_open_22,stageButton22)
                stageButton22.setOnClickListener(NavClickListener(36, this, fragmentManager))
            }
        }else{
            stageButton22.visibility= View.GONE
        }
        if(category.stageCount >=23 ){
            stageButton23.visibility=View.VISIBLE
            if(category.stageClearGame2>=23){
                setImage(R.drawable.menu_stage_clear_23, stageButton23)
                stageButton23.setOnClickListener(NavClickListener(37, this, fragmentManager))
            }else if(category.stageOpenGame2<23){
                setImage(R.drawable.menu_stage_lock,stageButton23)
            }else{
                setImage(R.drawable.menu_stage_open_23,stageButton23)
                stageButton23.setOnClickListener(NavClickListener(38, this, fragmentManager))
            }
        }else{
            stageButton23.visibility= View.GONE
        }
        if(category.stageCount >=24 ){
            stageButton24.visibility=View.VISIBLE
            if(category.stageClearGame2>=24){
                setImage(R.drawable.menu_stage_clear_24, stageButton24)
                stageButton24.setOnClickListener(NavClickListener(39, this, fragmentManager))
            }else if(category.stageOpenGame2<24){
                setImage(R.drawable.menu_stage_lock,stageButton24)
            }else{
                setImage(R.drawable.menu_stage_open_24,stageButton24)
                stageButton24.setOnClickListener(NavClickListener(40, this, fragmentManager))
            }
        }else{
            stageButton24.visibility= View.GONE
        }
        if(category.stageCount >=25 ){
            stageButton25.visibility=View.VISIBLE
            if(category.stageClearGame2>=25){
                setImage(R.drawable.menu_stage_clear_25, stageButton25)
                stageButton25.setOnClickListener(NavClickListener(41, this, fragmentManager))
            }else if(category.stageOpenGame2<25){
                setImage(R.drawable.menu_stage_lock,stageButton25)
            }else{
                setImage(R.drawable.menu_stage_open_25,stageButton25)
                stageButton25.setOnClickListener(NavClickListener(42, this, fragmentManager))
            }
        }else{
            stageButton25.visibility= View.GONE
        }
        if(category.stageCount >=26 ){
            stageButton26.visibility=View.VISIBLE
            if(category.stageClearGame2>=26){
                setImage(R.drawable.menu_stage_clear_26, stageButton26)
                stageButton26.setOnClickListener(NavClickListener(44, this, fragmentManager))
            }else if(category.stageOpenGame2<26){
                setImage(R.drawable.menu_stage_lock,stageButton26)
            }else{
                setImage(R.drawable.menu_stage_open_26,stageButton26)
                stageButton26.setOnClickListener(NavClickListener(45, this, fragmentManager))
            }
        }else{
            stageButton26.visibility= View.GONE
        }
        if(category.stageCount >=27 ){
            stageButton27.visibility=View.VISIBLE
            if(category.stageClearGame2>=27){
                setImage(R.drawable.menu_stage_clear_27, stageButton27)
                stageButton27.setOnClickListener(NavClickListener(46, this, fragmentManager))
            }else if(category.stageOpenGame2<27){
                setImage(R.drawable.menu_stage_lock,stageButton27)
            }else{
                setImage(R.drawable.menu_stage_open_27,stageButton27)
                stageButton27.setOnClickListener(NavClickListener(47, this, fragmentManager))
            }
        }else{
            stageButton27.visibility= View.GONE
        }
        if(category.stageCount >=28 ){
            stageButton28.visibility=View.VISIBLE
            if(category.stageClearGame2>=28){
                setImage(R.drawable.menu_stage_clear_28, stageButton28)
                stageButton28.setOnClickListener(NavClickListener(48, this, fragmentManager))
            }else if(category.stageOpenGame2<28){
                setImage(R.drawable.menu_stage_lock,stageButton28)
            }else{
                setImage(R.drawable.menu_stage_open_28,stageButton28)
                stageButton28.setOnClickListener(NavClickListener(49, this, fragmentManager))
            }
        }else{
            stageButton28.visibility= View.GONE
        }

        // Neither progress value is capped at stageCount or 42. Every test compares only with this
        // slot's own number.
        if(category.stageCount >=29 ){
            stageButton29.visibility=View.VISIBLE
            if(category.stageClearGame2>=29){
                setImage(R.drawable.menu_stage_clear_29, stageButton29)
                stageButton29.setOnClickListener(NavClickListener(50, this, fragmentManager))
            }else if(category.stageOpenGame2<29){
                setImage(R.drawable.menu_stage_lock,stageButton29)
            }else{
                setImage(R.drawable.menu_stage_open_29,stageButton29)
                stageButton29.setOnClickListener(NavClickListener(51, this, fragmentManager))
            }
        }else{
            stageButton29.visibility= View.GONE
        }

        if(category.stageCount >=30 ){
            stageButton30.visibility=View.VISIBLE
            if(category.stageClearGame2>=30){
                setImage(R.drawable.menu_stage_clear_30, stageButton30)
                stageButton30.setOnClickListener(NavClickListener(52, this, fragmentManager))
            }else if(category.stageOpenGame2<30){
                setImage(R.drawable.menu_stage_lock,stageButton30)
            }else{
                setImage(R.drawable.menu_stage_open_30,stageButton30)
                stageButton30.setOnClickListener(NavClickListener(53, this, fragmentManager))
            }
        }else{
            stageButton30.visibility= View.GONE
        }

        if(category.stageCount >=31 ){
            stageButton31.visibility=View.VISIBLE
            if(category.stageClearGame2>=31){
                setImage(R.drawable.menu_stage_clear_31, stageButton31)
                stageButton31.setOnClickListener(NavClickListener(55, this, fragmentManager))
            }else if(category.stageOpenGame2<31){
                setImage(R.drawable.menu_stage_lock,stageButton31)
            }else{
                setImage(R.drawable.menu_stage_open_31,stageButton31)
                stageButton31.setOnClickListener(NavClickListener(56, this, fragmentManager))
            }
        }else{
            stageButton31.visibility= View.GONE
        }

        if(category.stageCount >=32 ){
            stageButton32.visibility=View.VISIBLE
            if(category.stageClearGame2>=32){
                setImage(R.drawable.menu_stage_clear_32, stageButton32)
                stageButton32.setOnClickListener(NavClickListener(57, this, fragmentManager))
            }else if(category.stageOpenGame2<32){
                setImage(R.drawable.menu_stage_lock,stageButton32)
            }else{
                setImage(R.drawable.menu_stage_open_32,stageButton32)
                stageButton32.setOnClickListener(NavClickListener(58, this, fragmentManager))
            }
        }else{
            stageButton32.visibility= View.GONE
        }

        // Example with stageOpenGame2 35 and stageClearGame2 32: slots 33 to 35 show the open
        // image and get their second constant, here 60 for slot 33.
        if(category.stageCount >=33 ){
            stageButton33.visibility=View.VISIBLE
            if(category.stageClearGame2>=33){
                setImage(R.drawable.menu_stage_clear_33, stageButton33)
                stageButton33.setOnClickListener(NavClickListener(59, this, fragmentManager))
            }else if(category.stageOpenGame2<33){
                setImage(R.drawable.menu_stage_lock,stageButton33)
            }else{
                setImage(R.drawable.menu_stage_open_33,stageButton33)
                stageButton33.setOnClickListener(NavClickListener(60, this, fragmentManager))
            }
        }else{
            stageButton33.visibility= View.GONE
        }

        if(category.stageCount >=34 ){
            stageButton34.visibility=View.VISIBLE
            if(category.stageClearGame2>=34){
                setImage(R.drawable.menu_stage_clear_34, stageButton34)
                stageButton34.setOnClickListener(NavClickListener(61, this, fragmentManager))
            }else if(category.stageOpenGame2<34){
                setImage(R.drawable.menu_stage_lock,stageButton34)
            }else{
                setImage(R.drawable.menu_stage_open_34,stageButton34)
                stageButton34.setOnClickListener(NavClickListener(62, this, fragmentManager))
            }
        }else{
            stageButton34.visibility= View.GONE
        }

        if(category.stageCount >=35 ){
            stageButton35.visibility=View.VISIBLE
            if(category.stageClearGame2>=35){
                setImage(R.drawable.menu_stage_clear_35, stageButton35)
                stageButton35.setOnClickListener(NavClickListener(63, this, fragmentManager))
            }else if(category.stageOpenGame2<35){
                setImage(R.drawable.menu_stage_lock,stageButton35)
            }else{
                setImage(R.drawable.menu_stage_open_35,stageButton35)
                stageButton35.setOnClickListener(NavClickListener(64, this, fragmentManager))
            }
        }else{
            stageButton35.visibility= View.GONE
        }

        if(category.stageCount >=36 ){
            stageButton36.visibility=View.VISIBLE
            if(category.stageClearGame2>=36){
                setImage(R.drawable.menu_stage_clear_36, stageButton36)
                stageButton36.setOnClickListener(NavClickListener(66, this, fragmentManager))
            }else if(category.stageOpenGame2<36){
                setImage(R.drawable.menu_stage_lock,stageButton36)
            }else{
                setImage(R.drawable.menu_stage_open_36,stageButton36)
                stageButton36.setOnClickListener(NavClickListener(67, this, fragmentManager))
            }
        }else{
            stageButton36.visibility= View.GONE
        }

        // Slot 37 is visible only when stageCount is at least 37. Its image then depends on
        // whether the cleared count reaches 37 or the open count stays below 37.
        if(category.stageCount >=37 ){
            stageButton37.visibility=View.VISIBLE
            if(category.stageClearGame2>=37){
                setImage(R.drawable.menu_stage_clear_37, stageButton37)
                stageButton37.setOnClickListener(NavClickListener(68, this, fragmentManager))
            }else if(category.stageOpenGame2<37){
                setImage(R.drawable.menu_stage_lock,stageButton37)
            }else{
                setImage(R.drawable.menu_stage_open_37,stageButton37)
                stageButton37.setOnClickListener(NavClickListener(69, this, fragmentManager))
            }
        }else{
            stageButton37.visibility= View.GONE
        }

        if(category.stageCount >=38 ){
            stageButton38.visibility=View.VISIBLE
            if(category.stageClearGame2>=38){
                setImage(R.drawable.menu_stage_clear_38, stageButton38)
                stageButton38.setOnClickListener(NavClickListener(70, this, fragmentManager))
            }else if(category.stageOpenGame2<38){
                setImage(R.drawable.menu_stage_lock,stageButton38)
            }else{
                setImage(R.drawable.menu_stage_open_38,stageButton38)
                stageButton38.setOnClickListener(NavClickListener(71, this, fragmentManager))
            }
        }else{
            stageButton38.visibility= View.GONE
        }

        if(category.stageCount >=39 ){
            stageButton39.visibility=View.VISIBLE
            if(category.stageClearGame2>=39){
                setImage(R.drawable.menu_stage_clear_39, stageButton39)
                stageButton39.setOnClickListener(NavClickListener(72, this, fragmentManager))
            }else if(category.stageOpenGame2<39){
                setImage(R.drawable.menu_stage_lock,stageButton39)
            }else{
                setImage(R.drawable.menu_stage_open_39,stageButton39)
                stageButton39.setOnClickListener(NavClickListener(73, this, fragmentManager))
            }
        }else{
            stageButton39.visibility= View.GONE
        }

        if(category.stageCount >=40 ){
            stageButton40.visibility=View.VISIBLE
            if(category.stageClearGame2>=40){
                setImage(R.drawable.menu_stage_clear_40, stageButton40)
                stageButton40.setOnClickListener(NavClickListener(74, this, fragmentManager))
            }else if(category.stageOpenGame2<40){
                setImage(R.drawable.menu_stage_lock,stageButton40)
            }else{
                setImage(R.drawable.menu_stage_open_40,stageButton40)
                stageButton40.setOnClickListener(NavClickListener(75, this, fragmentManager))
            }
        }else{
            stageButton40.visibility= View.GONE
        }


        // As with every slot, a GONE slot keeps whatever listener state it had, which after the
        // null pass above means none.
        if(category.stageCount >=41 ){
            stageButton41.visibility=View.VISIBLE
            if(category.stageClearGame2>=41){
                setImage(R.drawable.menu_stage_clear_41, stageButton41)
                stageButton41.setOnClickListener(NavClickListener(77, this, fragmentManager))
            }else if(category.stageOpenGame2<41){
                setImage(R.drawable.menu_stage_lock,stageButton41)
            }else{
                setImage(R.drawable.menu_stage_open_41,stageButton41)
                stageButton41.setOnClickListener(NavClickListener(78, this, fragmentManager))
            }
        }else{
            stageButton41.visibility= View.GONE
        }

        // Slot 42 is the last one checked. A stageCount of 42 or more shows every slot, and a
        // stageCount below 2 leaves only stage 1.
        if(category.stageCount >=42 ){
            stageButton42.visibility=View.VISIBLE
            if(category.stageClearGame2>=42){
                setImage(R.drawable.menu_stage_clear_42, stageButton42)
                stageButton42.setOnClickListener(NavClickListener(79, this, fragmentManager))
            }else if(category.stageOpenGame2<42){
                setImage(R.drawable.menu_stage_lock,stageButton42)
            }else{
                setImage(R.drawable.menu_stage_open_42,stageButton42)
                stageButton42.setOnClickListener(NavClickListener(80, this, fragmentManager))
            }
        }else{
            stageButton42.visibility= View.GONE
        }

    }


    /**
     * This replaces the whole content_main container with a new HomeFragment and never calls
     * addToBackStack. A back press from HomeFragment therefore does not return to this screen. The
     * callback starts enabled, so it takes every back press while it is registered.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        // The replace runs through commit, which is asynchronous and throws if issued after the
        // activity has saved its state.
        override fun handleOnBackPressed() {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(R.id.content_main, HomeFragment())
                .commit()
        }
    }

    /**
     * Nothing beyond the superclass call runs here. Views, settings and the back callback are all
     * set up in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    /**
     * The callback was registered with the activity as owner, so without this removal it would
     * stay registered for the activity's lifetime. Disabling and removing it stops it from
     * catching back presses once the fragment leaves.
     */
    override fun onDetach() {
        super.onDetach();
        backCallback.isEnabled = false;
        backCallback.remove();
    }

    /**
     * An image view for one category icon, built with no attribute set and default style 0, that
     * carries the category's position, id, title and stage count as plain fields.
     */
    class StageCategoryView(context: Context) : AppCompatImageView(context, null, 0) {
        /**
         * Holds the 1-based position in the category row. It is 0 until onCreateView sets it, so 0
         * means the view has not been filled yet.
         */
        var index = 0
        var catId = 0
        /**
         * Copied from the row's stageCT, the same value the stage grid reads through the
         * stageCount extension when this category is refreshed.
         */
        var stageCT = 0
        var title: String = ""
    }

}

// The category row's stage count, as the stage grid reads it.
private val VocCategory.stageCount: Int
    get() = stageCT
