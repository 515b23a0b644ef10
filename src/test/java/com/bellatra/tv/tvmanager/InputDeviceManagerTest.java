/*
 * Exercises InputDeviceManager against Robolectric's input method list, secure settings and
 * pointer speed. The first test feeds three input methods and checks several things: the latin one
 * is left out of the labels, a stored latin default is reported as the pinyin entry, and choosing
 * an index writes that component to Settings.Secure and sends a broadcast. It also checks that a
 * settings activity is launched by index. The second test checks how a 0..14 speed maps onto the
 * system scale and that a trial speed is not stored.
 */
package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputSettings;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDeviceManagerTest {
    /**
     * Flattened package/.Class form of the first InputMethodInfo below; it is stored as the
     * default so the manager has to deal with a default it hides.
     */
    private static final String LATIN = "com.android.inputmethod.latin/.LatinIME";
    private static final String PINYIN = "com.android.inputmethod.pinyin/.PinyinIME";

    @Test
    public void inputMethodsLeaveOutLatinAndTakeItsDefaultAsPinyin() {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Order matters because labels and indexes are positional. Only the third entry declares a
        // settings activity.
        shadowOf(imm).setInputMethodInfoList(Arrays.asList(
                new InputMethodInfo("com.android.inputmethod.latin", "com.android.inputmethod.latin.LatinIME", "Latin", null),
                new InputMethodInfo("com.android.inputmethod.pinyin", "com.android.inputmethod.pinyin.PinyinIME", "Pinyin", null),
                new InputMethodInfo("com.example.keys", "com.example.keys.KeysIME", "Keys", "com.example.keys.KeysSettings")));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, LATIN);
        InputDeviceManager manager = new InputDeviceManager(app);

        List<String> labels = manager.getInputMethodList();
        assertEquals(Arrays.asList("Pinyin", "Keys"), labels);
        // The stored default is latin, which is not among the labels, so the manager reports index
        // 0, the pinyin entry.
        assertEquals(0, manager.getDefaultInputMethod());

        assertTrue(manager.setDefaultInputMethod(1));
        assertEquals("com.example.keys/.KeysIME",
                Settings.Secure.getString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        // Taken as the first broadcast, which is why the final count of two covers exactly the two
        // default changes.
        assertEquals("DEFAULT_INPUT_METHOD_CHANGED", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // Index 2 counts the full three-entry list, latin included, since the two visible labels
        // have no index 2 and the launched component is the third entry's settings class.
        assertTrue(manager.startIMESetting(2));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.keys", settings.getComponent().getPackageName());
        assertEquals("com.example.keys.KeysSettings", settings.getComponent().getClassName());

        // Restores latin so the next call has a default to replace; afterwards the default is the
        // pinyin component and a second broadcast has been sent.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, LATIN);
        manager.setGoogleInputMethod();
        assertEquals(PINYIN, Settings.Secure.getString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void pointerSpeedMapsZeroToFourteenOntoTheSystemScaleAndTryDoesNotStore() {
        Application app = RuntimeEnvironment.getApplication();
        InputDeviceManager manager = new InputDeviceManager(app);

        manager.setPointerSpeed(0);
        // Worked mapping: system value = speed - 7, so 0 gives -7 and 14 gives 7, while
        // getPointerSpeed reports back on the 0..14 scale.
        assertEquals(-7, InputSettings.getPointerSpeed(app));
        assertEquals(0, manager.getPointerSpeed());
        manager.setPointerSpeed(14);
        assertEquals(7, InputSettings.getPointerSpeed(app));
        assertEquals(14, manager.getPointerSpeed());
        manager.setPointerSpeed(9);
        assertEquals(9, manager.getPointerSpeed());

        // tryPointerSpeed(2) leaves the stored speed at the last set value, 9.
        manager.tryPointerSpeed(2);
        assertEquals(9, manager.getPointerSpeed());
    }
}
