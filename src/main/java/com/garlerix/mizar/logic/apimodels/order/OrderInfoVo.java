/*
 * Holds one order as read back for display: ids, status codes, shipping address, express details,
 * timestamps, product and detail lists, a payment record and money values. Most BigDecimal getters
 * round the stored value HALF_UP to whole units and read null as Common.ZERO, so callers get
 * integers for display while the setters keep the exact value. Int and long fields read as 0, and
 * object fields as null, until a setter runs. No method here checks a field or derives one field
 * from another.
 */
package com.garlerix.mizar.logic.apimodels.order;

import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.Common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderInfoVo implements Serializable {

    /**
     * Both discount fields start at Common.ZERO rather than null, so their getters return a
     * rounded value unless a caller sets null.
     */
    private BigDecimal couponAmout=Common.ZERO;
    //优惠金额
    private BigDecimal favourable=Common.ZERO;

    public BigDecimal getFavourable() {
        // Unlike getFee or getAmount, this returns null when favourable is null, so callers must
        // check the result before calling methods on it.
        return favourable!=null? favourable.setScale(0, BigDecimal.ROUND_HALF_UP):favourable;
    }

    public void setFavourable(BigDecimal favourable) {
        this.favourable = favourable;
    }

    public BigDecimal getCouponAmout() {
        return couponAmout!=null? couponAmout.setScale(0, BigDecimal.ROUND_HALF_UP):favourable;
    }

    public void setCouponAmout(BigDecimal couponAmout) {
        this.couponAmout = couponAmout;
    }

    /**
     * Stored and returned as set; nothing here converts it or compares it with createTime or
     * invalidTime.
     */
    private long orderValidityPeriod;
    public long getOrderValidityPeriod() {
        return orderValidityPeriod;
    }
    public void setOrderValidityPeriod(long orderValidityPeriod) {
        this.orderValidityPeriod = orderValidityPeriod;
    }
    private boolean isDeleted;
    public boolean isDeleted() {
        return isDeleted;
    }
    public void setIsDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    private OrderShipModel shipAddress;

    public OrderShipModel getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(OrderShipModel shipAddress) {
        this.shipAddress = shipAddress;
    }

    /**
     * Held by reference: setProductInfos keeps the caller's ArrayList, and getProductInfos returns
     * that same object.
     */
    private ArrayList<ProductInfoVo> productInfos;

    private int id;

    public void setId(int id){
        this.id=id;
    }

    public int getId() {
        return this.id;
    }


    private int uid;

    /**
     * outTradeNo is a string identifier kept apart from the numeric id and uid.
     */
    private String outTradeNo;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOutTradeNo() {
        return this.outTradeNo;
    }


    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return this.uid;
    }

    /**
     * shipId holds only an id, while the address itself is in shipAddress; nothing keeps the two
     * in step.
     */
    private int shipId;

    public void setShipId(int shipId) {
        this.shipId = shipId;
    }

    public int getShipId() {
        return this.shipId;
    }

    private BigDecimal fee;

    public BigDecimal getFee() {

        // Rounds HALF_UP at scale 0: 12.5 gives 13, 12.49 gives 12, and -12.5 gives -13, since
        // halves round away from zero.
        return fee!=null? fee.setScale(0, BigDecimal.ROUND_HALF_UP):Common.ZERO;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    private BigDecimal websiteFee;

    public BigDecimal getWebsiteFee() {
        // Uses the same rounding and null handling as getFee.
        return websiteFee!=null?websiteFee.setScale(0, BigDecimal.ROUND_HALF_UP):Common.ZERO;
    }

    public void setWebsiteFee(BigDecimal websiteFee) {
        this.websiteFee = websiteFee;
    }


    private BigDecimal amount;

    public BigDecimal getAmount() {

        // Rounded the same way, so a stored 199.99 reads as 200.
        return amount!=null?amount.setScale(0, BigDecimal.ROUND_HALF_UP):Common.ZERO;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }


    private BigDecimal ptotal;

    public BigDecimal getPtotal() {
        // ptotal follows the same rule, and null reads as Common.ZERO.
        return ptotal!=null?ptotal.setScale(0, BigDecimal.ROUND_HALF_UP):Common.ZERO;
    }

    public void setPtotal(BigDecimal ptotal) {
        this.ptotal = ptotal;
    }

    /**
     * weight and quantity are kept as text, and nothing here parses them as numbers.
     */
    private String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Reads payStatus, which is declared further down; Java lets a field be declared after the
     * methods that use it.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String refundStatus;

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    private String otherRequirement;

    public String getOtherRequirement() {
        return otherRequirement;
    }

    public void setOtherRequirement(String otherRequirement) {
        this.otherRequirement = otherRequirement;
    }

    private String expressCode;

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    private String expressName;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    private String expressNo;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    private String expressCompanyName;

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    private String refundReason;

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    /**
     * createTime and modifiedTime are stored as given, and neither setter changes the other field.
     */
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    private long modifiedTime;

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }


    private int payStatus;

    private long invalidTime;

    public long getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(long invalidTime) {
        this.invalidTime = invalidTime;
    }


    /**
     * Like productInfos, this list is stored and returned by reference and is null until set.
     */
    private ArrayList<OrderDetailModel> orderDetails;

    public ArrayList<OrderDetailModel> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(ArrayList<OrderDetailModel> orderDetails) {
        this.orderDetails = orderDetails;
    }
    /**
     * couponId is only an int id; the coupon amount is kept in couponAmout.
     */
    private int couponId;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }


    public ArrayList<ProductInfoVo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(ArrayList<ProductInfoVo> productInfos) {
        this.productInfos = productInfos;
    }

    //美洽会话ID
    private String meChatGroupKey;

    public String getMeChatGroupKey() {
        return meChatGroupKey;
    }


    public void setMeChatGroupKey(String meChatGroupKey) {
        this.meChatGroupKey = meChatGroupKey;
    }

    /**
     * statusDesc is a separate string set by the caller, and setStatus does not update it.
     */
    private String statusDesc;
    /**
     * A nested payment record: getOrderPay returns null until it is set, and a set record's
     * getPayAmount rounds the same way getFee does.
     */
    private OrderPayVo orderPay;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public OrderPayVo getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(OrderPayVo orderPay) {
        this.orderPay = orderPay;
    }

}
