/*
 * Declares both key getters. Its fields are implicitly static final, so the two StringBuffers are
 * shared by every implementation.
 */
package com.selmenex.utils.secretkey;

public interface SecretKeyInterface {

	//加密key
	public String getSecretKey();
	
	//check 加密key
	public String getSecretKeys();
	
	public static String keyOne = "";
	public static String keyOnes = "";
 	public static StringBuffer buffer = new StringBuffer();
 	public static StringBuffer buffers = new StringBuffer();
}
