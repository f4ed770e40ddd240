package com.pelriza.bibi.util;

/**
 * The content of a party.
 */
public class ActivityContent {
}
