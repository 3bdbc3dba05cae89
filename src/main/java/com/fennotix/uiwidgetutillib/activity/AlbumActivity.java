/*
 * Shows a full-screen, swipeable viewer for a list of pictures passed in an AlbumData extra, with
 * a "n / total" index and an optional caption for each page. onCreate builds the picture list, the
 * adapter inflates one page per position and loads its image with Glide, and the page listener
 * keeps currentIndex, the index text and the caption in step. The download button saves the
 * current picture through FinalHttp. The result comes back through downloadHandler, which shows a
 * toast and, on success, adds the file to the media store. downloadFile is shared between the
 * download and the handler.
 */
package com.fennotix.uiwidgetutillib.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.fennotix.uiwidgetutillib.common.bean.AlbumPic;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.config.IntentExtras;
import com.fennotix.uiwidgetutillib.utils.ImageUtils2;
import com.fennotix.uiwidgetutillib.utils.StorageDirs;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

@Route(path = "/uiwidget/AlbumActivity")
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager pager;// 获取ViewPager
	private TextView indexText;// 索引
	private TextView contentText;// 内容
	private List<AlbumPic> albumPics;// 图片的List
	private int currentIndex;// 当前View
	private int totalPics;// 总共多少页
	private File downloadFile;
	private LayoutInflater inflater;
	private static final int msgDownloadSuccess = 0x00;
	private static final int msgDownloadError = 0x01;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, so
	 * download results are handled there rather than on the download callback's thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler downloadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case msgDownloadSuccess: {
					showToast(R.string.pic_downloaded_success);
					// Reads the downloadFile field when the message is handled, so it uses
					// whichever download was started most recently.
					ImageUtils2.insertImageToMediaStore(context, downloadFile);
				}
				break;
				case msgDownloadError:
					showToast(R.string.pic_downloaded_error);
					break;
			}
		}
	};

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		// 初始化View
		ImageButton backButton = (ImageButton)findViewById(R.id.vp_back);
		ImageButton shareButton = (ImageButton)findViewById(R.id.vp_share);
		ImageButton downButton = (ImageButton)findViewById(R.id.vp_download);
		AlbumData albumData = (AlbumData) getIntent().getSerializableExtra(IntentExtras.extraAlbumData);
		
		// The download button is made visible only when pictures are present; otherwise it keeps
		// the visibility set in the layout.
		if (albumData != null && albumData.getAlbumPics().size() > 0) {
			downButton.setVisibility(View.VISIBLE);
			albumPics = albumData.getAlbumPics();
			// The starting index comes from the extra as given and is not range-checked against
			// the list.
			currentIndex = albumData.getIndex();
		}else{
			albumPics = new ArrayList<>();
			// With a missing or empty extra, one empty AlbumPic is added, so the pager has one
			// page and albumPics.get(currentIndex) still works at index 0.
			albumPics.add(new AlbumPic());
		}
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		totalPics = albumPics.size();
		// Hides the download button for a lone picture with no URL, which includes the fallback
		// list built above.
		if (albumPics.size() == 1 && StringUtils.isEmpty(albumPics.get(0).getUrl())) {
			downButton.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		indexText = (TextView)findViewById(R.id.vp_index);
		contentText = (TextView)findViewById(R.id.vp_content);
		pager = (ViewPager)findViewById(R.id.vp_pager);
		
		pager.setAdapter(new AlbumPagerAdapter()); 
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				// Positions start at 0 but the text starts at 1, so position 2 of 5 pictures shows
				// "3 / 5".
				indexText.setText(currentIndex + 1 + " / " + totalPics);
				String content = albumPics.get(position).getContent();
				if (StringUtils.isEmpty(content)) {
					contentText.setVisibility(View.GONE);
					contentText.setText("");
				}else{
					contentText.setVisibility(View.VISIBLE);
					contentText.setText(content);
				}
			}
		});
		// The index and caption are set here directly so the starting page has them even if no
		// page-selected event fires for it.
		indexText.setText(currentIndex + 1 + " / " + totalPics);
		pager.setCurrentItem(currentIndex);
		String initialContent = albumPics.get(pager.getCurrentItem()).getContent();
		contentText.setVisibility(StringUtils.isEmpty(initialContent) ? View.GONE : View.VISIBLE);
		contentText.setText(initialContent);
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vp_back) {
			closeAlbum();
		} else if (id == R.id.vp_download) {
			downloadPicture();
		}
	}

	/**
	 * 下载当前图片到本地图片目录，已存在则只提示。
	 */
	private void downloadPicture() {
		// A picture without URL has nothing to download.
		final String imageUrl = albumPics.get(currentIndex).getUrl();
		if (StringUtils.isEmpty(imageUrl)) {
			showToast(R.string.pic_downloaded_error);
			return;
		}
		// Uses the text after the last '/' as the file name, so ".../photos/a.jpg" gives "a.jpg";
		// with no '/', lastIndexOf returns -1 and the whole URL becomes the name.
		String imageName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
		downloadFile = new File(StorageDirs.getPicDir(context), imageName);
		// Any existing file with the same name counts as already downloaded and is not fetched
		// again.
		if (downloadFile.exists()) {
			showToast(R.string.pic_downloaded);
		}else {
			FinalHttp fh = new FinalHttp();
			fh.download(imageUrl, downloadFile.getAbsolutePath(), new AjaxCallBack<File>() {

				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(File t) {
					// Results go through downloadHandler instead of showing toasts from the
					// callback itself.
					downloadHandler.sendEmptyMessage(msgDownloadSuccess);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					downloadHandler.sendEmptyMessage(msgDownloadError);
				}
			});
		}
	}

	private void closeAlbum() {
		finish();
	}

	/**
	 * ViewPager适配器
	 * 
	 */
	class AlbumPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return loadPageView(container, position);
		}

		@Override
		public int getCount() {
			return albumPics.size();
		}

		/**
		 * 加载页面
		 * 
		 * @param container
		 * @param position
		 * @return
		 */
		public View loadPageView(ViewGroup container, int position) {
			// Inflated with no parent; the page is added to the container with full-size layout
			// parameters further down.
			View view = inflater.inflate(R.layout.item_phone_info, null);
			final ImageView imageView = (ImageView) view.findViewById(R.id.item_pi_pv);
			int width = AppConfig.realScreenWidth;
			int height = AppConfig.realScreenWidth*3/4;
			// getCount equals the list size, so the modulo leaves the position unchanged; for
			// example, position 3 of 5 stays 3.
			if (albumPics!=null && albumPics.size()>0) {
				// URLs that contain this marker load as a 300x300 centre-cropped bitmap with a
				// default image for the placeholder and error cases; all other URLs load at the
				// target's default size with no placeholder.
				if (!StringUtils.isEmpty(albumPics.get(position % albumPics.size()).getUrl())&&albumPics.get(position % albumPics.size()).getUrl().contains
						("default_head_boy")) {
					SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>(300,300) {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
								glideAnimation) {
							imageView.setImageBitmap(resource);
						}
					};
					Glide.with(AlbumActivity.this).load(albumPics.get(position % albumPics.size()).getUrl()).asBitmap().centerCrop().placeholder(R
							.mipmap.default_image).error(R.mipmap.default_image).into(simpleTarget);
				}else {
					Glide.with(AlbumActivity.this).load(albumPics.get(position % albumPics.size()).getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
							try {
								// The null check and the empty catch stop a failed image set from
								// crashing the page.
								if(null != resource) {
									imageView.setImageBitmap(resource);
								}
							} catch (Exception e) {
								// 忽略设置图片时的异常
							}
						}
					});
				}
			}
			// The page view itself is the key object: isViewFromObject matches it by identity and
			// destroyItem removes it.
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	protected void initViews() {
		hideTitle();
	}
}
