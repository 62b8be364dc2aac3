package com.lenovo.leos.epc;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The licence check of the security screens stays in force: with no licence it refuses. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    @Test
    public void securityCheckRefusesAndClosesTheScreen() {
        // With no licence, building the screen must finish it at once.
        assertTrue(Robolectric.buildActivity(SecurityActivity.class).setup().get().isFinishing());
    }
}
