/*
 * Fills find_list_item rows with a theme image and name, sizing each image from a column width the
 * caller supplies, and opens the theme through ThemeClickListener on tap. themes and context are
 * package-private because ThemeClickListener reads them by position. Call setColumnWidth before
 * rows are bound; until then columnWidth is 0, and that is what reaches BitmapUtils.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.ThemeInfo;
import com.pelriza.bibi.util.BitmapUtils;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends BaseListAdapter {
    private int columnWidth = 0;
    Context context;
    List<ThemeInfo> themes;

    public ThemeListAdapter(Context context) {
        this.context = context;
        this.themes = new ArrayList<ThemeInfo>();
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    /**
     * Appends to the existing list and keeps duplicates.
     */
    public void addThemes(List<ThemeInfo> themes) {
        this.themes.addAll(themes);
    }

    public void clear() {
        this.themes.clear();
    }


    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.find_list_item,
                    null);
            holder = new ViewHolder();

            holder.divider = convertView.findViewById(R.id.find_list_item_view);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.find_list_item_img);
            holder.title = (TextView) convertView
                    .findViewById(R.id.find_list_item_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides the divider only on the first row, so dividers appear only between rows.
        if (position > 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The layout params are rebuilt on every bind from the current columnWidth, so a width
        // change reaches rows as they are rebound.
        holder.image.setLayoutParams(BitmapUtils.setImageWightToHeight(
                columnWidth, 4));

        // Shows the placeholder first, then tags the view with position plus image path, e.g.
        // position 2 with img "b.png" gives "2b.png".
        holder.image.setImageResource(R.drawable.n);
        holder.image.setTag(position + themes.get(position).img);
        if (loadImages) {
            PictureUtil.loadPicture(context, holder.image,
                    themes.get(position).img, 20);
        }

        // A null name shows as the text "null".
        holder.title.setText("" + themes.get(position).name);
        // A fresh listener captures this bind's position, so a recycled row opens the theme it now
        // shows.
        convertView.setOnClickListener(new ThemeClickListener(this, position));
        return convertView;
    }

    class ViewHolder {
        public View divider;
        public ImageView image;
        public TextView title;
    }

}
