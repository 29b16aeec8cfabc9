/*
 * Robolectric tests that check the generated R class against the packaged resources and manifest.
 * They read every R field by reflection and look each one up, inflate every layout, and launch the
 * app through its launcher intent to check which activity opens and its title and theme.
 */
package com.norrano.eimakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachIdNamesItsResource() throws Exception {
        // Walks each nested resource class of R; its simple name, such as layout or id, must equal
        // the resource type name.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), app.getResources().getResourceTypeName(id));
                assertEquals(field.getName(), app.getResources().getResourceEntryName(id));
            }
        }
    }

    @Test
    public void adScreensInflateWithEachView() throws Exception {
        FrameLayout screens = new FrameLayout(app);
        for (Field layout : R.layout.class.getFields()) {
            // Each layout is inflated without a parent, then all are gathered under one
            // FrameLayout so every id can be searched at once.
            screens.addView(LayoutInflater.from(app).inflate(layout.getInt(null), null));
        }
        for (Field id : R.id.class.getFields()) {
            // An id passes if any one layout holds it; the field name is the failure message.
            assertNotNull(id.getName(), screens.findViewById(id.getInt(null)));
        }
    }

    @Test
    public void launcherOpensThePlayer() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume before the title and theme
        // are read.
        var player = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        assertEquals(app.getString(R.string.app_name), player.getTitle());
        assertEquals(R.style.UnityThemeSelector, player.getThemeResId());
    }
}
