/*
 * Sets the root project's name to "RideX" from a Gradle settings script, reaching the root project
 * through a Groovy call site. Call sites are built on first need, passed through Gradle's
 * instrumentation and held in a soft reference, so they are rebuilt if the garbage collector
 * clears them. The constructor builds them at once, and the ScriptOrigin getters report two fixed
 * strings.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.SettingsScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public class settings_8i5r7axcgxxfr3filni5kr70q extends SettingsScript implements ScriptOrigin {
    /**
     * Both constants are only read through the ScriptOrigin getters below.
     */
    private static final String contentHash = "55bb62ac7e85657b1c16875cb03d4c20";
    private static final String originalClassName = "_BuildScript_";

    public String getOriginalClassName() {
        return originalClassName;
    }

    public String getContentHash() {
        return contentHash;
    }

    public Object run() {
        // Sets the root project's name
        String projectName = "RideX";
        try {
            // Reads rootProject through call site 0, then assigns the name string to its "name"
            // property; the null is the sender class.
            ScriptBytecodeAdapter.setProperty(projectName, null, getCallSiteArray()[0].callGroovyObjectGetProperty(this), "name");
        } catch (Throwable t) {
            // Any failure, checked or not, leaves run as an unchecked exception.
            throw UncheckedException.throwAsUncheckedException(t);
        }
        return projectName;
    }

    
    /**
     * May be cleared under memory pressure; getCallSiteArray then rebuilds it.
     */
    private static SoftReference $callSiteArray;
    private static void $createCallSiteArray_1(String[] array) {
        // Index 0 must match the getCallSiteArray()[0] lookup in run.
        array[0] = "rootProject";
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[1];
        $createCallSiteArray_1(stringArray);
        return new CallSiteArray(settings_8i5r7axcgxxfr3filni5kr70q.class, stringArray);
    }

    private static CallSite[] getCallSiteArray() {
        CallSiteArray callSiteArray;
        // Rebuilds when the array was never made or the soft reference has been cleared.
        if ($callSiteArray == null || (callSiteArray = (CallSiteArray) $callSiteArray.get()) == null) {
            callSiteArray = $instrumentedCallSiteArray();
            $callSiteArray = new SoftReference(callSiteArray);
        }
        return callSiteArray.array;
    }

    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray callSiteArray = $createCallSiteArray();
        Instrumented.groovyCallSites(callSiteArray);
        return callSiteArray;
    }

    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    protected MetaClass $getStaticMetaClass() {
        // Subclasses get their own metaclass; only this exact class uses the cached ClassInfo.
        if (getClass() != settings_8i5r7axcgxxfr3filni5kr70q.class) return ScriptBytecodeAdapter.initMetaClass(this);
        ClassInfo localClassInfo = $staticClassInfo;
        if (localClassInfo == null) {
            localClassInfo = ClassInfo.getClassInfo(getClass());
            $staticClassInfo = localClassInfo;
        }
        return localClassInfo.getMetaClass();
    }

    public settings_8i5r7axcgxxfr3filni5kr70q() {
        // Builds the call-site cache before run is first called.
        getCallSiteArray();
    }
}
