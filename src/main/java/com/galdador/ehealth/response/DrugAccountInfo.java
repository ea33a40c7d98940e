/*
 * Mutable record for one account entry, with twelve String fields and four int fields, each behind
 * a plain setter and getter. Unlike DrugOrder and DrugUserInfo it does not implement Serializable,
 * so it cannot be put in an Intent or Bundle as a Serializable extra. Unset Strings read as null
 * and unset ints read as 0.
 */
package com.galdador.ehealth.response;

public class DrugAccountInfo {

    private String plplId;
    private String yfLoginName;
    private String yfName;
    private String yfLoginPass;
    /**
     * The amount is held as a String here, while DrugOrder holds spareAmt as a float. Moving a
     * value between the two needs parsing one way and formatting the other.
     */
    private String accSpartAmt;
    private String compId;
    private String gpgpName;
    private String yfTelphone;
    private String yfzfPspsCardNo;
    private String compName;
    private String yfStatus;
    private String pspsId;

    /**
     * The keys are primitive ints, so an unset key and a real key of 0 both read back as 0 and
     * cannot be told apart.
     */
    private int yfUserKy;
    private int memeKy;
    private int yfAcccKy;
    private int accdetlKy;

    /**
     * Every setter overwrites its field with no validation, and every getter returns the field as
     * it was last set.
     */
    public void setYfUserKy(int yfUserKy)
    {
        this.yfUserKy = yfUserKy;
    }
    public int getYfUserKy()
    {
        return yfUserKy;
    }

    public void setMemeKy(int memeKy)
    {
        this.memeKy = memeKy;
    }
    public int getMemeKy()
    {
        return memeKy;
    }

    public void setPspsId(String pspsId)
    {
        this.pspsId = pspsId;
    }
    public String getPspsId()
    {
        return pspsId;
    }

    public void setPlplId(String plplId)
    {
        this.plplId = plplId;
    }
    public String getPlplId()
    {
        return plplId;
    }

    public void setYfName(String yfName)
    {
        this.yfName = yfName;
    }
    public String getYfName()
    {
        return yfName;
    }

    public void setYfTelphone(String yfTelphone)
    {
        this.yfTelphone = yfTelphone;
    }
    public String getYfTelphone()
    {
        return yfTelphone;
    }

    public void setYfStatus(String yfStatus)
    {
        this.yfStatus = yfStatus;
    }
    public String getYfStatus()
    {
        return yfStatus;
    }

    public void setYfLoginName(String yfLoginName)
    {
        this.yfLoginName = yfLoginName;
    }
    public String getYfLoginName()
    {
        return yfLoginName;
    }

    public void setYfzfPspsCardNo(String yfzfPspsCardNo)
    {
        this.yfzfPspsCardNo = yfzfPspsCardNo;
    }
    public String getYfzfPspsCardNo()
    {
        return yfzfPspsCardNo;
    }

    public void setYfAcccKy(int yfAcccKy)
    {
        this.yfAcccKy = yfAcccKy;
    }
    public int getYfAcccKy()
    {
        return yfAcccKy;
    }

    public void setAccdetlKy(int accdetlKy)
    {
        this.accdetlKy = accdetlKy;
    }
    public int getAccdetlKy()
    {
        return accdetlKy;
    }

    public void setGpgpName(String gpgpName)
    {
        this.gpgpName = gpgpName;
    }
    public String getGpgpName()
    {
        return gpgpName;
    }

    public void setCompId(String compId)
    {
        this.compId = compId;
    }
    public String getCompId()
    {
        return compId;
    }

    public void setCompName(String compName)
    {
        this.compName = compName;
    }
    public String getCompName()
    {
        return compName;
    }

    public void setAccSpartAmt(String accSpartAmt)
    {
        this.accSpartAmt = accSpartAmt;
    }
    public String getAccSpartAmt()
    {
        return accSpartAmt;
    }

    /**
     * yfLoginPass is stored and returned exactly as given, with no transformation in this class.
     */
    public void setYfLoginPass(String yfLoginPass)
    {
        this.yfLoginPass = yfLoginPass;
    }
    public String getYfLoginPass()
    {
        return yfLoginPass;
    }

}
