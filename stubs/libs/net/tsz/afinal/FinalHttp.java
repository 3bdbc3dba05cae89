package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A small replacement of afinal's FinalHttp for this project. download hands the request on to
 * OkHttp on a background thread, writes the body to the target file (through a ".tmp" file that is
 * renamed when complete) and reports start, progress, success or failure to the callback on the
 * main looper.
 */
public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * download returns nothing here, so a caller cannot stop it once started, unlike afinal, whose
     * download returns an HttpHandler that can be stopped.
     */
    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, new File(target), callBack);
            }
        });
    }

    private void fetch(String url, final File target, final AjaxCallBack<File> callBack) {
        Response response = null;
        File partial = new File(target.getPath() + ".tmp");
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                failure(new IOException("HTTP " + response.code()), response.code(), response.message(), callBack);
                return;
            }
            ResponseBody body = response.body();
            final long count = body.contentLength();
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(partial);
            long current = 0;
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    final long loaded = current;
                    // onLoading is posted after every buffer read, with no switch to turn progress
                    // off and no rate limit, unlike afinal, which reports progress only when it is
                    // enabled on the callback and then at most once per its rate.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(count, loaded);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists()) {
                target.delete();
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot rename " + partial + " to " + target);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(target);
                }
            });
        } catch (IOException | RuntimeException e) {
            partial.delete();
            failure(e, 0, e.getMessage(), callBack);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void failure(final Throwable t, final int errorNo, final String strMsg, final AjaxCallBack<File> callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
