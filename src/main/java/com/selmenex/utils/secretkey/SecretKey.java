/*
 * Builds the key and the check key by appending, in order, the SeretKeyConfoundTwo fragment, the
 * SeretKeyConfoundOne fragment, and then keyOne or keyOnes. The appending goes onto the
 * StringBuffers declared in SecretKeyInterface.
 */
package com.selmenex.utils.secretkey;

public class SecretKey implements SecretKeyInterface {

	/**
	 *加密key
	 */
	@Override
	public String getSecretKey() {
		//解壳处理加密key
		return buffer.append(SeretKeyConfoundTwo.getKeys())
				.append(SeretKeyConfoundOne.getKeys())
				.append(keyOne).toString();
	}

	/**
	 * check 加密key
	 */
	@Override
	public String getSecretKeys() {
		//解壳处理check加密key
		return buffers.append(SeretKeyConfoundTwo.getKeyss())
				.append(SeretKeyConfoundOne.getKeyss())
				.append(keyOnes).toString();
	}


}
