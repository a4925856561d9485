/*
 * Checks the settings script against real Gradle settings built in a temporary directory. Running
 * it renames the root project from the directory name to RideX and returns that name. Gradle reads
 * a fixed origin identifier from the script, and the script still runs after its cached call-site
 * array is cleared.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.gradle.api.internal.SettingsInternal;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsScriptTest {
    @TempDir
    File dir;

    @Test
    void runNamesTheRootProjectRideX() {
        SettingsInternal settings = RunSettings.createSettings(dir);
        // Before the script runs, the root project carries the temporary directory's name.
        assertEquals(dir.getName(), settings.getRootProject().getName());
        assertEquals("RideX", RunSettings.run(settings, new settings_8i5r7axcgxxfr3filni5kr70q()));
        assertEquals("RideX", settings.getRootProject().getName());
    }

    @Test
    void gradleReadsTheScriptsOrigin() {
        assertEquals("_BuildScript__55bb62ac7e85657b1c16875cb03d4c20",
                ScriptOriginUtil.getOriginClassIdentifier(new settings_8i5r7axcgxxfr3filni5kr70q()));
    }

    @Test
    void clearedCallSitesAreRebuilt() throws Exception {
        settings_8i5r7axcgxxfr3filni5kr70q script = new settings_8i5r7axcgxxfr3filni5kr70q();
        // The cache is a static SoftReference and is read with a null instance. Clearing it frees
        // the array the way the garbage collector would under memory pressure.
        Field field = settings_8i5r7axcgxxfr3filni5kr70q.class.getDeclaredField("$callSiteArray");
        field.setAccessible(true);
        ((SoftReference<?>) field.get(null)).clear();
        SettingsInternal settings = RunSettings.createSettings(dir);
        RunSettings.run(settings, script);
        assertEquals("RideX", settings.getRootProject().getName());
        // After the run the reference holds an array again, which shows the script rebuilt its
        // call sites when they were needed.
        assertNotNull(((SoftReference<?>) field.get(null)).get());
    }
}
