/*
 * Builds the level-selection screen: four level rows, a send button and a cancel button, all
 * backed by a UserSettings object over the private "data" preferences. Each time the view is
 * created, the stored play level is copied into the level field, the matching row is highlighted,
 * and one LevelClickListener per control is wired with indices 0 to 5. Those listeners change
 * level and call highlightLevel while the user picks, and they save the choice only on send. The
 * view also dismisses the progress dialog the send action left in UserSettings. A back-press
 * callback made in the constructor is registered against the activity in onCreateView and removed
 * in onDestroyView, and it leaves the screen through AppUtils helpers.
 */
package app.customer.voc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bellevik.amcvoc.R;

import app.util.AppUtils;
import app.game.widget.UserSettings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Its public fields are written directly by LevelClickListener, so renaming or hiding them also
 * requires changes there.
 */
public final class SetLevelFragment extends Fragment {
    /**
     * Built once in the constructor and registered against the activity in onCreateView. onDestroyView()
     * disables and removes it so that back presses stop reaching this screen after it is gone.
     */
    public final OnBackPressedCallback backCallback;
    /**
     * Created lazily in onCreateView and kept across view rebuilds. LevelClickListener reads it
     * for the stored level, the token and the game statuses, and writes the new level and
     * percentages through it.
     */
    public UserSettings gameData;
    /**
     * The pending selection, 1 to 4. It is reset from getPlayLevel on every onCreateView, changed
     * by listener indices 0 to 3, and saved only by index 4.
     */
    public int level;
    /**
     * The twelve view fields below are null until onCreateView assigns them. highlightLevel and
     * the listener setup throw UninitializedPropertyAccessException naming the view id if one is
     * still null.
     */
    public LinearLayout levelLayout1;
    /**
     * Level 1's title badge. highlightLevel switches it between bg_setlevel_color1 and
     * bg_round35_white.
     */
    public TextView levelTitle1;
    /**
     * Level 1's value text, pink rgb(255, 72, 155) when unselected and white when selected.
     */
    public TextView levelValue1;
    /**
     * Row for level 2, whose accent colour in highlightLevel is blue rgb(42, 118, 197).
     */
    public LinearLayout levelLayout2;
    public TextView levelTitle2;
    public TextView levelValue2;
    /**
     * Row for level 3, whose accent colour in highlightLevel is rgb(231, 62, 97).
     */
    public LinearLayout levelLayout3;
    public TextView levelTitle3;
    public TextView levelValue3;
    /**
     * Row for level 4, whose accent colour in highlightLevel is rgb(79, 210, 197).
     */
    public LinearLayout levelLayout4;
    public TextView levelTitle4;
    public TextView levelValue4;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater throws at once through checkNotNullParameter. The throw null after it is
        // never reached.
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }
        // Created only when missing, so a rebuilt view reuses the same UserSettings instance the
        // listeners already hold through this fragment.
        if (this.gameData == null) {
            // Every screen that builds UserSettings from the private
            // "data" file shares the same stored values.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "requireActivity().getSha…a\", Context.MODE_PRIVATE)");
            this.gameData = new UserSettings(sharedPreferences);
        }
        UserSettings userSettings = this.gameData;
        if (userSettings == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Reloaded every time, so a level picked but not sent before leaving is dropped when the
        // screen is shown again.
        this.level = userSettings.getPlayLevel();
        ProgressDialog progressDialog = UserSettings.progressDialog;
        // Closes the "Please wait..." dialog the send action stored in
        // UserSettings.progressDialog, if it is still open when this view is built.
        if (progressDialog != null && progressDialog.isShowing()) {
            ProgressDialog shownDialog = UserSettings.progressDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = layoutInflater.inflate(R.layout.set_level, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "root");
        ComponentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // The activity is the lifecycle owner, so the callback outlives this view unless onDestroyView()
        // removes it. If it were registered on every onCreateView without that removal, callbacks
        // would pile up.
        activity.getOnBackPressedDispatcher().addCallback(requireActivity(), this.backCallback);
        // Each findViewById result is null-checked before the cast, so a layout without one of
        // these ids fails here rather than later in highlightLevel.
        View layout1View = root.findViewById(R.id.ll_setlevel_L1);
        Intrinsics.checkExpressionValueIsNotNull(layout1View, "root.findViewById<Linear…out>(R.id.ll_setlevel_L1)");
        this.levelLayout1 = (LinearLayout) layout1View;
        View title1View = root.findViewById(R.id.tv_setlevel_L1_1);
        Intrinsics.checkExpressionValueIsNotNull(title1View, "root.findViewById<TextView>(R.id.tv_setlevel_L1_1)");
        this.levelTitle1 = (TextView) title1View;
        View value1View = root.findViewById(R.id.tv_setlevel_L1_2);
        Intrinsics.checkExpressionValueIsNotNull(value1View, "root.findViewById<TextView>(R.id.tv_setlevel_L1_2)");
        this.levelValue1 = (TextView) value1View;
        View layout2View = root.findViewById(R.id.ll_setlevel_L2);
        Intrinsics.checkExpressionValueIsNotNull(layout2View, "root.findViewById<Linear…out>(R.id.ll_setlevel_L2)");
        this.levelLayout2 = (LinearLayout) layout2View;
        View title2View = root.findViewById(R.id.tv_setlevel_L2_1);
        Intrinsics.checkExpressionValueIsNotNull(title2View, "root.findViewById<TextView>(R.id.tv_setlevel_L2_1)");
        this.levelTitle2 = (TextView) title2View;
        View value2View = root.findViewById(R.id.tv_setlevel_L2_2);
        Intrinsics.checkExpressionValueIsNotNull(value2View, "root.findViewById<TextView>(R.id.tv_setlevel_L2_2)");
        this.levelValue2 = (TextView) value2View;
        View layout3View = root.findViewById(R.id.ll_setlevel_L3);
        Intrinsics.checkExpressionValueIsNotNull(layout3View, "root.findViewById<Linear…out>(R.id.ll_setlevel_L3)");
        this.levelLayout3 = (LinearLayout) layout3View;
        View title3View = root.findViewById(R.id.tv_setlevel_L3_1);
        Intrinsics.checkExpressionValueIsNotNull(title3View, "root.findViewById<TextView>(R.id.tv_setlevel_L3_1)");
        this.levelTitle3 = (TextView) title3View;
        View value3View = root.findViewById(R.id.tv_setlevel_L3_2);
        Intrinsics.checkExpressionValueIsNotNull(value3View, "root.findViewById<TextView>(R.id.tv_setlevel_L3_2)");
        this.levelValue3 = (TextView) value3View;
        View layout4View = root.findViewById(R.id.ll_setlevel_L4);
        Intrinsics.checkExpressionValueIsNotNull(layout4View, "root.findViewById<Linear…out>(R.id.ll_setlevel_L4)");
        this.levelLayout4 = (LinearLayout) layout4View;
        View title4View = root.findViewById(R.id.tv_setlevel_L4_1);
        Intrinsics.checkExpressionValueIsNotNull(title4View, "root.findViewById<TextView>(R.id.tv_setlevel_L4_1)");
        this.levelTitle4 = (TextView) title4View;
        View value4View = root.findViewById(R.id.tv_setlevel_L4_2);
        Intrinsics.checkExpressionValueIsNotNull(value4View, "root.findViewById<TextView>(R.id.tv_setlevel_L4_2)");
        this.levelValue4 = (TextView) value4View;
        UserSettings highlightSettings = this.gameData;
        if (highlightSettings == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Uses the stored level, which the line further up also copied into level, so the
        // highlighted row and the pending selection start out the same.
        highlightLevel(highlightSettings.getPlayLevel());
        LinearLayout row1 = this.levelLayout1;
        if (row1 != null) {
            // Index 0 selects level 1 in LevelClickListener, index 1 level 2, and so on up to
            // index 3 for level 4.
            row1.setOnClickListener(new LevelClickListener(0, this));
            LinearLayout row2 = this.levelLayout2;
            if (row2 != null) {
                row2.setOnClickListener(new LevelClickListener(1, this));
                LinearLayout row3 = this.levelLayout3;
                if (row3 != null) {
                    row3.setOnClickListener(new LevelClickListener(2, this));
                    LinearLayout row4 = this.levelLayout4;
                    if (row4 != null) {
                        row4.setOnClickListener(new LevelClickListener(3, this));
                        ImageView sendButton = root.findViewById(R.id.iv_setlevel_btnSend);
                        // Index 4 is the send action, which saves level, recomputes the game
                        // percentages and leaves the screen.
                        sendButton.setOnClickListener(new LevelClickListener(4, this));
                        ImageView cancelButton = root.findViewById(R.id.iv_setlevel_Cancel);
                        // Index 5 is cancel, which leaves the screen without saving.
                        cancelButton.setOnClickListener(new LevelClickListener(5, this));
                        return root;
                    }
                    // These trailing throws are reached only if a row field is still null. The
                    // casts above have already checked each one.
                    Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L4");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L3");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L2");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L1");
        throw null;
    }

    /**
     * Adds nothing to the Fragment default. All setup is done in onCreateView and the constructor.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // backCallback is final and assigned in the constructor, so this check always passes.
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    /**
     * Redraws the four rows as a radio-style group. It first resets every row to its unselected
     * look, then inverts the colours of the row for selectedLevel. It must be called after
     * onCreateView has assigned the views.
     */
    public final void highlightLevel(int selectedLevel) {
        LinearLayout row1 = this.levelLayout1;
        if (row1 != null) {
            // Unselected look: a white row, a coloured badge drawable with white title text, and
            // value text in the row's accent colour.
            row1.setBackgroundColor(Color.rgb(255, 255, 255));
            TextView title1 = this.levelTitle1;
            if (title1 != null) {
                title1.setBackgroundResource(R.drawable.bg_setlevel_color1);
                TextView title1Text = this.levelTitle1;
                if (title1Text != null) {
                    title1Text.setTextColor(Color.rgb(255, 255, 255));
                    TextView value1 = this.levelValue1;
                    if (value1 != null) {
                        // Level 1's accent colour, pink rgb(255, 72, 155). The same triple is
                        // reused below when level 1 is selected.
                        value1.setTextColor(Color.rgb(255, 72, 155));
                        LinearLayout row2 = this.levelLayout2;
                        if (row2 != null) {
                            row2.setBackgroundColor(Color.rgb(255, 255, 255));
                            TextView title2 = this.levelTitle2;
                            if (title2 != null) {
                                title2.setBackgroundResource(R.drawable.bg_setlevel_color2);
                                TextView title2Text = this.levelTitle2;
                                if (title2Text != null) {
                                    title2Text.setTextColor(Color.rgb(255, 255, 255));
                                    TextView value2 = this.levelValue2;
                                    if (value2 != null) {
                                        // Level 2's accent colour, blue rgb(42, 118, 197).
                                        value2.setTextColor(Color.rgb(42, 118, 197));
                                        LinearLayout row3 = this.levelLayout3;
                                        if (row3 != null) {
                                            row3.setBackgroundColor(Color.rgb(255, 255, 255));
                                            TextView title3 = this.levelTitle3;
                                            if (title3 != null) {
                                                title3.setBackgroundResource(R.drawable.bg_setlevel_color3);
                                                TextView title3Text = this.levelTitle3;
                                                if (title3Text != null) {
                                                    title3Text.setTextColor(Color.rgb(255, 255, 255));
                                                    TextView value3 = this.levelValue3;
                                                    if (value3 != null) {
                                                        // Level 3's accent colour, rgb(231, 62, 97).
                                                        value3.setTextColor(Color.rgb(231, 62, 97));
                                                        LinearLayout row4 = this.levelLayout4;
                                                        if (row4 != null) {
                                                            row4.setBackgroundColor(Color.rgb(255, 255, 255));
                                                            TextView title4 = this.levelTitle4;
                                                            if (title4 != null) {
                                                                title4.setBackgroundResource(R.drawable.bg_setlevel_color4);
                                                                TextView title4Text = this.levelTitle4;
                                                                if (title4Text != null) {
                                                                    title4Text.setTextColor(Color.rgb(255, 255, 255));
                                                                    TextView value4 = this.levelValue4;
                                                                    if (value4 != null) {
                                                                        // Level 4's accent colour, rgb(79, 210, 197). At
                                                                        // this point all four rows show the unselected look.
                                                                        value4.setTextColor(Color.rgb(79, 210, 197));
                                                                        // Only values 1 to 4 pick a row. Any other value,
                                                                        // such as 0 or 5, leaves all four rows unselected
                                                                        // without an error.
                                                                        if (selectedLevel == 1) {
                                                                            LinearLayout selectedRow = this.levelLayout1;
                                                                            if (selectedRow != null) {
                                                                                // Selected look for level 1: the row is filled with
                                                                                // its accent colour, the badge becomes a white
                                                                                // rounded shape with pink text, and the value text
                                                                                // turns white.
                                                                                selectedRow.setBackgroundColor(Color.rgb(255, 72, 155));
                                                                                TextView selectedTitle = this.levelTitle1;
                                                                                if (selectedTitle != null) {
                                                                                    selectedTitle.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView selectedTitleText = this.levelTitle1;
                                                                                    if (selectedTitleText != null) {
                                                                                        selectedTitleText.setTextColor(Color.rgb(255, 72, 155));
                                                                                        TextView selectedValue = this.levelValue1;
                                                                                        if (selectedValue != null) {
                                                                                            selectedValue.setTextColor(Color.rgb(255, 255, 255));
                                                                                        } else {
                                                                                            // Reached only if this view has become null since
                                                                                            // the reset pass above.
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L1_2");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L1_1");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L1_1");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L1");
                                                                                throw null;
                                                                            }
                                                                        } else if (selectedLevel == 2) {
                                                                            LinearLayout selectedRow = this.levelLayout2;
                                                                            if (selectedRow != null) {
                                                                                // Selected look for level 2: the row turns blue
                                                                                // rgb(42, 118, 197), the badge turns white with blue
                                                                                // text, and the value text turns white.
                                                                                selectedRow.setBackgroundColor(Color.rgb(42, 118, 197));
                                                                                TextView selectedTitle = this.levelTitle2;
                                                                                if (selectedTitle != null) {
                                                                                    selectedTitle.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView selectedTitleText = this.levelTitle2;
                                                                                    if (selectedTitleText != null) {
                                                                                        selectedTitleText.setTextColor(Color.rgb(42, 118, 197));
                                                                                        TextView selectedValue = this.levelValue2;
                                                                                        if (selectedValue != null) {
                                                                                            selectedValue.setTextColor(Color.rgb(255, 255, 255));
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L2_2");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L2_1");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L2_1");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L2");
                                                                                throw null;
                                                                            }
                                                                        } else if (selectedLevel == 3) {
                                                                            LinearLayout selectedRow = this.levelLayout3;
                                                                            if (selectedRow != null) {
                                                                                // Selected look for level 3. For example,
                                                                                // highlightLevel(3) leaves rows 1, 2 and 4 white and
                                                                                // fills row 3 with rgb(231, 62, 97).
                                                                                selectedRow.setBackgroundColor(Color.rgb(231, 62, 97));
                                                                                TextView selectedTitle = this.levelTitle3;
                                                                                if (selectedTitle != null) {
                                                                                    selectedTitle.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView selectedTitleText = this.levelTitle3;
                                                                                    if (selectedTitleText != null) {
                                                                                        selectedTitleText.setTextColor(Color.rgb(231, 62, 97));
                                                                                        TextView selectedValue = this.levelValue3;
                                                                                        if (selectedValue != null) {
                                                                                            selectedValue.setTextColor(Color.rgb(255, 255, 255));
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L3_2");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L3_1");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L3_1");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L3");
                                                                                throw null;
                                                                            }
                                                                        } else if (selectedLevel == 4) {
                                                                            LinearLayout selectedRow = this.levelLayout4;
                                                                            if (selectedRow != null) {
                                                                                // Selected look for level 4: the row is filled with
                                                                                // rgb(79, 210, 197), with a white badge and white
                                                                                // value text.
                                                                                selectedRow.setBackgroundColor(Color.rgb(79, 210, 197));
                                                                                TextView selectedTitle = this.levelTitle4;
                                                                                if (selectedTitle != null) {
                                                                                    selectedTitle.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView selectedTitleText = this.levelTitle4;
                                                                                    if (selectedTitleText != null) {
                                                                                        selectedTitleText.setTextColor(Color.rgb(79, 210, 197));
                                                                                        TextView selectedValue = this.levelValue4;
                                                                                        if (selectedValue != null) {
                                                                                            selectedValue.setTextColor(Color.rgb(255, 255, 255));
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L4_2");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L4_1");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L4_1");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L4");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // The remaining throws belong to the reset pass.
                                                                        // Each names the view id whose field was still null.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L4_2");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L4_1");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L4_1");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L4");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L3_2");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L3_1");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L3_1");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L3");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L2_2");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L2_1");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L2_1");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L2");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L1_2");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L1_1");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tv_setlevel_L1_1");
                throw null;
            }
        } else {
            // Thrown when highlightLevel runs before onCreateView has assigned levelLayout1, which
            // is checked first.
            Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L1");
            throw null;
        }
    }

    /**
     * Makes the back callback exactly once for the fragment's lifetime. onCreateView registers
     * this same object each time its view is built.
     */
    public SetLevelFragment() {
        // Created enabled (true), so it intercepts back presses as soon as it is registered with
        // the activity's dispatcher.
        this.backCallback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when back is pressed.
                FragmentActivity activity = SetLevelFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "requireActivity().supportFragmentManager");
                // Passes the activity's fragment manager, the same slide-in-left and
                // slide-out-right animations the listener uses, and the content_main container to
                // the AppUtils helpers.
                AppUtils.replaceWithHome(AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right), R.id.content_main);
            }
        };
    }
}
