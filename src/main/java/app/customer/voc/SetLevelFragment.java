package app.customer.voc;

import android.app.ProgressDialog;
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
 * Screen for choosing a play level from 1 to 4. A tap only changes the pending level held in this
 * fragment. The stored level and the per-game rates are written only when the send button is
 * pressed.
 */
public final class SetLevelFragment extends Fragment {
    /**
     * Built once in the constructor and registered against the activity in onCreateView. O()
     * disables and removes it so that back presses stop reaching this screen after it is gone.
     */
    public final OnBackPressedCallback backCallback;
    public UserSettings gameData;
    /**
     * Pending selection, 1 to 4. It starts from the stored play level and only the click listener
     * changes it. While it still equals the stored level, send skips the recalculation.
     */
    public int level;
    /**
     * Row n of the layout holds level n. Each row has a container, a title badge and a value
     * label.
     */
    public LinearLayout levelLayout1;
    public TextView levelTitle1;
    public TextView levelValue1;
    public LinearLayout levelLayout2;
    public TextView levelTitle2;
    public TextView levelValue2;
    public LinearLayout levelLayout3;
    public TextView levelTitle3;
    public TextView levelValue3;
    public LinearLayout levelLayout4;
    public TextView levelTitle4;
    public TextView levelValue4;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Explicit null check for the inflater, which throws with the parameter name instead of
        // failing later inside inflate.
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }
        // Settings are created only once per fragment instance. A kept instance reuses the object
        // it already has instead of reading the preferences again.
        if (this.gameData == null) {
            // Mode 0 is Context.MODE_PRIVATE. Every screen that builds UserSettings from the
            // "data" file shares the same stored values.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("data", 0);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "requireActivity().getSha…a\", Context.MODE_PRIVATE)");
            this.gameData = new UserSettings(sharedPreferences);
        }
        UserSettings userSettings = this.gameData;
        if (userSettings == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Starting from the stored value makes the first send with no tap take the short path
        // straight back to home.
        this.level = userSettings.getPlayLevel();
        // The send path keeps its wait dialog in this static field. If one is still showing when
        // this screen is built again, it is closed here so it does not cover the rows.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            ProgressDialog progressDialog2 = UserSettings.progressDialog;
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // attachToRoot is false, so the container adds the returned view itself. Passing true
        // would attach it twice.
        View inflate = layoutInflater.inflate(R.layout.set_level, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "root");
        ComponentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // The activity is the lifecycle owner, so the callback outlives this view unless O()
        // removes it. If it were registered on every onCreateView without that removal, callbacks
        // would pile up.
        activity.getOnBackPressedDispatcher().addCallback(requireActivity(), this.backCallback);
        // All twelve row views must be looked up before highlightLevel runs. That method throws an
        // UninitializedPropertyAccessException for any field that is still null.
        View findViewById = inflate.findViewById(R.id.ll_setlevel_L1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "root.findViewById<Linear…out>(R.id.ll_setlevel_L1)");
        this.levelLayout1 = (LinearLayout) findViewById;
        View findViewById2 = inflate.findViewById(R.id.tv_setlevel_L1_1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "root.findViewById<TextView>(R.id.tv_setlevel_L1_1)");
        this.levelTitle1 = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.tv_setlevel_L1_2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "root.findViewById<TextView>(R.id.tv_setlevel_L1_2)");
        this.levelValue1 = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.ll_setlevel_L2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "root.findViewById<Linear…out>(R.id.ll_setlevel_L2)");
        this.levelLayout2 = (LinearLayout) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.tv_setlevel_L2_1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "root.findViewById<TextView>(R.id.tv_setlevel_L2_1)");
        this.levelTitle2 = (TextView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.tv_setlevel_L2_2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById6, "root.findViewById<TextView>(R.id.tv_setlevel_L2_2)");
        this.levelValue2 = (TextView) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.ll_setlevel_L3);
        Intrinsics.checkExpressionValueIsNotNull(findViewById7, "root.findViewById<Linear…out>(R.id.ll_setlevel_L3)");
        this.levelLayout3 = (LinearLayout) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.tv_setlevel_L3_1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById8, "root.findViewById<TextView>(R.id.tv_setlevel_L3_1)");
        this.levelTitle3 = (TextView) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.tv_setlevel_L3_2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById9, "root.findViewById<TextView>(R.id.tv_setlevel_L3_2)");
        this.levelValue3 = (TextView) findViewById9;
        View findViewById10 = inflate.findViewById(R.id.ll_setlevel_L4);
        Intrinsics.checkExpressionValueIsNotNull(findViewById10, "root.findViewById<Linear…out>(R.id.ll_setlevel_L4)");
        this.levelLayout4 = (LinearLayout) findViewById10;
        View findViewById11 = inflate.findViewById(R.id.tv_setlevel_L4_1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById11, "root.findViewById<TextView>(R.id.tv_setlevel_L4_1)");
        this.levelTitle4 = (TextView) findViewById11;
        View findViewById12 = inflate.findViewById(R.id.tv_setlevel_L4_2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById12, "root.findViewById<TextView>(R.id.tv_setlevel_L4_2)");
        this.levelValue4 = (TextView) findViewById12;
        UserSettings userSettings2 = this.gameData;
        if (userSettings2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The highlight uses the stored level, which at this point equals the pending level read
        // above.
        highlightLevel(userSettings2.getPlayLevel());
        // Listener index n for rows 0 to 3 selects level n+1. Index 4 is send and index 5 is
        // cancel. These numbers must match the cases in LevelClickListener.
        LinearLayout linearLayout = this.levelLayout1;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new LevelClickListener(0, this));
            LinearLayout linearLayout2 = this.levelLayout2;
            if (linearLayout2 != null) {
                linearLayout2.setOnClickListener(new LevelClickListener(1, this));
                LinearLayout linearLayout3 = this.levelLayout3;
                if (linearLayout3 != null) {
                    linearLayout3.setOnClickListener(new LevelClickListener(2, this));
                    LinearLayout linearLayout4 = this.levelLayout4;
                    if (linearLayout4 != null) {
                        linearLayout4.setOnClickListener(new LevelClickListener(3, this));
                        // These two lookups are not null-checked. The layout must contain both
                        // ids, or setOnClickListener throws a NullPointerException.
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_setlevel_btnSend);
                        imageView.setOnClickListener(new LevelClickListener(4, this));
                        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_setlevel_Cancel);
                        imageView2.setOnClickListener(new LevelClickListener(5, this));
                        return inflate;
                    }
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

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    /**
     * Two phases. First every row is drawn unselected. Then the row for i is inverted. Values
     * other than 1 to 4 leave all rows unselected. Each field is checked before use, and a null
     * one throws UninitializedPropertyAccessException naming its view id.
     */
    public final void highlightLevel(int i) {
        // Unselected style: white row, coloured badge drawable with white title text, and the
        // value in the level's accent colour. Level 1 uses rgb(255, 72, 155), level 2 rgb(42, 118,
        // 197), level 3 rgb(231, 62, 97) and level 4 rgb(79, 210, 197).
        LinearLayout linearLayout = this.levelLayout1;
        if (linearLayout != null) {
            linearLayout.setBackgroundColor(Color.rgb(255, 255, 255));
            TextView textView = this.levelTitle1;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.bg_setlevel_color1);
                TextView textView2 = this.levelTitle1;
                if (textView2 != null) {
                    textView2.setTextColor(Color.rgb(255, 255, 255));
                    TextView textView3 = this.levelValue1;
                    if (textView3 != null) {
                        textView3.setTextColor(Color.rgb(255, 72, 155));
                        LinearLayout linearLayout2 = this.levelLayout2;
                        if (linearLayout2 != null) {
                            linearLayout2.setBackgroundColor(Color.rgb(255, 255, 255));
                            TextView textView4 = this.levelTitle2;
                            if (textView4 != null) {
                                textView4.setBackgroundResource(R.drawable.bg_setlevel_color2);
                                TextView textView5 = this.levelTitle2;
                                if (textView5 != null) {
                                    textView5.setTextColor(Color.rgb(255, 255, 255));
                                    TextView textView6 = this.levelValue2;
                                    if (textView6 != null) {
                                        textView6.setTextColor(Color.rgb(42, 118, 197));
                                        LinearLayout linearLayout3 = this.levelLayout3;
                                        if (linearLayout3 != null) {
                                            linearLayout3.setBackgroundColor(Color.rgb(255, 255, 255));
                                            TextView textView7 = this.levelTitle3;
                                            if (textView7 != null) {
                                                textView7.setBackgroundResource(R.drawable.bg_setlevel_color3);
                                                TextView textView8 = this.levelTitle3;
                                                if (textView8 != null) {
                                                    textView8.setTextColor(Color.rgb(255, 255, 255));
                                                    TextView textView9 = this.levelValue3;
                                                    if (textView9 != null) {
                                                        textView9.setTextColor(Color.rgb(231, 62, 97));
                                                        LinearLayout linearLayout4 = this.levelLayout4;
                                                        if (linearLayout4 != null) {
                                                            linearLayout4.setBackgroundColor(Color.rgb(255, 255, 255));
                                                            TextView textView10 = this.levelTitle4;
                                                            if (textView10 != null) {
                                                                textView10.setBackgroundResource(R.drawable.bg_setlevel_color4);
                                                                TextView textView11 = this.levelTitle4;
                                                                if (textView11 != null) {
                                                                    textView11.setTextColor(Color.rgb(255, 255, 255));
                                                                    TextView textView12 = this.levelValue4;
                                                                    if (textView12 != null) {
                                                                        textView12.setTextColor(Color.rgb(79, 210, 197));
                                                                        // Selected style swaps the colours. The row takes
                                                                        // the accent, the badge becomes the white round
                                                                        // drawable with accent text, and the value turns
                                                                        // white. For example, i = 2 paints the row rgb(42,
                                                                        // 118, 197). Because every row is reset first, the
                                                                        // previously selected row never keeps its inverted
                                                                        // look.
                                                                        if (i == 1) {
                                                                            LinearLayout linearLayout5 = this.levelLayout1;
                                                                            if (linearLayout5 != null) {
                                                                                linearLayout5.setBackgroundColor(Color.rgb(255, 72, 155));
                                                                                TextView textView13 = this.levelTitle1;
                                                                                if (textView13 != null) {
                                                                                    textView13.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView textView14 = this.levelTitle1;
                                                                                    if (textView14 != null) {
                                                                                        textView14.setTextColor(Color.rgb(255, 72, 155));
                                                                                        TextView textView15 = this.levelValue1;
                                                                                        if (textView15 != null) {
                                                                                            textView15.setTextColor(Color.rgb(255, 255, 255));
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
                                                                                Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L1");
                                                                                throw null;
                                                                            }
                                                                        } else if (i == 2) {
                                                                            LinearLayout linearLayout6 = this.levelLayout2;
                                                                            if (linearLayout6 != null) {
                                                                                linearLayout6.setBackgroundColor(Color.rgb(42, 118, 197));
                                                                                TextView textView16 = this.levelTitle2;
                                                                                if (textView16 != null) {
                                                                                    textView16.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView textView17 = this.levelTitle2;
                                                                                    if (textView17 != null) {
                                                                                        textView17.setTextColor(Color.rgb(42, 118, 197));
                                                                                        TextView textView18 = this.levelValue2;
                                                                                        if (textView18 != null) {
                                                                                            textView18.setTextColor(Color.rgb(255, 255, 255));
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
                                                                        } else if (i == 3) {
                                                                            LinearLayout linearLayout7 = this.levelLayout3;
                                                                            if (linearLayout7 != null) {
                                                                                linearLayout7.setBackgroundColor(Color.rgb(231, 62, 97));
                                                                                TextView textView19 = this.levelTitle3;
                                                                                if (textView19 != null) {
                                                                                    textView19.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView textView20 = this.levelTitle3;
                                                                                    if (textView20 != null) {
                                                                                        textView20.setTextColor(Color.rgb(231, 62, 97));
                                                                                        TextView textView21 = this.levelValue3;
                                                                                        if (textView21 != null) {
                                                                                            textView21.setTextColor(Color.rgb(255, 255, 255));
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
                                                                        } else if (i == 4) {
                                                                            LinearLayout linearLayout8 = this.levelLayout4;
                                                                            if (linearLayout8 != null) {
                                                                                linearLayout8.setBackgroundColor(Color.rgb(79, 210, 197));
                                                                                TextView textView22 = this.levelTitle4;
                                                                                if (textView22 != null) {
                                                                                    textView22.setBackgroundResource(R.drawable.bg_round35_white);
                                                                                    TextView textView23 = this.levelTitle4;
                                                                                    if (textView23 != null) {
                                                                                        textView23.setTextColor(Color.rgb(79, 210, 197));
                                                                                        TextView textView24 = this.levelValue4;
                                                                                        if (textView24 != null) {
                                                                                            textView24.setTextColor(Color.rgb(255, 255, 255));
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
            Intrinsics.throwUninitializedPropertyAccessException("ll_setlevel_L1");
            throw null;
        }
    }

    /**
     * The callback is created enabled (true), so it handles back presses as soon as onCreateView
     * registers it.
     */
    public SetLevelFragment() {
        this.backCallback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                // Back uses the same slide-in-left and slide-out-right animation pair as the
                // cancel and send paths. Nothing pending is saved here.
                FragmentActivity activity = SetLevelFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "requireActivity().supportFragmentManager");
                AppUtils.replaceWithHome(AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right), R.id.content_main);
            }
        };
    }
}
