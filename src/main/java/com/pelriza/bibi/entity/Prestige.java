/*
 * Prestige level with an icon, a name and an integral value, read back through plain getters.
 */
package com.pelriza.bibi.entity;

public class Prestige implements IData{
    private static final long serialVersionUID = 1L;
    public String icon,prestigeName;
    public int prestigeIntegral;

    public String getIcon() {
        return icon;
    }
    public String getPrestigeName() {
        return prestigeName;
    }
    public int getPrestigeIntegral() {
        return prestigeIntegral;
    }
}
