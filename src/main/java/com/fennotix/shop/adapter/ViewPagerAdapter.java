/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page's key object is the view
 * itself, so isViewFromObject compares by identity. Both add and remove reduce the position modulo
 * the page count before use.
 */
package com.fennotix.shop.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> pages = new ArrayList<View>();

	public ViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return (view == obj);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// pages must be non-empty, since the modulo divides by its size; with 3 pages, position 4
		// maps to page 1.
		position %= pages.size();
		container.removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		position %= pages.size();
		// An addView failure is only printed, and the page view is still returned as the key.
		try {
			container.addView(pages.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pages.get(position);
	}
}
