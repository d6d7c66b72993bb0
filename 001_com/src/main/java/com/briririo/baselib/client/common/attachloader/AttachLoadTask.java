/*
 * Runs one attachment download or upload on an AsyncTask background thread and reports the outcome
 * to an optional LoadTaskListener and to the AttachLoaderManager. Each constructor fixes the
 * direction and derives a task id, then registers the task with the manager's stack. Downloads go
 * either to a fixed attachment URL or, when request parameters are given, to the general interface
 * URL. Either way they stream into filePath plus saveFileName and record their outcome in
 * isSuccess and rspdesc through sendNotification. Uploads post the file as multipart form data and
 * return the server's reply string instead. onPostExecute or onCancelled then removes the task
 * from the stack and notifies the listeners on the UI thread.
 */
package com.briririo.baselib.client.common.attachloader;

import android.content.Context;
import android.os.AsyncTask;

import com.briririo.baselib.R;
import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.Session;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.net.params.StatusCode;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * 类描述：下载 或 上传 异步任务
 *
 */
public class AttachLoadTask extends AsyncTask<Void, Integer, String> {


    private static final String TAG = "AttachLoadTask";
    /**
     * 120 seconds, used for both the connect and read timeouts of uploads only; downloads use
     * StatusCode.HTTP_TIMEOUT instead.
     */
    private static final int UPLOAD_TIME_OUT = 120 * 1000; // 超时时间
    private static final String CHARSET = "utf-8"; // 设置编码

    /**
     * Passed to sendNotification, which only compares against SUCCESS, so any other value, FAIL
     * included, marks the operation as failed.
     */
    public static final int SUCCESS = 1;//上传或下载成功
    public static final int FAIL = -1;//上传或下载失败


    // 下载缓存大小
    private static final int BUFFER_SIZE = 128 * 1024;
    //上下文
    private Context context;
    // 文件上传访问URL
    private String uploadUrl;
    /**
     * Directory that downloads are written into, joined to saveFileName by plain string
     * concatenation, so it needs a trailing separator; for uploads it is the full path of the file
     * being sent.
     */
    private String filePath;
    private String saveFileName;
    /**
     * True when the download constructors received non-null RequestParams, which selects
     * doAttachDownloadByInterface over doAttachDownload.
     */
    private boolean isGoInterface = false;

    // 返回监听器
    private LoadTaskListener loadTaskListener;
    // 任务管理监听器相互通信
    private AttachLoaderManager.LoaderManagerListener loaderManagerListener;
    //任务id
    private String taskid;
    /**
     * Last path segment of the upload file path; only the upload constructor sets it, and it seeds
     * the task id.
     */
    private String acceinfoname;
    //附件id
    private String accessoryid;

    //http  请求信息
    private RequestParams requesParams;

    private boolean isDown = true;//是否是下载操作
    /**
     * When true, the direct download sends the fixed default user id instead of the session
     * operator id.
     */
    private boolean isDfu = false;//是否不需要操作员(dfu)
    /**
     * Written only by sendNotification on the background thread and read by onPostExecute for
     * downloads; it stays false if no notification was recorded.
     */
    private boolean isSuccess = false;//是否操作成功
    private String rspdesc;//操作后的界面提示


    /**
     * 类描 - 描述：构造函数     下载
     *
     * @param requesParams  下载接口参数    可空
     * @param context       上下文
     * @param accessoryinfo 附件请求信息
     * @param listener      上传或下载结果监听器   可空
     */
    public AttachLoadTask(RequestParams requesParams, Context context,
                          Accessoryinfo accessoryinfo, LoadTaskListener listener) {
        // Only this download constructor takes a listener; the other one leaves it null until
        // setLoadTaskListener is called.
        this.context = context;
        this.accessoryid = accessoryinfo.getId();
        this.saveFileName = accessoryinfo.getName();
        this.filePath = accessoryinfo.getFilePath();
        this.loadTaskListener = listener;
        this.isGoInterface = null != requesParams;
        this.requesParams = requesParams;

        this.isDown = true;
        this.setDfu(accessoryinfo.isDfu());
        // Registering in the constructor means the manager knows the task before execute is
        // called, keyed by the last segment of the accessory id.
        addtoStack(this.accessoryid);
    }

