package tmpe1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aliyun.player.AliPlayer;
import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.IDActivity;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class E1SmokeTest {
    void run(long ms) {
        for (int i = 0; i < ms / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    @Test
    public void screens() {
        AppCore.getInstance().application = RuntimeEnvironment.getApplication();
        AppConstants.deviceId = "dev-e1";

        AliPlayer.clipDuration = 3000;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("course_id", 1).putExtra("video_id", 1);
        ActivityController<VideoActivity> vc = Robolectric.buildActivity(VideoActivity.class, i).setup();
        run(5000);
        System.out.println("VIDEO prepared=" + vc.get().player.prepared + " pos=" + vc.get().player.position + " finishing=" + vc.get().isFinishing());

        Intent m = new Intent(RuntimeEnvironment.getApplication(), VideoMsgActivity.class).putExtra("code", "c1").putExtra("pic", "p");
        ActivityController<VideoMsgActivity> mc = Robolectric.buildActivity(VideoMsgActivity.class, m).setup();
        run(4000);
        System.out.println("VMA title=" + mc.get().titleText.getText() + " playing=" + mc.get().player.playing + " pos=" + mc.get().player.position);

        ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class).setup();
        run(3000);
        System.out.println("LOGIN finishing=" + lc.get().isFinishing());
        ActivityController<IDActivity> ic = Robolectric.buildActivity(IDActivity.class).setup();
        ic.get().viewBinding.secondaryLabel.performClick();
        System.out.println("ID finishing=" + ic.get().isFinishing());
    }
}
