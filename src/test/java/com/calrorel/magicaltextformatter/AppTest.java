/*
 * Robolectric tests on SDK 35 covering the built app's wiring. One walks every nested R class by
 * reflection to check each id against its own type and entry name, another compares installed
 * package info with BuildConfig, and the last starts the launcher activity and checks its themes
 * and title.
 */
package com.calrorel.magicaltextformatter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdOfRResolvesToItsOwnResource() throws Exception {
    var resources = context.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (var field : type.getFields()) {
        // R fields are static, so reflection reads them with a null receiver.
        int id = field.getInt(null);
        // Resource names may contain dots where R field names use underscores; for example,
        // Theme.App.SplashScreen becomes Theme_App_SplashScreen before comparing.
        assertEquals(type.getSimpleName() + "/" + field.getName(),
            (resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id)).replace('.', '_'));
      }
    }
    try (var font = resources.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign)) {
      // The first four bytes of the raw resource are checked against the expected font header.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
    }
  }

  @Test
  public void packageInfoCarriesBuildConfigVersion() throws Exception {
    var info = context.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
  }

  @Test
  public void launcherStartsMainActivity() throws Exception {
    var intent = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    var info = context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
    assertEquals(MainActivity.class.getName(), info.name);
    // The manifest gives the splash theme, while onCreate replaces it with AppTheme, which the
    // later assertion checks.
    assertEquals(R.style.Theme_App_SplashScreen, info.theme);
    var activity = Robolectric.buildActivity(
        Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
  }
}
