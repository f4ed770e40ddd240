/*
 * Fills the chat adapter's shared CowryItem from a product-info JSON response and refreshes the
 * list, so the next getView sees a non-empty description and binds the item instead of requesting
 * it again.
 */
package com.pelriza.bibi.adapter;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CowryInfoCallback implements ResultCallback {
    final ChatAdapter adapter;

    CowryInfoCallback(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int errCode, String errString) {
        // Errors only show a toast; the shared item stays empty, so the next bind requests it
        // again.
        DataUtil.getToast(errString);
    }

    @Override
    public boolean onResponse(int statusCode, Object response) {
        try {
            JSONObject res = (JSONObject) response;

            ULogger.i("得到宝贝信息" + response);

            this.adapter.cowryItem.description = res.getString("description");
            this.adapter.cowryItem.price = res.getString("price");

            JSONArray imgArray = res.getJSONArray("img");
            List<String> imgs = new ArrayList<String>();
            for (int i = 0; i < imgArray.length(); i++) {
                imgs.add(imgArray.getString(i));
                // Only the first image URL is kept; an empty array leaves img unchanged.
                if (i == 0) {
                    this.adapter.cowryItem.img = imgArray.getString(i);
                }
            }

            ULogger.i("得到宝贝信息:" + this.adapter.cowryItem.toString());

            this.adapter.self.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
