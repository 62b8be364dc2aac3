package app.tv.listener;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;

import app.update.DownloadTask;
import app.update.UpdateManager;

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
        // Runtime storage permission exists only from Android M; older versions download straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            e.i.a.e_2 permissions = activity.rxPermissions;
            String[] permissionNames = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // A single-item trigger stream that the permission transformer turns into one Boolean
            // result.
            f.a.d_2 trigger = f.a.d_2.f(e.i.a.e_2.c);
            e.i.a.c transformer = new e.i.a.c(permissions, permissionNames);
            // These null checks mirror the guards the library applies before composing the stream.
            f.a.l.b.b.a(transformer, "composer is null");
            f.a.e_2 source = transformer.a(trigger);
            f.a.l.b.b.a(source, "source is null");
            (source instanceof f.a.d_2 ? (f.a.d_2) source : new f.a.l.e.b.e_2<>(source))
                    .i(f.a.i.a.a.a())
                    .k(f.a.n.a.b_3)
                    .a(new f.a.f_2<Boolean>() {
                        @Override
                        public void e(f.a.j.b d) {

                        }

                        @Override
                        public void g(Throwable e) {
                            // A permission error is swallowed, so no toast and no download follow.
                            e.getMessage();
                        }

                        @Override
                        public void h(Boolean aBoolean) {
                            // Both permissions must be granted; if either is denied, the result is
                            // false.
                            if (aBoolean) {
                                UpdateManager manager = UpdateManager.getInstance(activity);
                                // The download runs on a plain new thread, so each click can start
                                // another one.
                                new Thread(new DownloadTask(manager, url)).start();
                                activity.showToast("开始下载");
                            } else {
                                activity.showToast("下载失败,没有权限");
                            }
                        }

                        @Override
                        public void b() {

                        }
                    });
        } else {
            UpdateManager manager = UpdateManager.getInstance(activity);
            new Thread(new DownloadTask(manager, url)).start();
            activity.showToast("开始下载");
        }
        // The dialog closes at once, before any permission answer arrives.
        dialog.dismiss();
    }
}
