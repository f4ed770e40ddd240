/*
 * Online party type that adds nothing to the inherited base party info.
 */
package com.pelriza.bibi.entity;

public class PartyOnline extends PartyBaseInfo implements IData{
    private static final long serialVersionUID = -2198493852781133198L;
}
