/*
 * Streams an HTTP download to a fixed file path, working as an OkHttp callback. onResponse sends
 * status 200 to parseSuccess and other statuses to parseError with the body text, and sends
 * exceptions to parseError with code -1. It calls onFinish afterwards in every case. parseSuccess
 * recreates the target file, copies the body in 4 KB chunks, reports progress through
 * onProgressUpdate and calls onSuccess after flushing. Subclasses override those two hooks; the
 * base onSuccess only logs.
 */
package com.template.android.api;

import com.template.android.api.base.BaseResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadResponseHandler extends BaseResponseHandler {

    private String fileAbsolutePath;

    public DownloadResponseHandler(String filePath) {
        this.fileAbsolutePath = filePath;
    }

    /**
     * 如果需要设置下载进度监听则重写此方法
     */
    public void onProgressUpdate(int bytesWritten, int totalSize) {
    }


    /**
     * 当下载成功以后回调此方法
     *
     * @param file       已下载的文件数据
     */
    public void onSuccess(int statusCode, File file, Map<String, List<String>> headerMap) {
        log("response=====> " + requestUrl + "  " + statusCode + "  file: " + fileAbsolutePath);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int statusCode = response.code();
            // Only exactly 200 counts as success; any other code, including other 2xx codes, takes
            // the error path.
            if (statusCode == 200) {
                parseSuccess(statusCode, response.body(), response.headers().toMultimap());
            } else {
                String result = "";
                if (response.body() != null) {
                    result = response.body().string();
                }

                parseError(statusCode, result, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures thrown by parseSuccess before its own try block, such as
            // createNewFile failing.
            parseError(-1, null, e);
        }
        // Runs after both success and error, so onFinish is always the last callback.
        onFinish();
    }

    // 已成功状态回调
    private void parseSuccess(int statusCode, ResponseBody responseBody, Map<String, List<String>> headerMap) throws Exception {
        File file = new File(fileAbsolutePath);
        // Any existing file at the path is deleted and recreated empty before writing starts.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        file.createNewFile();

        int bytesWritten = 0;
        int totalSize = 0;
        byte[] buffer = new byte[1024 * 4];
        InputStream is = null;
        OutputStream os = null;

        try {
            // OkHttp reports -1 when the length is unknown, and then the progress guard below
            // never passes. A 10000-byte body reports progress at 4096, 8192 and 10000.
            totalSize = (int) responseBody.contentLength();
            log("response=====> fileSize: " + totalSize + "  filePath: " + fileAbsolutePath);

            is = responseBody.byteStream();
            os = new FileOutputStream(file);

            int readNum;
            while ((readNum = is.read(buffer)) != -1) {
                bytesWritten += readNum;
                os.write(buffer, 0, readNum);
                // Progress is reported only while the written count stays within the advertised
                // size.
                if (bytesWritten <= totalSize) {
                    onProgressUpdate(bytesWritten, totalSize);
                }
            }
            os.flush();
            onSuccess(statusCode, file, headerMap);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while streaming goes to parseError with -1, and onSuccess is not called.
            parseError(-1, null, e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                log("response=====> " + e.toString());
            }
        }
    }
}
