package com.pelriza.bibi.entity;

import java.io.Serializable;

/**
 * 标识 data 的接口.
 * */
public interface IData extends Serializable{

}
