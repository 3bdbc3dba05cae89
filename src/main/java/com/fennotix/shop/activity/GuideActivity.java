/*
 * Shows PAGES as swipeable full-screen images in a ViewPager and reveals the enter button on the
 * last page only. The adapter creates a plain ImageView for each page on demand and removes it
 * when the pager drops it.
 */
package com.fennotix.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

/**
 * 引导页: the first-run guide. Its last page marks the guide as seen (BOOTEDS, which
 * StartActivity reads) and opens Login.
 */
public class GuideActivity extends Activity {

    /**
     * Adding or removing a drawable here changes both the page count and which page shows the
     * button, with no other edit needed.
     */
    private static final int[] PAGES = new int[]{R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    private View enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        enterButton = findViewById(R.id.guide_btn_enter);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 pages, only position 2 shows the button. onPageSelected fires only when
                // the page changes, so before the first swipe the button keeps its layout
                // visibility.
                enterButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance().putString("BOOTEDS", "3.5.3");
                UiUtils.startActivityAndFinish(GuideActivity.this, LoginActivity.class);
            }
        });
    }
}
