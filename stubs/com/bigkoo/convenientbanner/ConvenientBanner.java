// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this project's callers.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages made by holders, with a row of indicator dots at the bottom. With looping
 * on and more than one page, the pages wrap around; startTurning advances them on the main looper.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the indicator dots sit. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    // Pages repeat this many times when looping; the pager starts in the middle.
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator<?> creator;
    private int[] indicatorDrawables;
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;
    private boolean turning;
    private long turningDelay;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, turningDelay);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });

        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicatorRow.setPadding(pad, pad, pad, pad);
        addView(indicatorRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (creator != null) {
            resetPages();
        }
    }

    /** Aligns the indicator dots. */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        indicatorRow.setLayoutParams(lp);
        return this;
    }

    /** Sets the indicator dot drawables: [normal, selected]. */
    public ConvenientBanner<T> setPageIndicator(int[] drawables) {
        this.indicatorDrawables = drawables;
        buildIndicators();
        return this;
    }

    /** Sets the pages: each gets a holder from the creator that makes and binds its view. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> creator, List<T> data) {
        this.creator = creator;
        this.data.clear();
        this.data.addAll(data);
        resetPages();
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /** Advances one page every ms milliseconds on the main looper. */
    public ConvenientBanner<T> startTurning(long ms) {
        // In this stub, touching the pager does not pause turning; ConvenientBanner stops turning
        // on a touch down and starts it again when the touch is released.
        stopTurning();
        turning = true;
        turningDelay = ms;
        handler.postDelayed(turnTask, ms);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /** The real (unlooped) position of the shown page, or -1 without pages. */
    public int getCurrentItem() {
        return data.isEmpty() ? -1 : viewPager.getCurrentItem() % data.size();
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private void resetPages() {
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(looping() ? data.size() * (LOOP_ROUNDS / 2) : 0, false);
    }

    private void buildIndicators() {
        indicatorRow.removeAllViews();
        if (indicatorDrawables == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicatorRow.addView(dot, lp);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (indicatorDrawables == null) {
            return;
        }
        int current = getCurrentItem();
        for (int i = 0; i < indicatorRow.getChildCount(); i++) {
            ((ImageView) indicatorRow.getChildAt(i))
                    .setImageResource(indicatorDrawables[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % data.size();
            Holder<T> holder =
                    (Holder<T>) creator.createHolder();
            View page = holder.createView(getContext());
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            holder.UpdateUI(getContext(), realPosition, data.get(realPosition));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
