package unnamed;

public final class AccessibilityNodeProviderCompat implements Runnable {
    @Override
    public final void run() {}
}
