/*
 * Robolectric tests of the app's Android resources: the manifest label, icon and theme, whether
 * every id in four generated R classes resolves to a resource with matching type and name, and
 * which theme style gives a translucent window.
 */
package com.galsalin.chroniclegateeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsWithTheManifestLabelIconAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void everyIdOfEveryRClassNamesItsResource() throws Exception {
        // Each nested class of an R class holds the ids of one resource type, so its simple name,
        // such as string, must equal the type name its ids resolve to.
        for (Class<?> r : new Class<?>[] {R.class, com.galsalin.chroniclegateeg.resources.R.class,
                com.unity3d.ads.R.class, com.zenbevio.purchasing.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // Dots in a resource name become underscores in its field name, so style
                    // UnityThemeSelector.Translucent matches field UnityThemeSelector_Translucent.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                    // matches needs the whole name, so only drawable and mipmap ids are loaded as
                    // drawables.
                    if (type.getSimpleName().matches("drawable|mipmap")) {
                        assertNotNull(res.getDrawable(id, null));
                    }
                }
            }
        }
        assertEquals("Game", res.getString(R.string.app_name));
    }

    @Test
    public void onlyTheTranslucentThemeGivesATranslucentWindow() {
        assertEquals(true, windowIsTranslucent(R.style.UnityThemeSelector_Translucent));
        assertEquals(false, windowIsTranslucent(R.style.UnityThemeSelector));
    }

    private boolean windowIsTranslucent(int style) {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(style, true);
        // A style that leaves windowIsTranslucent unset reads as false through the default.
        return theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
    }
}
