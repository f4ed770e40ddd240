/*
 * Declares only the serial version required by IData and carries no fields.
 */
package com.pelriza.bibi.entity;

/**
 * An attachment of a party task.
 */
public class AttachmentInfo implements IData {
	private static final long serialVersionUID = 1L;
}
