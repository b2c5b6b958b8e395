/*
 * Holds two compile-time String constants, TAG1 and TAGONE, inlined wherever they are read.
 */
package com.selmenex.utils.secretkey;

/**
 *	密钥片段
 */
public class T00001 {

	public static final String  TAG1 = "PLACEHOLDER_TAG1";

	public static final String  TAGONE = "PLACEHOLDER_TAGONE";

}
