package unnamed;

import android.widget.ViewSwitcher;

/**
 * Immutable holder of a switcher, its two sub-bindings and a container, stored exactly as passed;
 * the constructor performs no null checks, and both ViewSwitcher fields may be the same view.
 */
public final class SwitcherBinding
{
    public final ViewSwitcher switcher;
    public final AnimationLayoutBinding nfcCard;
    public final NfcInfoBinding nfcInfo;
    public final ViewSwitcher container;

    public SwitcherBinding(final ViewSwitcher switcher, final AnimationLayoutBinding nfcCard, final NfcInfoBinding nfcInfo, final ViewSwitcher container) {
        this.switcher = switcher;
        this.nfcCard = nfcCard;
        this.nfcInfo = nfcInfo;
        this.container = container;
    }
}
