package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.shop.R;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.common.bean.AlbumPic;
import com.fennotix.uiwidgetutillib.config.AppConfig;

/**
 * Grid of album pictures sized from AppConfig.realScreenWidth.
 */
public class AlbumPicAdapter extends BaseListAdapter<AlbumPic>
{
	private Context mContext;

	public AlbumPicAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AlbumPicViewHolder holder;
		if(convertView == null)
		{
			holder = new AlbumPicViewHolder();
			convertView = View.inflate(mContext, R.layout.adapter_listimg, null);
			holder.image = ((XImageView)convertView.findViewById(R.id.iv_getimg));
			convertView.setTag(holder);
		}else{
			holder = (AlbumPicViewHolder)convertView.getTag();
		}

		ViewGroup.LayoutParams param =  holder.image.getLayoutParams();
		// The width is 3/10 of realScreenWidth and the height is 3/4 of that, using integer division.
		// For example, 1080 gives a width of 324 and a height of 243.
		param.width = (AppConfig.realScreenWidth * 3)/10;
		param.height = ((AppConfig.realScreenWidth * 3)/10 * 3)/4;
		holder.image.setLayoutParams(param);
		AlbumPic albumPic = dataList.get(position);
		holder.image.setImageURL(albumPic.getUrl());

		return convertView;
	}

	public static class AlbumPicViewHolder{
		XImageView image;
	}
}
