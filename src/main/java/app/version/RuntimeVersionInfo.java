package app.version;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class RuntimeVersionInfo {
    @Nullable
    public static String getRuntimeVersion() {
        // Returns null instead of failing when KotlinVersion cannot be loaded at runtime.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
