package com.jalsavex.shangwutuan_tv.main;

import static org.junit.Assert.*;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void channelBar() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> a.channelAdapter != null);
        Wait.until(() -> a.fragments.size() > 0);
    }
}
