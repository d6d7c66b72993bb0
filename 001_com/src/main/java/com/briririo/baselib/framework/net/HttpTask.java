/*
 * Performs one POST on a background thread and hands the filled-in HttpResponse back to an
 * IHttpTaskCallBack on the main thread. onPreExecute creates the response object. doInBackground
 * either reads an asset in demo mode or posts the request JSON to the configured URL.
 * onPostExecute passes the result to the callback. request records the status code and, only for
 * status 200, the URL-decoded body text.
 */
package com.briririo.baselib.framework.net;

import android.os.AsyncTask;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.net.params.StatusCode;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class HttpTask extends AsyncTask<RequestParams, Object, HttpResponse> {
    private static final String TAG = HttpTask.class.getSimpleName();
    /**
     * Created in onPreExecute, so doInBackground and request rely on the task having been started
     * through execute.
     */
    private HttpResponse httpResponse;
    private final IHttpTaskCallBack iHttpTaskCallBack;

    public HttpTask(IHttpTaskCallBack iHttpTaskCallBack) {
        this.iHttpTaskCallBack = iHttpTaskCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        httpResponse = new HttpResponse();
    }

    @Override
    protected HttpResponse doInBackground(RequestParams... requestParams) {
        // Only the first parameter is used.
        RequestParams p = requestParams[0];
        if (Config.isDemo) {
            p.getJsonContext();
            // demo mode answers from a bundled asset instead of the network
            String jsonString = FileUtil.getAssets(p.getOpcode() + "req.xml");
            // Demo replies are always reported as status 200, so success then depends on the
            // rspcode inside the asset.
            httpResponse.setStatusCode(200);
            httpResponse.setRespString(jsonString);
        } else {
            request(Config.URL, p.getJsonContext());
        }
        return httpResponse;
    }

    @Override
    protected final void onPostExecute(HttpResponse httpResponse) {
        // AsyncTask skips onPostExecute for a cancelled task, so a cancelled request never reaches
        // requestReturned.
        if (iHttpTaskCallBack != null) {
            iHttpTaskCallBack.requestReturned(httpResponse);
        }
    }

        public void request(String url, String json_params) {
            HttpURLConnection image_conn = null;
            try {
                URL url_image = new URL(url);
                LogUtil.i(TAG, "http  url = " + url);
                image_conn = (HttpURLConnection) url_image.openConnection();
                image_conn.setConnectTimeout(StatusCode.HTTP_TIMEOUT);
                // Reading is allowed twice the connect timeout.
                image_conn.setReadTimeout(StatusCode.HTTP_TIMEOUT + StatusCode.HTTP_TIMEOUT);
                image_conn.setDoOutput(true);
                image_conn.setUseCaches(false);
                image_conn.setRequestMethod("POST");
                image_conn.setRequestProperty("Connection",
                        "Keep-Alive");
                image_conn.setRequestProperty("Charset",
                        "utf-8");
                image_conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=UTF-8");
                // Writing and closing the output sends the request; getResponseCode below then
                // waits for the server's status line.
                BufferedOutputStream output = new BufferedOutputStream(image_conn.getOutputStream());
                output.write(json_params.getBytes());
                output.flush();
                output.close();

                httpResponse.setStatusCode(image_conn.getResponseCode());
                LogUtil.w(TAG, "http  StatusCode = " + image_conn.getResponseCode());
                String json_result = null;
                if (image_conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    // Lines are joined without separators, so line breaks in the reply are dropped
                    // before decoding.
                    BufferedReader input = new BufferedReader(new InputStreamReader(image_conn.getInputStream()));
                    StringBuffer buf = new StringBuffer("");
                    while (true) {
                        // Checked before each line so that cancel stops reading early; whatever
                        // text was read is still decoded and stored.
                        if (isCancelled()) {
                            break;
                        }
                        String line = input.readLine();
                        if (line == null) {
                            break;
                        }
                        buf.append(line);
                    }
                    // The whole reply is URL-decoded, so a "+" becomes a space and "%xx" sequences
                    // become characters.
                    json_result = URLDecoder.decode(buf.toString(), "utf-8");
                }

                // Statuses other than 200 store null here, which makes DataEngine skip parsing.
                httpResponse.setRespString(json_result);
            } catch (IOException e) {
                // On an IO failure the string is null, while any status code recorded earlier is
                // kept.
                httpResponse.setRespString(null);

                LogUtil.e(TAG, e.toString());
            } finally {
                if (image_conn != null) {
                    // Runs on success and on failure, so the connection is released in both cases.
                    image_conn.disconnect();
                }
            }
        }
    }
