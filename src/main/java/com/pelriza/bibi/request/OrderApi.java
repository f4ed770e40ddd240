/*
 * Builds preconfigured HTTP request objects for the server's order endpoints, covering order
 * lists, order details, order placement and payment, and delivery addresses. Each method sets
 * `action` and adds its arguments to the inherited `params` map. Most methods then pick a handler
 * that parses the response's "data" field, either as one item or as a list of a given class. Every
 * method ends with `enableCache`, `clearFlag` and `buildUrl`, in that order, and returns the same
 * instance so the caller can chain and send it. `module` is "order" except after `getShopList`,
 * which switches it to "user".
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.entity.ShopInfo;
import com.pelriza.bibi.net.JSONItemHandler;
import com.pelriza.bibi.net.JSONListHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi extends BaseRequest {

    public OrderApi(Context context) {
        super(context);
        // Default module for every action below; only `getShopList` overwrites it.
        module = "order";
    }

    public BaseRequest placeOrder() {
        // Sends no parameters of its own; only the action and the item handler are set.
        action = "ordering";
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 获取订单列表
     */
    public BaseRequest getOrderList(int page) {
        action = "get_orderlist";

        // The page number is passed through unchanged, with no range check.
        params.put("page",page);

        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }
    /**
     * 获取货源列表
     */
    public BaseRequest getCowryList(int id,int page, String type,  String query,Double lon,Double lat) {
        action = "get_cowrylist";
        params.put("page",page);
        params.put("id",id);
        params.put("type",type);
        // The query is sent only when it is non-null and not empty, so "" is omitted but " " is
        // sent.
        if (query!=null&&!query.equals("")){
            params.put("query",query);
        }
        // Boxed `Double` coordinates may be null and are put into `params` as given.
        params.put("lon",lon);
        params.put("lat",lat);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 获取店铺列表
     */
    public BaseRequest getShopList(int page, String type, String query,Double lon,Double lat){
        // Overwrites the module for this instance, so later builder calls on the same object also
        // target "user".
        module = "user";
        action = "get_shoplist";
        params.put("page",page);
        params.put("type",type);
        if (query!=null&&!query.equals("")){
            params.put("query",query);
        }
        params.put("lon",lon);
        params.put("lat",lat);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 确认下单
     */
    public BaseRequest addOrder(OrderItem orderItem,String pay) {
        action = "add_order";
        params.put("uid", orderItem.uid);
        params.put("total_price", orderItem.total_price);
        params.put("total_num", orderItem.total_num);
        params.put("payment", pay);
        // The order is sent as a JSON array holding exactly one line object built from the single
        // `OrderItem`.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", orderItem.cid);
            // `buy_num` reuses `total_num` and `total` reuses `total_price`, so the line values
            // match the top-level totals.
            jsonObject.put("buy_num", orderItem.total_num);
            jsonObject.put("price", orderItem.price);
            jsonObject.put("total", orderItem.total_price);
            jsonObject.put("desc", orderItem.description);
            jsonObject.put("img", orderItem.img);
            // `orderItem.addr` must be non-null; a NullPointerException here is not a
            // JSONException, so the catch below does not stop it.
            jsonObject.put("name",orderItem.addr.name);
            jsonObject.put("phone",orderItem.addr.phone);
            jsonObject.put("address",orderItem.addr.address);
            // Appending happens inside the try, so if any put fails (for example a NaN price), the
            // object is skipped and "data" is sent as an empty array.
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The array object itself is stored in `params`; the order still goes out even if building
        // the line failed.
        params.put("data", jsonArray);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 获取卖家订单
     */
    public BaseRequest getSellOrderList(int page) {
        action = "get_sell_orderlist";

        params.put("page",page);

        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 获取卖家历史订单
     */
    public BaseRequest getSellHistoryOrderList(int page) {
        action = "get_sell_hisorderlist";

        params.put("page",page);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 获取买家订单
     */
    public BaseRequest getBuyOrderList(int page) {
        action = "get_buy_orderlist";
        params.put("page",page);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }
    /**
     * 订单详情接口
     */
    public BaseRequest getOrderInfo(int oid){
        // Shares the `oid` key with `fetchOrderDetail` and `getOrderDetail`; the three differ only
        // by action name.
        action = "get_order_inf";
        params.put("oid",oid);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 获取买家历史订单
     */
    public BaseRequest getBuyHistoryOrderList(int page) {
        action = "get_buy_hisorderlist";
        params.put("page",page);

        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 订单详情
     */
    public BaseRequest fetchOrderDetail(int id) {
        // The parameter is named `id` but is sent under the key "oid".
        action = "order_detail";

        params.put("oid", id);

        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    public BaseRequest getOrderDetail(int oid){
        action = "get_order_detail";

        params.put("oid", oid);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 我的收货地址
     */
    public BaseRequest getAddressList(){
        action = "get_address";
        // Unlike most methods here, parses "data" as a list of `AddPlaceItem` rather than a single
        // item.
        setHandler(new JSONListHandler(AddPlaceItem.class,"data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 增加收货地址
     */
    public BaseRequest addAddress(String name, String phone, String address,int isdefault,double lat,double lon){
        action = "add_address";
        params.put("name",name);
        params.put("phone",phone);
        params.put("address",address);
        // `is_default` is sent as the int given; `show` is always fixed to 1.
        params.put("is_default",isdefault);
        params.put("lat",lat);
        params.put("lon",lon);
        params.put("show",1);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 删除收货地址
     */
    public BaseRequest deleteAddress(int aid){
        // No handler is set here, so the response goes to whatever handler this instance already
        // holds.
        action = "del_address";
        params.put("aid",aid);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 编辑收货地址
     */
    public BaseRequest modifyAddress(int aid,String name,String phone,String address,int default_p,double lat,double lon){
        // Sends the same fields as `addAddress` plus `aid` to identify the address, and also sets
        // no handler.
        action = "modify_address";
        params.put("aid",aid);
        params.put("name",name);
        params.put("phone",phone);
        params.put("address",address);
        params.put("is_default",default_p);
        params.put("lat",lat);
        params.put("lon",lon);
        params.put("show",1);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 修改订单金额
     */
    public BaseRequest modifyOrderPrice(int oid,int cid,String price,String method){
        // Shares the "modify_order" action with `payOrder`; the server side is told apart by
        // `method` and by the fields inside "data".
        action = "modify_order";
        params.put("method",method);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid",oid);
            jsonObject.put("cid",cid);
            // The price is sent as the caller's string, unparsed; a failed put leaves "data" as a
            // partly filled object.
            jsonObject.put("price",price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike `addOrder`, "data" here is a single JSON object, not an array.
        params.put("data",jsonObject);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 确认支付
     */
    public BaseRequest payOrder(int oid,String payid,String method){
        action = "modify_order";
        params.put("method",method);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid",oid);
            jsonObject.put("out_trade_no",payid);
            // The constant type "pay" plus `out_trade_no` mark this "modify_order" call as a
            // payment confirmation.
            jsonObject.put("type","pay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data",jsonObject);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    public BaseRequest createVisitOrder(int cid,int uid,String price){
        // Sends uid, cid and price as flat parameters rather than wrapping them in a "data"
        // object.
        action = "v_order";
        params.put("uid",uid);
        params.put("cid",cid);
        params.put("price",price);
        setHandler(new JSONItemHandler("data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 获取聊天订单列表
     */
    public BaseRequest getChatOrderList(int page,int type,int id){
        action = "get_chat_orderlist";
        // The `type` argument is sent under the key "status", and `id` under "uid".
        params.put("status",type);
        params.put("page",page);
        params.put("uid",id);
        // Parses "data" as a list of `OrderItem`.
        setHandler(new JSONListHandler(OrderItem.class,"data"));
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 确认完成
     */
    public BaseRequest confirmOrder(int oid){
        // Sends only the order id and leaves the handler as already set.
        action = "confirm_order";
        params.put("oid",oid);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    /**
     * 取消订单
     */
    public BaseRequest cancelOrder(int oid){
        // Same shape as `confirmOrder`, differing only in the action name.
        action = "cancel_order";
        params.put("oid",oid);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

}