    /**
     * 类描 - 描述：构造函数      下载
     *
     * @param requesParams  下载接口参数    可空
     * @param context       上下文
     * @param accessoryinfo 附件请求信息
     */
    public AttachLoadTask(RequestParams requesParams, Context context,
                          Accessoryinfo accessoryinfo) {
        super();
        this.context = context;
        this.accessoryid = accessoryinfo.getId();
        this.saveFileName = accessoryinfo.getName();
        this.isGoInterface = null != requesParams;
        this.requesParams = requesParams;
        this.filePath = accessoryinfo.getFilePath();

        this.isDown = true;
        this.setDfu(accessoryinfo.isDfu());
        addtoStack(this.accessoryid);
    }

    /**
     * 类描 - 描述：构造函数       上传
     *
     * @param context       上下文
     * @param accessoryinfo 附件请求信息
     * @param listener      上传或下载结果监听器  可空
     */
    public AttachLoadTask(Context context, Accessoryinfo accessoryinfo, LoadTaskListener listener) {
        super();
        this.context = context;
        this.filePath = accessoryinfo.getFilePath();
        this.loadTaskListener = listener;
        // Takes the segment after the last slash, so a path like "/sdcard/a/photo.jpg" gives
        // "photo.jpg".
        this.acceinfoname = filePath.split("/")[filePath.split("/").length - 1];
        this.uploadUrl = accessoryinfo.getUploadUrl();

        this.isDown = false;
        this.setDfu(accessoryinfo.isDfu());
        addtoStack(acceinfoname);
    }


    /**
     * Sets taskid to the last "/"-separated segment of the given string and then adds this task to
     * the manager's stack. For "dir/sub/file.pdf" the split has three parts and taskid becomes
     * "file.pdf". A string made only of slashes splits into an empty array, so the else branch
     * keeps it whole.
     */
    private void addtoStack(String taskid) {
        if (taskid.split("/").length > 0) {
            this.taskid = taskid.split("/")[taskid.split("/").length - 1];
        } else {
            this.taskid = taskid;
        }
        AttachLoaderManager.getInstance(context).addtoStack(this);
    }


    /**
     * 获取task id
     *
     * @return id
     */
    public String getTaskid() {
        return taskid;
    }

    /**
     * 设置上传或下载结果监听器
     *
     * @param loadTaskListener 结果监听器
     */
    public void setLoadTaskListener(LoadTaskListener loadTaskListener) {
        // The listener is replaced only when the manager's isTaskInit returns false for this task
        // id; otherwise the call has no effect.
        if (!AttachLoaderManager.getInstance(context).isTaskInit(getTaskid())) {
            this.loadTaskListener = loadTaskListener;
        }
    }

    /**
     * 获取上传或下载结果监听器
     */
    public LoadTaskListener getLoadTaskListener() {
        return loadTaskListener;
    }


    /**
     * 设置任务管理监听器
     *
     * @param loaderManagerListener 管理监听器
     */
    public void setLoaderManagerListener(
            AttachLoaderManager.LoaderManagerListener loaderManagerListener) {
        this.loaderManagerListener = loaderManagerListener;

    }

    @Override
    protected String doInBackground(Void... arg0) {
        // 下载或上传
        if (isDown) {
            // isGoInterface is only true when requesParams is non-null, so the interface path
            // always has a body to send.
            if (isGoInterface) {
                doAttachDownloadByInterface();
            } else {
                doAttachDownload();
            }
            // Downloads return null because their outcome travels through the isSuccess and
            // rspdesc fields, which onPostExecute reads instead of its argument.
            return null;
        } else {
            return uploadFile();
        }
    }

