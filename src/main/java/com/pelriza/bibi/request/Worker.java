package com.pelriza.bibi.request;

/**
 * What carries out a request: a NetTask.
 */
public interface Worker {
}
