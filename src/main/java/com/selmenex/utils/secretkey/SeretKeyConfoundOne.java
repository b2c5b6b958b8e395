/*
 * Supplies the middle fragments of both assembled keys: SecretKey appends these results after
 * SeretKeyConfoundTwo and before the interface constant. getKeys joins sixteen local constants and
 * getKeyss joins fifteen, each in ascending order.
 */
package com.selmenex.utils.secretkey;

public class SeretKeyConfoundOne {

	//加密key 壳处理保存地址
	public static String getKeys() {
		//加密key存储
		final String key1 = "";
		final String key2 = "";
		final String key3 = "";
		final String key4 = "";
		final String key5 = "";
		final String key6 = "";
		final String key7 = "";
		final String key8 = "";
		final String key9 = "";
		final String key10 = "";
		final String key11 = "";
		final String key12 = "";
		final String key13 = "";
		final String key14 = "";
		final String key15 = "";
		final String key16 = "";
		// The order of these terms is the order of the fragments in the result, so reordering them
		// changes the key SecretKey assembles.
		return key1 + key2 + key3 + key4 + key5 + key6
				+ key7 + key8 + key9 + key10 + key11 + key12 + key13 + key14 + key15  + key16;
	}
	
	//加密key check 壳处理保存地址
	public static String getKeyss() {
		//加密key存储
		final String key1 = "";
		final String key2 = "";
		final String key3 = "";
		final String key4 = "";
		final String key5 = "";
		final String key6 = "";
		final String key7 = "";
		final String key8 = "";
		final String key9 = "";
		final String key10 = "";
		final String key11 = "";
		final String key12 = "";
		final String key13 = "";
		final String key14 = "";
		final String key15 = "";
		// One fragment fewer than getKeys; this result goes into the check key.
		return key1 + key2 + key3 + key4 + key5 + key6
				+ key7 + key8 + key9 + key10 + key11 + key12 + key13 + key14 + key15;
	}
	
}
