/*
 * A RecyclerView adapter for a menu list that fills views directly rather than through data
 * binding. Each bind copies a LocateDataBean's icon, title, description and arrow flag into the
 * holder and attaches a click handler. getData returns the backing list itself, so callers fill it
 * and then call a notify method themselves. The title size is read on each bind, so a change
 * applies to rows bound afterwards.
 */
package com.fennotix.uiwidgetutillib.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：菜单列表 (icon, title, description, arrow); a tap goes to the listener with the row's bean.
 */
public class LocateAdapter extends RecyclerView.Adapter<LocateAdapter.ViewHolder> {
    private final Context context;
    private final List<LocateDataBean> data = new ArrayList<>();
    private BindingRecyclerAdapter.ItemClickListener listener;
    private int titleTextSize;

    public LocateAdapter(Context context) {
        this.context = context;
    }

    public List<LocateDataBean> getData() {
        return data;
    }

    public void setListener(BindingRecyclerAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The titles' size in sp (0 keeps the layout's).
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_locate, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocateDataBean bean = data.get(position);
        // An icon is set only when non-zero; a zero hides the view, so a reused holder's old
        // drawable is never seen.
        if (bean.getImage() != 0) {
            holder.imageView.setImageResource(bean.getImage());
        }
        holder.imageView.setVisibility(bean.getImage() != 0 ? View.VISIBLE : View.GONE);
        holder.titleView.setText(bean.getTitle());
        // Zero or negative leaves the size from the layout.
        if (titleTextSize > 0) {
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        }
        holder.desView.setText(bean.getDes());
        holder.arrowView.setVisibility(bean.isHasArrow() ? View.VISIBLE : View.GONE);
        // A new handler on every bind replaces the previous one, so the captured bean always
        // matches the current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still takes effect.
                if (listener != null) {
                    // The position is read at click time and can be RecyclerView.NO_POSITION (-1)
                    // while a layout is pending; the bean is the one captured at bind time.
                    listener.onItemClick(v, holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView desView;
        ImageView arrowView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.locate_image);
            titleView = (TextView) itemView.findViewById(R.id.locate_title);
            desView = (TextView) itemView.findViewById(R.id.locate_des);
            arrowView = (ImageView) itemView.findViewById(R.id.locate_arrow);
        }
    }
}
