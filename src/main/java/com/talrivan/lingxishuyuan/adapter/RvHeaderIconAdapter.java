/*
 * Shows a row of header icons, each with a title and an image chosen from its type string, and
 * reports taps to an RvClick listener. setData replaces the adapter's own list and redraws.
 * clearData empties the list and redraws. hasBackIcon scans that same list for a "back" entry.
 */
package com.talrivan.lingxishuyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.lingxishuyuan.R;
import com.talrivan.lingxishuyuan.entity.HeaderIconInfo;
import com.talrivan.lingxishuyuan.utils.RvClick;

import java.util.ArrayList;
import java.util.List;

public class RvHeaderIconAdapter extends RecyclerView.Adapter<RvHeaderIconAdapter.IconViewHolder> {

    private Context context;
    private RvClick clickListener;
    /**
     * The list is owned by the adapter; setData copies entries into it, so the caller's list is
     * not kept.
     */
    private List<HeaderIconInfo> icons;

    public RvHeaderIconAdapter(Context context) {
        this.context = context;
        this.icons = new ArrayList<HeaderIconInfo>();
    }

    /**
     * A null argument makes addAll throw NullPointerException after the old entries have already
     * been cleared.
     */
    public void setData(List<HeaderIconInfo> datas) {
        this.icons.clear();
        this.icons.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.icons.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns on the first "back" match; an empty list gives false, and an item with a null type
     * throws NullPointerException.
     */
    public boolean hasBackIcon() {
        for(int i = 0; i < icons.size(); i++) {
            if(icons.get(i).getType().equals("back")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // The listener is read at click time, so calling setRvClick after binding still
        // takes effect. The position used is the one captured when the item was bound.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != clickListener) {
                    clickListener.onClick(icons.get(position).getType(), icons.get(position).getTitle());
                }
            }
        });

        // A null or empty title is set to "" explicitly, so a recycled holder never keeps the
        // previous item's text.
        if(null != icons.get(position).getTitle() && icons.get(position).getTitle().length() > 0) {
            holder.titleView.setText(icons.get(position).getTitle());
        } else {
            holder.titleView.setText("");
        }

        // Only "share", "back" and "close" get an image; "custom" and any other type use resource
        // id 0, which leaves the view with no image. A null type throws here, as switching on a
        // null String does.
        switch(icons.get(position).getType()) {
            case "share": {
                holder.iconView.setImageResource(R.mipmap.share_icon);
                break;
            }
            case "back": {
                holder.iconView.setImageResource(R.mipmap.back_icon);
                break;
            }
            case "close": {
                holder.iconView.setImageResource(R.mipmap.close_icon);
                break;
            }
            case "custom": {
                holder.iconView.setImageResource(0);
                break;
            }
            default: {
                holder.iconView.setImageResource(0);
                break;
            }
        }

    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent only
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_headericon, parent, false);
        IconViewHolder holder = new IconViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    public void setRvClick(RvClick listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the three child views once per holder, so binding does no further view searches.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private ImageView iconView;

        public IconViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.img_icon);
            this.titleView = itemView.findViewById(R.id.tv_icon);
            this.container = itemView.findViewById(R.id.rv);
        }
    }
}
