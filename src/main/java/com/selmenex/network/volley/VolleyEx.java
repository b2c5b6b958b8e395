/*
 * Builds a Volley request queue on an HurlStackEx. The stack is given every .cer file in the
 * assets root, or is built with no arguments when there are none.
 */
package com.selmenex.network.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VolleyEx {

	/**
	 * 请求队列；assets 根目录下的 .cer 证书作为 https 的白名单
	 */
	public static RequestQueue newRequestQueue(Context context) {
		List<InputStream> cers = new ArrayList<InputStream>();
		try {
			// If listing or opening fails part way, the streams opened so far are still passed on,
			// and the rest are skipped.
			for (String name : context.getAssets().list("")) {
				if (name.endsWith(".cer")) {
					cers.add(context.getAssets().open(name));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The streams are handed to the stack still open; nothing here closes them.
		HurlStackEx stack = cers.isEmpty() ? new HurlStackEx() : new HurlStackEx(cers.toArray(new InputStream[0]));
		return Volley.newRequestQueue(context, stack);
	}
}
