package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.input.InputSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputDeviceManagerTest {

    @Test
    public void pointerSpeedMapsZeroToFourteenOntoTheSystemScaleAndTryDoesNotStore() {
        Application app = RuntimeEnvironment.getApplication();
        InputDeviceManager manager = new InputDeviceManager(app);

        manager.setPointerSpeed(0);
        assertEquals(-7, InputSettings.getPointerSpeed(app));
        assertEquals(0, manager.getPointerSpeed());
        manager.setPointerSpeed(14);
        assertEquals(7, InputSettings.getPointerSpeed(app));
        assertEquals(14, manager.getPointerSpeed());
        manager.setPointerSpeed(9);
        assertEquals(9, manager.getPointerSpeed());

        manager.tryPointerSpeed(2);
        assertEquals(9, manager.getPointerSpeed());
    }
}
