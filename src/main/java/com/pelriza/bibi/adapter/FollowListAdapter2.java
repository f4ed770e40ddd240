/*
 * List adapter for followed entries: each row shows a favicon and a nickname, and a click on the
 * row hands its FollowInfo to FollowItemClickListener. Rows reuse views through the ViewHolder
 * kept in the view tag, and the mutators change the list without notifying, so callers call
 * notifyDataSetChanged.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.FollowInfo;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter2 extends BaseListAdapter {
    private List<FollowInfo> items = new ArrayList<FollowInfo>();
    Context context;

    public FollowListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Same effect as appendItems: adds to the end in the given order.
     */
    public void addItems(List<FollowInfo> items) {
        this.items.addAll(items);
    }

    public void addItem(FollowInfo item) {
        this.items.add(item);
    }

    public void appendItems(List<FollowInfo> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        this.items.clear();
    }

    /**
     * Clears then drops the list; getCount and the add methods throw NullPointerException after
     * this, so the adapter must not be used again.
     */
    public void release() {
        this.items.clear();
        items = null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.concern_list_item, parent, false);

            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.concern_list_img);
            holder.label = (TextView) convertView
                    .findViewById(R.id.concern_list_txt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FollowInfo item = items.get(position);

        // Keeps the icon and label from taking focus, which in a ListView row would stop the row
        // from getting clicks.
        holder.icon.setFocusable(false);
        holder.label.setFocusable(false);

        // favicon must be non-null. An empty value keeps the default picture and loads nothing.
        holder.icon.setImageResource(R.drawable.icon_user_fav);
        // Clearing the tag first means a recycled row with an empty favicon keeps no trace of its
        // last entry.
        holder.icon.setTag(null);
        if (item.favicon.length() > 0) {
            holder.icon.setTag("fav" + position + item.favicon);
            if (item.favicon.startsWith("http")) {
                // With the inherited loadImages flag off, the tag is set but the placeholder
                // stays; http favicons and other paths use different PictureUtil modes.
                if (loadImages) {
                    PictureUtil
                            .loadPicture(context, holder.icon, item.favicon, 20);
                }
            } else {
                if (loadImages) {
                    PictureUtil
                            .loadPicture(context, holder.icon, item.favicon, 5);
                }
            }
        }

        // Prefixing "" turns a null nickname into the text "null" instead of failing.
        holder.label.setText("" + item.nickname);

        convertView.setOnClickListener(new FollowItemClickListener(this, item));

        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView label;
    }


}
