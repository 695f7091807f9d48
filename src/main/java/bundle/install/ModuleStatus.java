package bundle.install;

/**
 * States a module can be in.
 */
public enum ModuleStatus {
    /**
     * Passed, with an Integer, to the progress handler of BundleStateListener.
     */
    AVAILABLE,
    DOWNLOADING,
    SCHEDULED,
    ERROR,
    CANCELED
}
