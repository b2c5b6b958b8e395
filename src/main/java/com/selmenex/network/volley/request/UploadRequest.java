/*
 * Volley POST request that builds a multipart/form-data body in memory from
 * MultipartRequestParams. It sends the body with a gzip Accept-Encoding header and a stored
 * x-auth-token header, and hands the decoded text response to the listener. Text fields are
 * written first, then one part per file with a guessed content type, then the closing boundary.
 * The response is un-gzipped if needed and decoded with the charset from its headers.
 */
package com.selmenex.network.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.selmenex.component.application.App;
import com.selmenex.network.GZIPUtils;
import com.selmenex.network.multipart.MultipartRequestParams;
import com.selmenex.store.datebase.Store;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传请求：参数和文件以 multipart/form-data 提交
 */
public class UploadRequest extends Request<String> {

	/**
	 * The same boundary separates every part and appears in the content type, so no field value or
	 * file may contain this text.
	 */
	private static final String BOUNDARY = "----UploadRequestBoundary";

	private final MultipartRequestParams params;
	private final Response.Listener<String> listener;

	public UploadRequest(MultipartRequestParams params, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.params = params;
		this.listener = listener;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// The whole body, file bytes included, is held in memory before it is sent.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
				// Null text values are left out entirely, not sent as empty fields.
				if (entry.getValue() != null) {
					// For key uid and value 7, this writes the boundary line, Content-Disposition
					// with name="uid", a blank line, then "7" and CRLF.
					body.write(("--" + BOUNDARY + "\r\n"
							+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
							+ entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			// 文件在签名的参数之后，按原样的字节写入
			for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
				File file = entry.getValue();
				// The type is guessed from the file name's extension; an unknown extension gets
				// application/octet-stream.
				String contentType = URLConnection.guessContentTypeFromName(file.getName());
				body.write(("--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
						+ "Content-Type: " + (contentType == null ? "application/octet-stream" : contentType) + "\r\n\r\n")
						.getBytes("UTF-8"));
				writeFile(file, body);
				body.write("\r\n".getBytes("UTF-8"));
			}
			// The closing delimiter is the boundary with two trailing dashes, which marks the end
			// of the last part.
			body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			// An unreadable file is reported as AuthFailureError, the only checked type getBody
			// may throw.
			throw new AuthFailureError("upload file error: " + e.getMessage());
		}
		return body.toByteArray();
	}

	private static void writeFile(File file, ByteArrayOutputStream out) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[4096];
			int num;
			while ((num = in.read(buf)) != -1) {
				out.write(buf, 0, num);
			}
		} finally {
			in.close();
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Accept-Encoding", "gzip");
		// The token is read from Store each time the headers are built.
		map.put("x-auth-token", Store.gets(App.appContext, "x-auth-token", null));
		return map;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// Bodies are checked by their magic bytes, so data that is already plain passes through
		// unchanged.
		byte[] data = GZIPUtils.unGZip(response.data);
		String parsed;
		try {
			parsed = new String(data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform default charset.
			parsed = new String(data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		// Runs with the decoded string once Volley delivers a successful response.
		listener.onResponse(response);
	}
}
