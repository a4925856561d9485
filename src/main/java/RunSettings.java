/*
 * Builds Gradle settings for a directory through ProjectBuilder and SettingsFactory, then binds a
 * settings_8i5r7axcgxxfr3filni5kr70q script to them and runs it. main takes the directory from the
 * first argument, or the working directory if there is none, and prints the root project name
 * after the run along with the origin identifier Gradle reads from the script. createSettings must
 * run before run, because run takes its script source and services from the settings that
 * createSettings returns.
 */
import java.io.File;

import org.gradle.api.internal.GradleInternal;
import org.gradle.api.internal.SettingsInternal;
import org.gradle.api.internal.file.FileResolver;
import org.gradle.api.internal.initialization.ScriptHandlerFactory;
import org.gradle.api.internal.properties.GradleProperties;
import org.gradle.groovy.scripts.ScriptSource;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.initialization.SettingsFactory;
import org.gradle.internal.reflect.Instantiator;
import org.gradle.internal.resource.UriTextResource;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.internal.service.ServiceRegistry;
import org.gradle.testfixtures.ProjectBuilder;

// The start: does Gradle's part as host of the compiled settings script, with Gradle's own runtime.
public class RunSettings {
    public static void main(String[] args) {
        // Making the path absolute means the project directory and the settings.gradle file under
        // it resolve the same way, whether the argument was relative or absolute.
        File dir = new File(args.length > 0 ? args[0] : ".").getAbsoluteFile();
        settings_8i5r7axcgxxfr3filni5kr70q script = new settings_8i5r7axcgxxfr3filni5kr70q();
        SettingsInternal settings = createSettings(dir);
        run(settings, script);
        // This prints after run, so it shows the name the script set, not the directory name that
        // createSettings gives the root project.
        System.out.println(settings.getRootProject().getName());
        System.out.println(ScriptOriginUtil.getOriginClassIdentifier(script));
    }

    // Creates a real Gradle build for dir and its settings, with dir/settings.gradle as their script.
    public static SettingsInternal createSettings(File dir) {
        GradleInternal gradle = (GradleInternal) ProjectBuilder.builder().withProjectDir(dir).build().getGradle();
        ServiceRegistry services = gradle.getServices();
        ScriptSource source = new TextResourceScriptSource(UriTextResource.from("settings file", new File(dir, "settings.gradle"), services.get(FileResolver.class)));
        return new SettingsFactory(services.get(Instantiator.class), services, services.get(ScriptHandlerFactory.class))
                .createSettings(gradle, dir, source, services.get(GradleProperties.class), gradle.getStartParameter(), gradle.getClassLoaderScope()).getSettings();
    }

    // Hands the settings to the script and runs it, as Gradle does.
    public static Object run(SettingsInternal settings, settings_8i5r7axcgxxfr3filni5kr70q script) {
        // The script source comes from the settings, so it is the dir/settings.gradle source built
        // in createSettings.
        script.setScriptSource(settings.getSettingsScript());
        script.init(settings, settings.getServices());
        // The script's result is handed back to the caller, and the test expects it to equal the
        // new root project name.
        return script.run();
    }
}
