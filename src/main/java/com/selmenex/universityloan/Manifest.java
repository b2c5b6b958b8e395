/*
 * Holds the app's custom message permission name as a constant, so code can refer to it without
 * repeating the literal.
 */
package com.selmenex.universityloan;

public final class Manifest {

	/**
	 * Permissions required to receive messages from the IM Service. 
	 * Applications must have this permission if they want to receive messages from 
	 * the IM service.
	 */
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.selmenex.universityloan.permission.JPUSH_MESSAGE";
    }
}
