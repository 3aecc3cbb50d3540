package be.talrotra.man;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
