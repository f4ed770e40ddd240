/*
 * Binds a list of CowryItem rows into recycled near_three_item views, in one of two modes fixed at
 * construction. Editable mode shows stock, an edit button and an on-sale badge; read-only mode
 * shows a blank message button. The adapter owns its item list, which setItems replaces and
 * addItem extends, and none of these methods notify the view of a change. Each bound row gets an
 * EditCowryClickListener on its button and a CowryDetailsClickListener on the whole row, and both
 * hold this adapter and that row's item.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CowryListAdapter extends BaseListAdapter {
    /**
     * These are package-private so EditCowryClickListener can read context, editable and
     * userNickname when a button is clicked.
     */
    Context context;
    List<CowryItem> items;
    boolean editable = true;
    /**
     * Starts as an empty string and is read at click time, so a later setUserNickname also affects
     * rows that are already on screen.
     */
    String userNickname = "";

    public CowryListAdapter(Context context, boolean editable) {
        this.context = context;
        this.items = new ArrayList<CowryItem>();
        this.editable = editable;
    }

    public void clear() {
        this.items.clear();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument don't show
     * here; a null argument makes addAll throw.
     */
    public void setItems(List<CowryItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void addItem(CowryItem item) {
        this.items.add(item);
    }

    /**
     * Same effect as clear.
     */
    public void reset() {
        this.items.clear();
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
        // Ids are plain positions, so they don't stay with an item when setItems reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for a new row view; a recycled view brings its
        // holder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.near_three_item, null, false);
            holder.farTxt = (TextView) convertView
                    .findViewById(R.id.near_item_far_txt);
            holder.consultTxt = (TextView) convertView
                    .findViewById(R.id.near_item_consult_txt);
            holder.cowryImg = (ImageView) convertView
                    .findViewById(R.id.near_item_cowry_img);
            holder.descTxt = (TextView) convertView
                    .findViewById(R.id.near_item_desc_txt);
            holder.priceTxt = (TextView) convertView
                    .findViewById(R.id.near_item_price_txt);
            holder.numTxt = (TextView) convertView
                    .findViewById(R.id.near_item_num_txt);

            holder.stateImg = (ImageView) convertView.findViewById(R.id.user_msg_activity_two_cowry_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.descTxt.setMaxLines(2);
        final CowryItem item = items.get(position);
        holder.farTxt.setVisibility(View.GONE);
        // Each branch resets the views it touches, because a recycled row may still show the
        // previous item's state.
        if (editable) {
            holder.numTxt.setVisibility(View.VISIBLE);
            holder.numTxt.setText("库存:" + item.num);
            holder.consultTxt.setText("编辑");
            holder.consultTxt.setBackgroundResource(R.drawable.btn_while_out_gray_bg);
            // Only status "up" shows the sale badge; any other value hides it, so a recycled row
            // loses the old badge. The badge is never touched in read-only mode.
            if (item.status.equals("up")) {
                holder.stateImg.setImageResource(R.drawable.ico_sell);
                holder.stateImg.setVisibility(View.VISIBLE);
            } else {
                holder.stateImg.setVisibility(View.GONE);
            }
        } else {
            holder.numTxt.setVisibility(View.GONE);
            holder.consultTxt.setText("");
            holder.consultTxt.setBackgroundResource(R.drawable.near_item_msg_bg);
        }

        // Puts up the placeholder first, then tags the view with position plus image path
        // (position 3 with img "a.jpg" gives "3a.jpg"); loadImages comes from BaseListAdapter.
        holder.cowryImg.setImageResource(R.drawable.pic_cowry);
        holder.cowryImg.setTag(position + item.img);
        if (loadImages) {
            PictureUtil.loadPicture(context, holder.cowryImg, item.img, 7);
        }
        // Concatenating with "" turns a null description into the text "null".
        holder.descTxt.setText("" + item.description);
        holder.priceTxt.setText(item.price);
        // A price that parses to zero, such as "0.00", is replaced by the free label.
        if (StringUtils.StringToFloat(item.price) == 0) {
            holder.priceTxt.setText("免费");
        }
        // New listeners are made on every bind, so a recycled row never acts on the item it showed
        // before.
        holder.consultTxt.setOnClickListener(new EditCowryClickListener(this, item));
        convertView.setOnClickListener(new CowryDetailsClickListener(this, item));
        return convertView;
    }

    class ViewHolder {
        private ImageView cowryImg;
        private TextView farTxt;
        private TextView consultTxt;
        private TextView descTxt;
        private TextView priceTxt;
        private TextView numTxt;
        private ImageView stateImg;
    }
}
