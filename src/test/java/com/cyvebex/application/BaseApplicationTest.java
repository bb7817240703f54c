/*
 * Checks BaseApplication through the GameApplication that Robolectric builds from the manifest:
 * what it does at start and how it reports the background to the game. Results are read from
 * ShadowLog under the PlayGamesSdk and SendMessage2Cpp tags.
 */
package com.cyvebex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ComponentCallbacks2;

import com.facebook.appevents.a.adapter.admob.AdAdapterAppOpenAdmob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Job 8: the manifest names no library; the failure is caught and the start goes on. */
    @Test
    public void startsPlayGamesAndSetsTheApplicationDespiteNoLibraryName() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertEquals(GameApplication.class, app.getClass());
        // Play Games is initialised once, with the application's package as the argument.
        assertEquals(List.of("initialize(com.cyvebex.application)"), logs("PlayGamesSdk"));
        // App-open ads hold this very Application instance.
        assertSame(app, AdAdapterAppOpenAdmob.myApplication);
    }

    /** Job 9: only the hidden/background levels count, and the game hears it once. */
    @Test
    public void tellsTheGameOnceThatItEnteredTheBackground() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Neither of these two levels may send anything to the game.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(List.of(), logs("SendMessage2Cpp"));

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // BACKGROUND after UI_HIDDEN sends no second message, and the application stays marked as
        // in the background.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertEquals(List.of("applicationEnterBackground()"), logs("SendMessage2Cpp"));
        assertEquals(true, app.isBackground());
    }
}
