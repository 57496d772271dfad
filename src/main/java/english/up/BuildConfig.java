package english.up;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