    /**
     * 类描 - 描述：直接通过附件下载地址下载
     */
    private void doAttachDownload() {
        // Posts the accessory id in request headers to the fixed attachment URL and streams the
        // response body to disk. A 200 response with an rspcode header other than "0000" records
        // FAIL with the server's rspdesc header and writes no file. A non-200 response records
        // nothing, so onPostExecute reports false with a null description.
        InputStream inputStream = null;
        FileOutputStream fos = null;

        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(Config.URL_ATTACH_DOWNLOAD);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(StatusCode.HTTP_TIMEOUT);
            // The read timeout is twice the connect timeout.
            httpURLConnection.setReadTimeout(StatusCode.HTTP_TIMEOUT
                    + StatusCode.HTTP_TIMEOUT);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", CHARSET);
            httpURLConnection.setRequestProperty("Content-Type", "text/xml"
                    + ";charset=UTF-8");
            // Falls back to the fixed default id when the session has no operator id; a dfu task
            // always sends the default regardless of the session.
            String operid = "briririo";
            if (!StringUtil.isEmpty(Session.getOperid())) {
                operid = Session.getOperid();
            }
            httpURLConnection.setRequestProperty("userid", isDfu() ? "briririo"
                    : operid);
            httpURLConnection.setRequestProperty("filecategory", "f");
            httpURLConnection.setRequestProperty("accessoryid", accessoryid);

            httpURLConnection.connect();
            int code = httpURLConnection.getResponseCode();
            if (code == 200) {
                String rspcode = httpURLConnection
                        .getHeaderField("rspcode");
                if (!"0000".equals(rspcode)) {
                    sendNotification(FAIL, httpURLConnection
                            .getHeaderField("rspdesc"));
                    return;
                }
                inputStream = httpURLConnection.getInputStream();

                int fileCount = httpURLConnection.getContentLength();

                File f = new File(filePath);
                // mkdirs creates the directory along with any missing parents before the output
                // file is opened, since FileOutputStream does not create directories.
                if (!f.exists()) {
                    f.mkdirs();
                }
                fos = new FileOutputStream(filePath + this.saveFileName);

                byte[] buffer = new byte[BUFFER_SIZE];
                // A float counter makes the division below floating point; with ints, any partial
                // count divided by the total would truncate to 0.
                float indexcount = 0;
                int count;
                // A cancelled task leaves the loop early and removes the partial file.
                while (!isCancelled()) {// 获取当前下载状态
                    count = inputStream.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    fos.write(buffer, 0, count);
                    indexcount += count;
                    // Percentage of bytes read so far against Content-Length; for example 65536 of
                    // 262144 bytes gives 0.25 times 100, which is 25.
                    int progress = (int) ((indexcount / fileCount) * 100);
                    publishProgress(progress);// 更新下载进度
                }
                if (isCancelled()) {
                    fos.close();
                    new File(filePath + this.saveFileName).delete();
                    return;
                }
                // Flushing happens before SUCCESS is recorded, and the finally block closes the
                // stream afterwards.
                if (fos != null) {
                    fos.flush();// 清楚缓存中数据至流的末端
                }
                sendNotification(SUCCESS, "0000");
            }
            httpURLConnection.disconnect();
        } catch (MalformedURLException e) {
            sendNotification(FAIL, e.toString());
        } catch (IOException e) {
            // 通知界面显示提示信息
            sendNotification(FAIL,
                    context.getResources().getString(R.string.network_connect_fail));
        } finally {
            // The finally block disconnects and closes both streams on every exit path, including
            // the early returns for a bad rspcode or cancellation; close errors are only logged.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            try {
                if (fos != null) {// 释放流资源
                    fos.close();
                }
            } catch (IOException e) {
                LogUtil.i(TAG, e.toString());
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    LogUtil.i(TAG, e.toString());
                }
            }
        }

    }

    /**
     * 类描 - 描述：通过接口下载
     */
    private void doAttachDownloadByInterface() {
        // Differs from doAttachDownload in where the request data goes: the RequestParams JSON
        // text is sent as the form-encoded POST body to Config.URL, and no rspcode header is
        // checked. A non-200 status records FAIL with the localized download failure string.
        // Progress, cancellation and file handling are the same as in the direct download.
        InputStream inputStream = null;
        FileOutputStream fos = null;

        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(Config.URL);
            LogUtil.i(TAG, "http  url = " + Config.URL);

            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(StatusCode.HTTP_TIMEOUT);
            httpURLConnection.setReadTimeout(StatusCode.HTTP_TIMEOUT
                    + StatusCode.HTTP_TIMEOUT);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", CHARSET);
            httpURLConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            BufferedOutputStream dos = new BufferedOutputStream(
                    httpURLConnection.getOutputStream());
            if (requesParams != null) {
                // getBytes without a charset encodes with the platform default charset, even
                // though the Content-Type header declares UTF-8.
                dos.write(requesParams.getJsonContext().getBytes());
                dos.flush();
                dos.close();

                // getResponseCode is called only after the body is flushed and closed, so the
                // whole request has been sent before the reply is read.
                int code = httpURLConnection.getResponseCode();
                if (code == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    int fileCount = httpURLConnection.getContentLength();

                    File f = new File(filePath);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    fos = new FileOutputStream(filePath + this.saveFileName);

                    byte[] buffer = new byte[BUFFER_SIZE];
                    int count;
                    float indexcount = 0;
                    while (!isCancelled()) {// 获取当前下载状态
                        count = inputStream.read(buffer);
                        if (count == -1) {
                            break;
                        }
                        fos.write(buffer, 0, count);
                        indexcount += count;
                        int progress = (int) ((indexcount / fileCount) * 100);
                        publishProgress(progress);// 更新下载进度
                    }
                    if (isCancelled()) {
                        fos.close();
                        new File(filePath + this.saveFileName).delete();
                        return;
                    }
                    if (fos != null) {
                        fos.flush();// 清楚缓存中数据至流的末端
                    }
                    sendNotification(SUCCESS, "0000");
                } else {
                    sendNotification(FAIL,
                            context.getResources().getString(R.string.file_download_fail));
                }
                httpURLConnection.disconnect();
            }

        } catch (MalformedURLException e) {
            sendNotification(FAIL, e.toString());
        } catch (IOException e) {
            // 通知界面显示提示信息
            sendNotification(FAIL,
                    context.getResources().getString(R.string.network_connect_fail));
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            try {
                if (fos != null) {// 释放流资源
                    fos.close();
                }
            } catch (IOException e) {
                LogUtil.i(TAG, e.toString());
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    LogUtil.i(TAG, e.toString());
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // 返回进度状态
        if (loadTaskListener != null) {
            // values[0] is the percentage computed in the download loop; uploads never publish
            // progress, so listeners get no size updates for them.
            loadTaskListener.onSizeChanged(values[0]);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread after doInBackground; the task is removed from the manager's stack
        // before any listener is called.
        super.onPostExecute(result);
        // 从栈移除
        AttachLoaderManager.getInstance(context).removeStack(getTaskid());
        // 返回监听器
        if (isDown) {//下载
            returnListener(isSuccess, rspdesc, null);
        } else {//上传
            LogUtil.i(TAG, result);
            if (null == result) {
                returnListener(false, null, null);
            } else {
                // 返回上传结果
                String[] returnedResult = result.split(";");
                if (returnedResult.length > 2) {
                    boolean isrecordSuccess = "0000"
                            .equals(returnedResult[0]);
                    returnListener(isrecordSuccess, returnedResult[1],
                            returnedResult[2]);
                } else {
                    returnListener(false, null, null);
                }
            }
        }
    }

    /**
     * 类描 - 描述：返回结果消息监听器
     *
     * @param result
     * @param rspdesc
     * @param fileid  可空 上传的时候有
     */
    private void returnListener(boolean result, String rspdesc, String fileid) {
        // The arguments are passed as result, fileid, rspdesc, which is a different order from
        // this method's own parameters. The manager listener is notified after the result listener
        // in every case.
        if (loadTaskListener != null) {
            loadTaskListener.onPostDowned(result, fileid, rspdesc);
        }
        if (loaderManagerListener != null) {
            loaderManagerListener.onFinished();
        }
    }

    @Override
    protected void onCancelled() {
        // Unlike onPostExecute, cancellation never calls the LoadTaskListener; only the manager is
        // told the task finished.
        super.onCancelled();
        AttachLoaderManager.getInstance(context).removeStack(getTaskid());
        if (loaderManagerListener != null) {
            loaderManagerListener.onFinished();
        }
    }

    /**
     * 上传
     *
     * @return 服务器返回的结果，失败时为null
     */
    private String uploadFile() {
        try {
            // Fixed boundary string; it appears with a leading "--" before each part and with "--"
            // on both sides as the closing marker.
            String BOUNDARY = "---------------------------27301944725567";
            URL url = new URL(uploadUrl);
            LogUtil.i(TAG, "upload url:" + url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            httpURLConnection.setReadTimeout(UPLOAD_TIME_OUT);
            httpURLConnection.setConnectTimeout(UPLOAD_TIME_OUT);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Charset", CHARSET);
            httpURLConnection.setRequestProperty("connection", "keep-alive");
            // Because gzip and deflate are requested explicitly, the response is decompressed by
            // hand below according to the Content-Encoding header.
            httpURLConnection.setRequestProperty("Accept-Encoding",
                    "gzip, deflate");
            httpURLConnection
                    .setRequestProperty(
                            "Accept",
                            "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            httpURLConnection.setRequestProperty("Content-Type",
                    "multipart/form-data" + ";boundary=" + BOUNDARY);

            // Sends three multipart form fields: userid from the session, filename with the file's
            // name, and fileData with the raw file bytes. Returns the decoded reply body on HTTP
            // 200. A non-200 status or any IOException yields null, which onPostExecute reports as
            // a failed upload.
            File file = new File(filePath);
            if (file != null) {
                DataOutputStream dos = new DataOutputStream(
                        httpURLConnection.getOutputStream());
                StringBuffer string = new StringBuffer();
                string.append(
                        "--")
                        .append(BOUNDARY)
                        .append("\r\n");
                string
                        .append(
                                "Content-Disposition: form-data; name=\"userid\"")
                        .append("\r\n");
                string.append("\r\n");
                // Session.getOperid is written as is here, with none of the default-id fallback
                // used by the direct download.
                string.append(Session.getOperid() + "\r\n");

                string
                        .append(
                                "--")
                        .append(BOUNDARY).append("\r\n");
                string
                        .append(
                                "Content-Disposition: form-data; name=\"filename\"")
                        .append("\r\n");
                string.append("\r\n");
                string.append(file.getName() + "\r\n");

                string
                        .append(
                                "--")
                        .append(BOUNDARY).append("\r\n");

                string
                        .append("Content-Disposition: form-data; name=\"fileData\"; filename=\"" + file.getName() + "\"\r\n");
                string.append("Content-Type: application/octet-stream; charset="
                        + CHARSET + "\r\n");
                string.append("\r\n");
                // The part headers are written before the file bytes, and the blank line appended
                // just above separates them from the content as multipart framing requires.
                dos.write(string.toString().getBytes());
                InputStream is = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        dos.write(buffer, 0, len);
                    }
                } finally {
                    is.close();
                }
                // The CRLF ends the file part; the closing boundary with its trailing "--" then
                // marks the end of the body.
                dos.write("\r\n".getBytes());
                byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();
                dos.write(end_data);
                dos.flush();

                int res = httpURLConnection.getResponseCode();
                if (res == 200) {
                    InputStream input = httpURLConnection.getInputStream();
                    String encoding = httpURLConnection.getContentEncoding();
                    if ("gzip".equalsIgnoreCase(encoding)) {
                        input = new GZIPInputStream(input);
                    } else if ("deflate".equalsIgnoreCase(encoding)) {
                        input = new InflaterInputStream(input);
                    }
                    StringBuffer sb1 = new StringBuffer();
                    int ss = 0;
                    while ((ss = input.read()) != -1) {
                        // Each byte becomes one char, so the raw reply is treated as single-byte
                        // text before URL decoding. Multi-byte characters survive only if the
                        // server percent-encodes them, as the UTF-8 URLDecoder step then rebuilds
                        // them.
                        sb1.append((char) ss);
                    }
                    String result = sb1.toString();
                    input.close();
                    result = URLDecoder.decode(result, CHARSET);
                    LogUtil.i(TAG, "result : " + result);
                    return result;
                } else {
                    LogUtil.i(TAG, "request error");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * dfu，不带操作员登录也可以下载，不需要操作员
     *
     * @return
     */
    public boolean isDfu() {
        return isDfu;
    }

    /**
     * 类描 - 描述：设置是否为dfu下载
     *
     * @param isDfu
     */
    public void setDfu(boolean isDfu) {
        // Called by all three constructors with the Accessoryinfo's dfu flag; only the direct
        // download reads the value.
        this.isDfu = isDfu;
    }

    /**
     * 类描 - 描述：记录操作结果及提示信息
     *
     * @param what    SUCCESS 或 FAIL
     * @param rspdesc
     */
    private void sendNotification(int what, String rspdesc) {
        // Only records the outcome and does no UI work. The download methods run on the background
        // thread, and onPostExecute later delivers isSuccess and rspdesc to the listeners on the
        // UI thread.
        this.isSuccess = (what == SUCCESS);
        this.rspdesc = rspdesc;
    }

}
