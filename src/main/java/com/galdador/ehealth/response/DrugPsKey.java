package com.galdador.ehealth.response;

/**
 * Wrapper holding only the single key yfPspsKy.
 */
public class DrugPsKey {

    private int yfPspsKy;

    public void setYfPspsKy(int yfPspsKy)
    {
        this.yfPspsKy = yfPspsKy;
    }
    public int getYfPspsKy()
    {
        return yfPspsKy;
    }

}
