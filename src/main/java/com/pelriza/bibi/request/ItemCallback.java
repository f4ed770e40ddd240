/*
 * ResultCallback that also receives one completed object through onComplete.
 */
package com.pelriza.bibi.request;

public interface ItemCallback extends ResultCallback {

    void onComplete(Object obj);

}
