/*
 * Coordinates an app update through one static instance. It holds the activity, the save folder
 * and APK file that DownloadTask fills in, and the cancelled flag that the task polls. Its Handler
 * runs on the thread that created the manager. Message 1 pushes progress into progressBar. Message
 * 2 shows a toast, checks that the APK exists, and starts the system installer. On Android N and
 * later the APK is offered through a FileProvider content URI; on O and later, when the app cannot
 * request package installs, installApk starts the install from the activity instead.
 */
package app.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * 下载Manager
 */
public class UpdateManager {
    public static UpdateManager instance;
    /**
     * DownloadTask reads this flag before each chunk; setting it to true stops the download
     * without the completion message.
     */
    public boolean cancelled = false;

    public Activity activity;


    /**
     * The activity passed on the first call is kept, and later calls return the same instance and
     * ignore their argument.
     */
    public static UpdateManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new UpdateManager(activity);
                }
            }
        }
        return instance;
    }

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be assigned before message 1 arrives, because that case calls it directly.
     */
    public ProgressBar progressBar;

    /* 文件存储 */
    public String savePath;

    /* 下载进度 */
    public int progress;


    /**
     * DownloadTask sets this before reading the stream; both message 2 and installApk read it.
     */
    public File apkFile;

    /**
     * 下载handler
     * 在UI线程中刷新进度，下载完成后安装
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what codes 1 and 2 are handled, and DownloadTask sends 2 when its stream ends;
            // any other code is ignored.
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    Toast.makeText(com.jalsavex.lib_core.app.AppCore.getInstance().application, "下载完成", Toast.LENGTH_SHORT).show();
                    // When the file is missing, a second toast is shown and the handler returns
                    // before building any intent.
                    if (!apkFile.exists()) {
                        Toast.makeText(com.jalsavex.lib_core.app.AppCore.getInstance().application, "文件呢", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (apkFile != null) {
                        try {
                            // From Android N, file URIs passed to other apps are refused. The APK
                            // is therefore exposed through the FileProvider registered as the
                            // package name plus ".fileProvider", with read permission granted.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri uriForFile = FileProvider.getUriForFile(com.jalsavex.lib_core.app.AppCore.getInstance().application, com.jalsavex.lib_core.app.AppCore.getInstance().application.getPackageName() + ".fileProvider"
                                        , apkFile);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");

                                // canRequestPackageInstalls exists from Android O. When it returns
                                // false, installApk starts the intent from the activity, and this
                                // path returns before the resolve check.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    boolean installAllowed = com.jalsavex.lib_core.app.AppCore.getInstance().application.getPackageManager().canRequestPackageInstalls();
                                    if (!installAllowed) {
                                        //处理无权限情况
                                        installApk();
                                        return;
                                    }
                                }
                            } else {
                                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }

                            List<ResolveInfo> resInfoList = com.jalsavex.lib_core.app.AppCore.getInstance()
                                    .application.getPackageManager()
                                    .queryIntentActivities(intent, 0);
                            // The intent is started only when at least one activity can handle it;
                            // otherwise nothing happens and no message is shown.
                            if (resInfoList.size() > 0) {
                                com.jalsavex.lib_core.app.AppCore.getInstance().application.startActivity(intent);
                            }
                        } catch (Throwable e) {
                            // Any failure while building or starting the intent is printed, and
                            // the handler then returns normally.
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Builds the same FileProvider URI as message 2 and starts the viewer from the stored activity
     * rather than the application context. apkFile must already be set. Message 2 calls this when
     * package installs cannot be requested.
     */
    public final void installApk() {
        Uri uriForFile = FileProvider.getUriForFile(com.jalsavex.lib_core.app.AppCore.getInstance().application,
                com.jalsavex.lib_core.app.AppCore.getInstance().application.getPackageName() + ".fileProvider"
                , apkFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
