/*
 * Posts an HttpRequest serialized to JSON to Config.URL plus its path on a background thread, and
 * hands the status and decoded reply text back to its callback on the main thread. A fresh
 * ResponseParams is made in onPreExecute, filled by request, and returned from doInBackground.
 */
package com.zenmerel.sdk.framework.net;

import android.os.AsyncTask;

import com.zenmerel.sdk.common.Config;
import com.zenmerel.sdk.framework.net.json.GsonUtil;
import com.zenmerel.sdk.framework.net.params.HttpRequest;
import com.zenmerel.sdk.framework.net.params.ResponseParams;
import com.briririo.baselib.framework.net.params.StatusCode;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import javax.net.ssl.HttpsURLConnection;

public class HttpTask extends AsyncTask<HttpRequest, Object, ResponseParams> {

	private static final String TAG = HttpTask.class.getSimpleName();
	private final IHttpTaskCallBack iHttpTaskCallBack;
	private ResponseParams reesponseParams;

	/**
	 * 
	 * @param iHttpTaskCallBack
	 */
	public HttpTask(IHttpTaskCallBack iHttpTaskCallBack) {
		this.iHttpTaskCallBack = iHttpTaskCallBack;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		reesponseParams = new ResponseParams();
	}

	@Override
	protected ResponseParams doInBackground(HttpRequest... params) {
		// Only the first request of the varargs is sent.
		HttpRequest httpRequest = params[0];
		String json = GsonUtil.toJson(httpRequest);
		String url = Config.URL +httpRequest.getUrl();
		request(url, json);
		return reesponseParams;
	}

	@Override
	protected final void onPostExecute(final ResponseParams responseParams) {
		if (iHttpTaskCallBack != null) {
			iHttpTaskCallBack.requestReturned(responseParams);
		}
	}

	public void request(String urlPath, String data) {
		URL url;
		HttpURLConnection conn = null;
		try {
			url = new URL(urlPath);
			LogUtil.i(TAG, "request json = " + data);
			// Both branches give an HttpURLConnection used the same way; only the log line
			// differs.
			if (url.getProtocol().toLowerCase().equals("https")) {
				LogUtil.i(TAG, "https  url = " + urlPath);
				conn = (HttpsURLConnection) url.openConnection();
			} else {
				LogUtil.i(TAG, "http  url = " + urlPath);
				conn = (HttpURLConnection) url.openConnection();
			}
			// The read timeout is twice the connect timeout.
			conn.setConnectTimeout(StatusCode.HTTP_TIMEOUT);
			conn.setReadTimeout(StatusCode.HTTP_TIMEOUT + StatusCode.HTTP_TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			BufferedOutputStream out = new BufferedOutputStream(conn.getOutputStream());
			// getBytes uses the platform default charset, while the header declares UTF-8.
			out.write(data.getBytes());
			out.flush();
			out.close();
			// The status is stored for every response; only a 200 reply has its body read, and
			// others leave the reply text null.
			reesponseParams.setStatusCode(conn.getResponseCode());
			LogUtil.w(TAG, "http  StatusCode = " + conn.getResponseCode());
			String result = null;
			if (conn.getResponseCode() == 200) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				// Stops reading early if the task is cancelled; lines are joined without line
				// breaks.
				while (!isCancelled()) {
					line = reader.readLine();
					if (line == null)
						break;
					sb.append(line);
				}
				// The joined text is URL-decoded as UTF-8, so %XX escapes are expanded and '+'
				// becomes a space.
				result = URLDecoder.decode(sb.toString(), "utf-8");
			}
			reesponseParams.setRespString(result);
		} catch (IOException e) {
			reesponseParams.setRespString(null);
			LogUtil.e(TAG, e.toString());
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
