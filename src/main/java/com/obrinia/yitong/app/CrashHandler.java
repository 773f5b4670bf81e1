/*
 * Records uncaught exceptions as timestamped stack-trace entries in a JSON list stored in Hawk
 * under the key "CrashLog". It then passes the crash on to the default handler that existed when
 * the instance was created, or kills the process if there was none. Traces that render empty or
 * contain any whiteList fragment are passed on without being stored. A separate pair of helpers
 * writes a message to a text file, named by the current millisecond count, under an
 * external-storage directory on a background thread.
 */
package com.obrinia.yitong.app;

import android.os.Environment;
import android.text.TextUtils;

import com.obrinia.base.utils.TimeUtils;
import com.obrinia.yitong.widget.bean.CrashLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 捕获crash
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Substrings checked against the full stack-trace text; a trace containing any of them is left
     * out of the stored log but still handed on.
     */
    String[] whiteList = new String[]{
            "OnErrorNotImplementedException", "MainActivity.lambda", "reactivex"
    };

    private String logFilePath;

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler() {
        logFilePath = Environment.getExternalStorageDirectory() + File.separator + "YiTong" + File.separator + "crashLog";
        // Captures whichever default handler is set when this constructor runs, so the crash can
        // later be delegated to it and earlier handlers keep working.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Records the crash to Hawk, then hands it to the previous default handler or ends the process.
     * Nothing here writes a file, so saveThrowableMessage is not reached from this path.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String info = getStackTraceInfo(e);
        if (filterMessage(info)) {
            // The stored value is the whole list as one JSON string, so it is read, extended by
            // one entry and written back each time a crash is recorded.
            Object crashLog = Hawk.get("CrashLog");
            Gson gson = new Gson();
            List<CrashLog> list = null;
            if (crashLog != null) {
                list = gson.fromJson((String) crashLog, new TypeToken<List<CrashLog>>() {
                }.getType());
            } else {
                list = new ArrayList<>();
            }
            CrashLog log = new CrashLog();
            log.setLog(info);
            log.setTime(TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            list.add(log);
            Hawk.put("CrashLog", gson.toJson(list));
        }
        // Delegation happens whether or not the crash was recorded above.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    /**
     * Returns true only for traces worth storing: an empty trace, such as the "" returned when
     * printing fails, gives false, as does any trace containing a whiteList entry, e.g. one
     * mentioning "reactivex".
     */
    private boolean filterMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else {
            for (String s : whiteList) {
                if (msg.contains(s)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 打印异常信息使用堆栈信息替代
     */
    private String getStackTraceInfo(final Throwable throwable) {

        PrintWriter pw = null;

        StringWriter writer = new StringWriter();

        try {
            pw = new PrintWriter(writer);
            // Renders the throwable's full trace, including its causes, into the in-memory writer.
            throwable.printStackTrace(pw);
        } catch (Exception e) {
            // An empty result makes filterMessage reject the crash, so nothing is stored for it.
            return "";

        } finally {
            if (pw != null) {
                pw.close();
            }
        }

        return writer.toString();
    }

    /**
     * 保存异常信息
     */
    private void saveThrowableMessage(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        File fileDir = new File(logFilePath);

        // If the directory is missing and mkdirs fails, the message is dropped without any report.
        if (!fileDir.exists()) {

            boolean mkdirs = fileDir.mkdirs();

            if (mkdirs) {
                writeStringToFile(msg, fileDir);
            }
        } else {
            writeStringToFile(msg, fileDir);
        }
    }

    /**
     * 将字符串写入到文本文件
     */
    private void writeStringToFile(String msg, File fileDir) {

        // Performs the write on a new thread so the caller does not wait for disk I/O.
        new Thread(() -> {

            FileOutputStream outputStream = null;

            ByteArrayInputStream inputStream = null;

            try {

                // getBytes encodes with the platform default charset.
                inputStream = new ByteArrayInputStream(msg.getBytes());

                File file = new File(fileDir, System.currentTimeMillis() + ".txt");

                // If a file with that millisecond name already exists, or creation fails, nothing
                // is written.
                if (!file.exists() && file.createNewFile()) {

                    outputStream = new FileOutputStream(file);

                    int len;

                    byte[] bytes = new byte[1024];

                    // Copies in 1024-byte chunks until read returns -1 at the end of the byte
                    // array.
                    while ((len = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                    }
                    outputStream.flush();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }).start();
    }
}
