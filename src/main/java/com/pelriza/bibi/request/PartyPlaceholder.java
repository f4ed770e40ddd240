/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.pelriza.bibi.request;

public class PartyPlaceholder {
}
