/*
 * Shows a swipeable full-screen gallery of album pictures passed in the launching Intent, with a
 * page counter, a per-picture caption and back, share and download buttons. onCreate reads the
 * AlbumData extra and builds a PhotoPagerAdapter over albumPics. A page-change listener keeps
 * index in step with the visible page, and downloadPic reads that index. Downloads run through
 * FinalHttp, whose callbacks post messages to handler; handler shows the toast and hands the saved
 * file in downloadFile to MediaUtils.
 */
package com.fennotix.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.fennotix.uiwidgetutillib.common.bean.AlbumPic;
import com.fennotix.shop.photoview.PhotoView;
import com.fennotix.shop.utils.FileUtils;
import com.fennotix.shop.utils.MediaUtils;
import com.fennotix.shop.utils.StringUtils;
import com.fennotix.shop.widget.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 相册
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;

	private TextView indexText;
	private TextView contentText;

	/**
	 * Without an album extra this holds one empty AlbumPic, which the adapter shows as the default
	 * image.
	 */
	private List<AlbumPic> albumPics;
	/**
	 * Position of the visible page: seeded from AlbumData, then updated in onPageSelected and read
	 * by downloadPic.
	 */
	private int index;
	private int count;
	private String title, url;
	private LayoutInflater inflater;
	/**
	 * Filled per position as pages are created; destroyItem never removes entries, so a recreated
	 * page replaces the entry for its position.
	 */
	private Map<Integer, PhotoView> photoViews = new HashMap<Integer, PhotoView>();
	/**
	 * Shared between downloadPic and handler: it holds the target of the most recently started
	 * download, which the success message then scans.
	 */
	private File downloadFile;
	private static final int MSG_DOWNLOAD_SUCCESS = 0;
	private static final int MSG_DOWNLOAD_ERROR = 1;
	/**
	 * The no-argument Handler binds to the thread that builds the activity, so download results
	 * posted here run their toasts on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DOWNLOAD_SUCCESS:
				showToastResId(R.string.pic_downloaded_success);
				MediaUtils.scanFile(context, downloadFile);
				break;
			case MSG_DOWNLOAD_ERROR:
				showToastResId(R.string.pic_downloaded_error);
				break;
			}
		}
	};

	/**
	 * 初始化。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		ImageButton ib1 = (ImageButton) findViewById(R.id.vp_back);
		ImageButton ib2 = (ImageButton) findViewById(R.id.vp_share);
		ImageButton ib3 = (ImageButton) this
				.findViewById(R.id.vp_download);
		AlbumData albumData = (AlbumData) getIntent().getSerializableExtra(
				"EXTRA_ALBUM_DATA");
		// The download button needs both album data and a non-empty album-level url; that url is
		// separate from each picture's own url.
		if (albumData != null) {
			ib3.setVisibility(View.VISIBLE);
			albumPics = albumData.getAlbumPics();
			index = albumData.getIndex();
			title = albumData.getTitle();
			url = albumData.getUrl();
			if (StringUtils.isEmpty(url))
				ib3.setVisibility(View.GONE);

		} else {
			albumPics = new ArrayList<AlbumPic>();
			AlbumPic albumPic = new AlbumPic();
			albumPics.add(albumPic);
			ib3.setVisibility(View.GONE);
		}
		inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Taken once here, so the "n / count" label does not follow later changes to albumPics.
		count = albumPics.size();
		ib1.setOnClickListener(this);
		ib2.setOnClickListener(this);
		ib3.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.vp_title);

		indexText = (TextView) findViewById(R.id.vp_index);
		contentText = (TextView) findViewById(R.id.vp_content);
		viewPager = (HackyViewPager) findViewById(R.id.vp_pager);
		viewPager.setAdapter(new PhotoPagerAdapter());

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/**
			 * 滚动到某个位置
			 */
			@Override
			public void onPageSelected(int position) {
				index = position;
				indexText.setText(String.valueOf((index + 1)) + " / " + count);
				String content = albumPics.get(position).getContent();
				if (StringUtils.isEmpty(content)) {
					contentText.setVisibility(View.GONE);
					contentText.setText("");
				} else {
					contentText.setVisibility(View.VISIBLE);
					contentText.setText(content);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Sets the counter for the starting page directly; for example, index 2 of 5 pictures
		// shows "3 / 5".
		indexText.setText(String.valueOf((index + 1)) + " / " + count);
		viewPager.setCurrentItem(index);
	}

	/**
	 * ViewPager适配器
	 * 
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Returns the page View itself as the key, which isViewFromObject compares by identity
			// and destroyItem casts back to View.
			return createPageView(view, position);
		}

		@Override
		public int getCount() {
			return albumPics.size();
		}

		/**
		 * 初始化ViewPager中的一个页面
		 * 
		 * @param pos
		 *            页面的位置
		 * 
		 * @return 页面的View
		 */
		public View createPageView(ViewGroup view, int pos) {
			// Inflated with no parent, so the fill-parent size is given in the addView call below.
			View v = inflater.inflate(R.layout.item_phone_info, null);
			// 展示图片
			PhotoView pv = (PhotoView) v.findViewById(R.id.item_pi_pv);
			// A picture with an empty url falls back to the default_head drawable.
			if (StringUtils.isEmpty(albumPics.get(pos).getUrl()))
				pv.setImageResource(R.drawable.default_head);
			else
				pv.setImageURL(albumPics.get(pos).getUrl());
			// 将view添加至ViewPager中
			view.addView(v, ViewPager.LayoutParams.FILL_PARENT,
					ViewPager.LayoutParams.FILL_PARENT);
			photoViews.put(pos, pv);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup view, int positon, Object o) {
			view.removeView((View) o);
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vp_back:
			goBack2();
			break;
		case R.id.vp_share:
			sharePic();
			break;
		case R.id.vp_download:
			downloadPic();
			break;
		}
	}

	@Override
	protected void setupTitle() {
		hideTitleBar();
	}

	/**
	 * 下载当前图片
	 */
	private void downloadPic() {
		// This local url is the current picture's url and shadows the album-level url field.
		String url = albumPics.get(index).getUrl();
		if (StringUtils.isEmpty(url)) {
			showToastResId(R.string.pic_downloaded_error);
			return;
		}
		// Takes the text after the last '/', e.g. "a/b/c.jpg" gives "c.jpg"; with no '/',
		// lastIndexOf returns -1, so the whole url is kept.
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		downloadFile = new File(FileUtils.getPicDir(context), fileName);
		// Only the file name is checked, so any earlier file with the same name counts as already
		// downloaded and no request is made.
		if (downloadFile.exists())
			showToastResId(R.string.pic_downloaded);
		else {
			FinalHttp fh = new FinalHttp();
			fh.download(url, downloadFile.getAbsolutePath(), new AjaxCallBack<File>() {
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(File t) {
					// Both callbacks only post a message; the toast and the media scan happen in
					// handler.
					handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
				}
			});
		}
	}

	/**
	 * 分享
	 */
	private void sharePic() {
		// 算出字数
		int int6 = 6;
		// A title longer than six characters is cut to its first six plus "......", e.g.
		// "ABCDEFGH" becomes "ABCDEF......". The field is overwritten, and calling again gives the
		// same text because the first six characters stay.
		if (title != null && title.length() > int6) {
			title = title.substring(0, int6) + "......";
		}
		String titles = "【" + title + "】";
		titles += url;
		// Rewrites the url field in place, replacing every "mobile" with "share".
		if (url != null)
			url = url.replace("mobile", "share");
	}

	/**
	 * 返回
	 */
	private void goBack2() {
		finish();
	}
}
