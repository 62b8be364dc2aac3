/*
 * Click handler for the update dialog that downloads the file at url on a new thread through
 * DownloadTask and UpdateManager. From Android 6.0 (API 23) it first asks RxPermissions for
 * external storage read and write access, and downloads only if both are granted. On older
 * versions those permissions come at install time, so the download starts at once. Each path shows
 * a toast, and the dialog is always closed.
 */
package app.tv.listener;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.update.DownloadTask;
import app.update.UpdateManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PermissionDownloadListener implements View.OnClickListener {

    public final MainActivity activity;
    public final String url;
    public final Dialog dialog;

    public PermissionDownloadListener(MainActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissions = activity.rxPermissions;
            String[] permissionNames = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // RxPermissions emits one Boolean, true only when every requested permission is
            // granted. observeOn the main thread lets onNext call showToast on the UI thread.
            permissions.request(permissionNames)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.getMessage();
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                UpdateManager manager = UpdateManager.getInstance(activity);
                                // The download runs on its own thread so the click returns without
                                // blocking the UI.
                                new Thread(new DownloadTask(manager, url)).start();
                                activity.showToast("开始下载");
                            } else {
                                activity.showToast("下载失败,没有权限");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            UpdateManager manager = UpdateManager.getInstance(activity);
            new Thread(new DownloadTask(manager, url)).start();
            activity.showToast("开始下载");
        }
        // This runs as soon as the request is subscribed, so the dialog closes before the user
        // answers the permission prompt.
        dialog.dismiss();
    }
}
