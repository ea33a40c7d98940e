/*
 * Serializable record for one user entry with four int keys and eleven String fields, each behind
 * a plain getter and setter. Every field is a primitive or a String, so default Java serialization
 * can write the whole object with no extra code, for example as an Intent extra.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

public class DrugUserInfo implements Serializable {

    /**
     * The keys are primitive ints, so each one reads 0 until it is set.
     */
    private int yfUserKy;
    private int yfGpKy;
    private int yfCompKy;
    private int memeKy;

    private String yfName;
    private String yfTelphone;
    private String yfStatus;
    private String yfLoginName;
    /**
     * yfLoginPass is stored and returned exactly as set, and serializing the object writes it
     * along with the other fields.
     */
    private String yfLoginPass;
    private String yfLoginCard;
    /**
     * yfSitePic is a plain String, and nothing here checks its form.
     */
    private String yfSitePic;
    /**
     * createDt and rcdDtstmp are kept as unparsed text in whatever format the setter received.
     */
    private String createDt;
    private String rcdSts;
    private String rcdDtstmp;
    private String rcdUserid;

    public int getYfUserKy()
    {
        return yfUserKy;
    }
    public void setYfUserKy(int yfUserKy)
    {
        this.yfUserKy = yfUserKy;
    }

    public int getYfGpKy()
    {
        return yfGpKy;
    }
    public void setYfGpKy(int yfGpKy)
    {
        this.yfGpKy = yfGpKy;
    }

    public int getYfCompKy()
    {
        return yfCompKy;
    }
    public void setYfCompKy(int yfCompKy)
    {
        this.yfCompKy = yfCompKy;
    }

    public int getMemeKy()
    {
        return memeKy;
    }
    public void setMemeKy(int memeKy)
    {
        this.memeKy = memeKy;
    }

    public String getYfName()
    {
        return yfName;
    }
    public void setYfName(String yfName)
    {
        this.yfName = yfName;
    }

    public String getYfTelphone()
    {
        return yfTelphone;
    }
    public void setYfTelphone(String yfTelphone)
    {
        this.yfTelphone = yfTelphone;
    }

    public String getYfStatus()
    {
        return yfStatus;
    }
    public void setYfStatus(String yfStatus)
    {
        this.yfStatus = yfStatus;
    }

    public String getYfLoginName()
    {
        return yfLoginName;
    }
    public void setYfLoginName(String yfLoginName)
    {
        this.yfLoginName = yfLoginName;
    }

    public String getYfLoginPass()
    {
        return yfLoginPass;
    }
    public void setYfLoginPass(String yfLoginPass)
    {
        this.yfLoginPass = yfLoginPass;
    }

    public String getYfLoginCard()
    {
        return yfLoginCard;
    }
    public void setYfLoginCard(String yfLoginCard)
    {
        this.yfLoginCard = yfLoginCard;
    }

    public String getYfSitePic()
    {
        return yfSitePic;
    }
    public void setYfSitePic(String yfSitePic)
    {
        this.yfSitePic = yfSitePic;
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

}
