package com.pelriza.bibi.entity;

/**
 * @ClassName: OrderMsgInfo.java
 *             <p>
 *             Description: 交易信息消息类
 *             </p>
 */
public class OrderMsgInfo implements IData {

    /**
     * Key string, also returned by getPlaceitemname. value, issuccess, isBuy and cowryId have no
     * accessors and are read as fields.
     */
    public static final String ORDER_MSG_INFO = "OrderMsgInfo";
    /**
     * Keep this value fixed so serialized copies stay readable.
     */
    private static final long serialVersionUID = 7794061857500046988L;
    /**
     * senderId: 发送者id
     */
    public int senderId = 0;
    /**
     * operation: 操作
     */
    public String operation = "";
    /**
     * orderId: 交易id
     */
    public int orderId = 0;
    /**
     * contentType: 交易状态
     */
    public String contentType = "";
    /**
     * viewTime:浏览时间
     */
    public long viewTime = 0;
    /**
     * content: 交易内容
     */
    public String content = "";
    /**
     * createTime: 创建时间
     */
    public long createTime = 0;
    /**
     * isRead: 是否阅读
     */
    public int isRead = 0;
    /**
     * reciverId: 接受者id
     */
    public int reciverId = 0;
    /**
     * uniq: 物品id
     */
    public String uniq = "";
    /**
     * value: 价钱
     */
    public double value = 0;
    /**
     * issuccess: 是否成功
     */
    public int issuccess = 0;
    /**
     * isBuy:暂时没用
     */
    public int isBuy = 0;
    /**
     * cowryId: 商品id
     */
    public int cowryId = 0;
    

    /**
     * @return the senderId
     */
    public int getSenderId() {
        return senderId;
    }

    /**
     * @param senderId the senderId to set
     */
    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    /**
     * @return the orderId
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * @return the contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the viewTime
     */
    public long getViewTime() {
        // Zero means the time was never set.
        return viewTime;
    }

    /**
     * @param viewTime the viewTime to set
     */
    public void setViewTime(int viewTime) {
        // Takes an int that is widened to long, so values beyond the int range cannot be set
        // through this method.
        this.viewTime = viewTime;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * @return the isRead
     */
    public int isRead() {
        // isRead() and getIsRead() read the same field, and setRead and setIsRead both write it.
        return isRead;
    }

    /**
     * @param isRead the isRead to set
     */
    public void setRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * @return the reciverId
     */
    public int getReciverId() {
        return reciverId;
    }

    /**
     * @param reciverId the reciverId to set
     */
    public void setReciverId(int reciverId) {
        this.reciverId = reciverId;
    }

    /**
     * @return the uniq
     */
    public String getUniq() {
        return uniq;
    }

    /**
     * @param uniq the uniq to set
     */
    public void setUniq(String uniq) {
        this.uniq = uniq;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * @return the placeitemname
     */
    public static String getPlaceitemname() {
        // Returns ORDER_MSG_INFO despite the method name.
        return ORDER_MSG_INFO;
    }

    /**
     * @return the operation
     */
    public String getOperation() {
        return operation;
    }

    /**
     * @param operation the operation to set
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * @return the isRead
     */
    public int getIsRead() {
        return isRead;
    }

    /**
     * @param isRead the isRead to set
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        // Leaves out isBuy and cowryId.
        return "OrderMsgInfo [senderId=" + senderId + ", operation=" + operation + ", orderId=" + orderId
                + ", contentType=" + contentType + ", viewTime=" + viewTime + ", content=" + content + ", createTime="
                + createTime + ", isRead=" + isRead + ", reciverId=" + reciverId + ", uniq=" + uniq + ", value=" + value
                + ", issuccess=" + issuccess + "]";
    }
    
    
    
}
