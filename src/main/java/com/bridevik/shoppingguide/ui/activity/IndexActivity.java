/*
 * Hosts the app's main screen. onCreate stores a pushed category id from the launching Intent and
 * raises the static hasPushJump flag, wires each tab view to selectTab, and opens the first tab.
 * selectTab creates a tab's fragment on its first visit; after that it only hides and shows
 * fragments, in one transaction committed at once, and then recolours the tab labels. onKeyDown
 * first offers a key to the current tab's static handler, and only then treats back as finishing
 * the activity.
 */
package com.bridevik.shoppingguide.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bridevik.shoppingguide.common.prefs.PreferenceStore;
import com.bridevik.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.bridevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.bridevik.shoppingguide.ui.fragment.index.ddq.IndexDdqNewFragment;
import com.dataoke.shoppingguide.app808425.R;

/**
 * The launcher: five bottom tabs, each a fragment that is shown or hidden.
 */
public class IndexActivity extends AppCompatActivity {

    /** The pushed category id that the home tab jumps to once its categories are loaded. */
    public static final String EXTRA_PUSH_CLASSIFY_ID = "push_classify_id";

    /**
     * This class only ever sets the flag to true, and it does so when a pushed id is stored.
     */
    public static boolean hasPushJump = false;

    /**
     * The array index is the tab index that fragments, createTab and onKeyDown all use: 0 today, 1
     * nine, 2 ddq, 3 editor, 4 personal.
     */
    private static final int[] TAB_IDS = {R.id.tab_index_today, R.id.tab_index_nine,
            R.id.tab_index_ddq, R.id.tab_index_editor, R.id.tab_index_personal};

    /**
     * There is one slot per tab, and each stays null until that tab is first selected.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * The value -1 before the first selection lets selectTab(0) go ahead with nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushId = getIntent().getStringExtra(EXTRA_PUSH_CLASSIFY_ID);
        // An empty or absent id changes neither the stored value nor the flag.
        if (!TextUtils.isEmpty(pushId)) {
            PreferenceStore.setPushClassifyId(getApplicationContext(), pushId);
            hasPushJump = true;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // The first tab is opened at once, so some fragment is always shown after onCreate.
        selectTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("tab_today");
            case 1:
                return IndexNineNineFragment.newInstance("tab_nine");
            case 2:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case 3:
                return new IndexEditorSayFragment();
            // The default branch covers index 4 and any other index that is not 0 to 3.
            default:
                return IndexPersonalFragment.newInstance("tab_personal");
        }
    }

    public void selectTab(int index) {
        // Tapping the tab that is already current does nothing; there is no re-add and no
        // recolouring.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // A tab is added on its first visit. Later visits only show the hidden fragment again, so
        // it keeps its views and state.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.frame_index_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the hide, add and show synchronously, so the chosen fragment is in
        // place when selectTab returns.
        transaction.commitNow();
        current = index;
        // Each tab view has to be a TextView. The selected label turns #FF2E5C and the rest
        // #666666; index 2, for example, colours the third label.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == index ? Color.parseColor("#FF2E5C") : Color.parseColor("#666666"));
        }
    }

    public int getCurrentTab() {
        return current;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Tab 3 has no handler, so keys on it go straight to the back check below.
        switch (current) {
            case 0:
                handled = IndexTodayNewsFragment.onKeyBack(keyCode, event);
                break;
            case 1:
                handled = IndexNineNineFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexPersonalFragment.onKeyDown(keyCode, event);
                break;
            default:
                handled = false;
        }
        if (handled) {
            // The home tab's handler has closed its pop; the others only tell that the key is not
            // back, and it goes on to the system.
            return current == 0 || super.onKeyDown(keyCode, event);
        }
        // When no tab handled the key, back finishes the activity and any other key goes to the
        // system. For example, back on tab 3 always finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
