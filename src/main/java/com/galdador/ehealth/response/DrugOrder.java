/*
 * Serializable record for one order. It holds text identifiers, times and statuses, two float
 * amounts, two int keys, and two lists of image strings and OrderDetail entries. Every accessor
 * reads or writes its field directly, with no checks and no copies. Because it implements
 * Serializable it can travel as an Intent extra, but that works only if the objects inside its
 * lists can be serialized too.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;
import java.util.List;

public class DrugOrder implements Serializable {

    private String pspsId;
    private String orderId;
    private String orderType;
    /**
     * orderReqTime, orderDealTime, createDt and rcdDtstmp are times held as text exactly as set.
     * Nothing here parses them or checks their format.
     */
    private String orderReqTime;
    private String orderDealTime;
    /**
     * A float keeps about seven significant digits. For example, 12345.67 is held as
     * 12345.669921875, so formatting with fixed decimals gives the expected figure, but summing
     * many amounts can drift in the last cent.
     */
    private float orderAmt;
    private String dealResult;
    private String faileRemark;
    private float spareAmt;
    private String createDt;
    private String rcdSts;
    private String rcdDtstmp;
    private String rcdUserid;
    private String yfTelphone;
    private String yfLoginName;
    private String plplId;
    private String storeId;
    private String storeName;
    private String storeType;
    private String storeSiteId;
    private String storeSiteName;
    /**
     * yfOrdKy and memeKy are primitive ints and read 0 when never set.
     */
    private int yfOrdKy;
    private int memeKy;
    private String interfaceType;
    /**
     * Java serialization writes these lists along with the order. If the list implementation or
     * any OrderDetail is not Serializable, writing throws NotSerializableException.
     */
    private List<String> orderImages;
    private List<OrderDetail> orderDetails;

    public int getYfOrdKy()
    {
        return yfOrdKy;
    }
    public void setYfOrdKy(int yfOrdKy)
    {
        this.yfOrdKy = yfOrdKy;
    }

    public String getInterfaceType()
    {
        return interfaceType;
    }
    public void setInterfaceType(String interfaceType)
    {
        this.interfaceType = interfaceType;
    }

    public String getOrderReqTime()
    {
        return orderReqTime;
    }
    public void setOrderReqTime(String orderReqTime)
    {
        this.orderReqTime = orderReqTime;
    }

    public String getStoreId()
    {
        return storeId;
    }
    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    public String getStoreName()
    {
        return storeName;
    }
    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    public String getStoreSiteName()
    {
        return storeSiteName;
    }
    public void setStoreSiteName(String storeSiteName)
    {
        this.storeSiteName = storeSiteName;
    }

    public int getMemeKy()
    {
        return memeKy;
    }
    public void setMemeKy(int memeKy)
    {
        this.memeKy = memeKy;
    }

    public String getPspsId()
    {
        return pspsId;
    }
    public void setPspsId(String pspsId)
    {
        this.pspsId = pspsId;
    }

    public String getPlplId()
    {
        return plplId;
    }
    public void setPlplId(String plplId)
    {
        this.plplId = plplId;
    }

    public String getYfLoginName()
    {
        return yfLoginName;
    }
    public void setYfLoginName(String yfLoginName)
    {
        this.yfLoginName = yfLoginName;
    }

    public String getYfTelphone()
    {
        return yfTelphone;
    }
    public void setYfTelphone(String yfTelphone)
    {
        this.yfTelphone = yfTelphone;
    }

    public String getOrderType()
    {
        return orderType;
    }
    public void setOrderType(String orderType)
    {
        this.orderType = orderType;
    }

    public String getOrderDealTime()
    {
        return orderDealTime;
    }
    public void setOrderDealTime(String orderDealTime)
    {
        this.orderDealTime = orderDealTime;
    }

    public String getOrderId()
    {
        return orderId;
    }
    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public float getOrderAmt()
    {
        return orderAmt;
    }
    public void setOrderAmt(float orderAmt)
    {
        this.orderAmt = orderAmt;
    }

    public String getDealResult()
    {
        return dealResult;
    }
    public void setDealResult(String dealResult)
    {
        this.dealResult = dealResult;
    }

    public String getFaileRemark()
    {
        return faileRemark;
    }
    public void setFaileRemark(String faileRemark)
    {
        this.faileRemark = faileRemark;
    }

    public float getSpareAmt()
    {
        return spareAmt;
    }
    public void setSpareAmt(float spareAmt)
    {
        this.spareAmt = spareAmt;
    }

    public String getCreateDt()
    {
        return createDt;
    }
    public void setCreateDt(String createDt)
    {
        this.createDt = createDt;
    }

    public String getRcdSts()
    {
        return rcdSts;
    }
    public void setRcdSts(String rcdSts)
    {
        this.rcdSts = rcdSts;
    }

    public String getRcdDtstmp()
    {
        return rcdDtstmp;
    }
    public void setRcdDtstmp(String rcdDtstmp)
    {
        this.rcdDtstmp = rcdDtstmp;
    }

    public String getRcdUserid()
    {
        return rcdUserid;
    }
    public void setRcdUserid(String rcdUserid)
    {
        this.rcdUserid = rcdUserid;
    }

    public String getStoreSiteId()
    {
        return storeSiteId;
    }
    public void setStoreSiteId(String storeSiteId)
    {
        this.storeSiteId = storeSiteId;
    }

    /**
     * Returns the held list itself, so changes made through it show up in this order. It is null
     * until set.
     */
    public List<OrderDetail> getOrderDetails()
    {
        return orderDetails;
    }
    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * here.
     */
    public void setOrderDetails(List<OrderDetail> orderDetails)
    {
        this.orderDetails = orderDetails;
    }

    public List<String> getOrderImages() {
        return orderImages;
    }

    /**
     * Like setOrderDetails, this keeps the given list reference, so the order and the caller share
     * one image list.
     */
    public void setOrderImages(List<String> orderImages) {
        this.orderImages = orderImages;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

}
