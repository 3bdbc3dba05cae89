/*
 * Binds a shop's customer reviews. Each row shows the nickname, star rating, review and reply
 * times cut to minutes, the review text, either the shop's reply or a reply button, and a grid of
 * review pictures. Each row's reply button carries that row's review as its tag and shares one
 * click listener that hands the button to the owning activity's onReplyClick. Tapping a picture
 * opens AlbumActivity on that picture through the activity. Each bind also writes a one-based
 * position into the review object.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.ShopDiscussAnalyzeActivity;
import com.fennotix.shop.bean.ShopDiscussBean;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.activity.AlbumActivity;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.fennotix.uiwidgetutillib.common.bean.AlbumPic;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家评论列表适配器
 */

public class ShopDiscussAdapter extends BaseListAdapter<ShopDiscussBean> {

	/**
	 * Receives reply clicks and is the context used to open the picture album.
	 */
	ShopDiscussAnalyzeActivity activity;
	private Context mContext;
	private String userId;
	private String shopId;
	private AlbumPicAdapter imageAdapter;
	private List<AlbumPic> albumPics;
	private AlbumPic currentPic;
	private AlbumData albumData;
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public ShopDiscussAdapter(Context context, ShopDiscussAnalyzeActivity activity) {
		super(context);
		mContext = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count comes straight from dataList, so it drops as soon as removeDiscuss runs.
		return dataList.size() ;
	}

	/**
	 * Removes by equals on the bean and does not notify, so callers must call notifyDataSetChanged
	 * for the list to redraw.
	 */
	public void removeDiscuss(ShopDiscussBean bean) {
		dataList.remove(bean);
	}

	/**
	 * One listener serves all rows; the clicked review is read from the button's tag set during
	 * getView.
	 */
	View.OnClickListener replyClickListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			activity.onReplyClick(v);
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopDiscussViewHolder holder = null;

		if(convertView==null)
		{
			holder = new ShopDiscussViewHolder();
			convertView = View.inflate(mContext, R.layout.adapter_shop_discuss, null);
			holder.logoView = (XImageView) convertView.findViewById(R.id.discovery_logo);
			holder.nameView = (TextView) convertView.findViewById(R.id.discovery_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.discovery_time);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.discovery_ratingbar);
			holder.commentLayout=(LinearLayout) convertView.findViewById(R.id.ll_comment);
			holder.commentView=(TextView)convertView.findViewById(R.id.discovery_comment);
			holder.imageGrid=(MyGridView)convertView.findViewById(R.id.grid_comment_image);
			holder.replyContentLayout =  (RelativeLayout)convertView.findViewById(R.id.layout_reply_content);
			holder.replyContentView =  (TextView)convertView.findViewById(R.id.reply_content);
			holder.replyTimeView =  (TextView)convertView.findViewById(R.id.reply_time);
			holder.replyLayout=(LinearLayout) convertView.findViewById(R.id.ll_layout);
			holder.replyButton= (Button) convertView.findViewById(R.id.reply);
			convertView.setTag(holder);

		}
		else
		{
			holder = (ShopDiscussViewHolder) convertView.getTag();
		}

		final ShopDiscussBean shopDiscussBean = dataList.get(position);


		holder.nameView.setText(shopDiscussBean.getNickname());

		holder.ratingBar.setRating(shopDiscussBean.getScore());


		// Times longer than 16 characters keep the first 16, so a value in the yyyy-MM-dd HH:mm:ss
		// pattern loses its seconds. Null or shorter values are shown as they are.
		if(shopDiscussBean.getRegTime()!=null&&shopDiscussBean.getRegTime().length()>16){

		  	holder.timeView.setText(shopDiscussBean.getRegTime().substring(0,16));
		}
		else{
			holder.timeView.setText(shopDiscussBean.getRegTime());
		}

		if(shopDiscussBean.getReplyTime()!=null&&shopDiscussBean.getReplyTime().length()>16){
			holder.replyTimeView.setText(shopDiscussBean.getReplyTime().substring(0, 16));
		}
		else{
			holder.replyTimeView.setText(shopDiscussBean.getReplyTime());
		}

		// Empty review text hides the view rather than leaving a blank line.
		if(!StringUtils.isEmpty(shopDiscussBean.getContent())){
			holder.commentView.setText(shopDiscussBean.getContent());
			holder.commentView.setVisibility(View.VISIBLE);
		}
		else{
			holder.commentView.setVisibility(View.GONE);
		}
		// A review with a reply shows the reply block and hides the reply button, and one without
		// shows the reverse, so each recycled row is reset either way.
		if(!StringUtils.isEmpty(shopDiscussBean.getReply())){
			holder.replyContentView.setText(shopDiscussBean.getReply());
			holder.replyContentLayout.setVisibility(View.VISIBLE);
			holder.replyButton.setVisibility(View.GONE);
		}
		else{
			holder.replyContentLayout.setVisibility(View.GONE);
			holder.replyButton.setVisibility(View.VISIBLE);
		}
		// 缩略图放大显示
		if(shopDiscussBean.getImglist()!=null && shopDiscussBean.getImglist().size()>0){

			// A new picture adapter on each bind means a recycled grid only shows the current
			// review's pictures.
			imageAdapter = new AlbumPicAdapter(mContext);
			holder.imageGrid.setVisibility(View.VISIBLE);
			final AlbumData data = new AlbumData();
			List<AlbumPic> pics = new ArrayList<AlbumPic>();
			for (int i=0;i<shopDiscussBean.getImglist().size();i++) {
				// Each image list entry is cast to String to build an AlbumPic.
				pics.add(new AlbumPic((String) shopDiscussBean.getImglist().get(i), ""));
			}
			imageAdapter.setData(pics);
			holder.imageGrid.setAdapter(imageAdapter);
			// The album data holds the same list the grid shows, so a tapped grid index points at
			// the same picture in the album.
			data.setAlbumPics(pics);
			holder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Here position is the tapped grid cell, not the review row.
					if(pics.size()>0){
						data.setIndex(position);
						UiUtils.startActivityWithExtra(activity, AlbumActivity.class, "EXTRA_ALBUM_DATA", data);
					}
				}

			});
		}
		else{
			holder.imageGrid.setVisibility(View.GONE);
		}

	    // The stored position is one-based: the first review gets 1, the second gets 2.
	    position	+=	1;
		shopDiscussBean.setPosition(position);   // 多一个位置属性

		// Tagging the bean lets the shared reply listener find the review through the clicked
		// button.
		holder.replyButton.setTag(shopDiscussBean);

		holder.replyButton.setOnClickListener(replyClickListener);


		return convertView;
	}


	// 商家评论的优化内部类
	public static class ShopDiscussViewHolder {
		XImageView logoView;
		TextView nameView, timeView;
		RatingBar ratingBar;
		LinearLayout	commentLayout;
		TextView commentView;
		MyGridView imageGrid;
		LinearLayout   replyLayout;
		RelativeLayout replyContentLayout;
		TextView replyContentView;
		TextView replyTimeView;
		Button   replyButton;
	}
}
