package app.version;

import e.o0_2;

import tj.z_2;

public final class RuntimeVersionInfo {
    @o0_2
    public static String getRuntimeVersion() {
        // Returns null instead of failing when the class behind c2 cannot be loaded at runtime.
        try {
            return z_2.c2.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
