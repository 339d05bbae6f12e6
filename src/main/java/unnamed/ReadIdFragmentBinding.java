/*
 * Inflates the layout named in inflate and binds its views into typed holders: an
 * AnimationLayoutBinding for the animation child and an NfcLayoutBinding for the nfc child, both
 * kept with the root ViewSwitcher. inflate looks up each required child in a fixed order with
 * ViewLookup.findChild and stops at the first null result, throwing a NullPointerException whose
 * message names that child's resource. The variables rootId and n hold the ID of the view being
 * looked up, so each failure path can report it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ui.ContentLayout;
import ui.InstructionView;
import ui.TitleTextView;

public final class ReadIdFragmentBinding
{
    public final ViewSwitcher rootView;
    /**
     * Binding over the animation child, built from that child as a ContentLayout and its
     * instructionView.
     */
    public final AnimationLayoutBinding nfcCard;
    /**
     * Binding over the nfc child, built from the twelve views and sub-bindings found under it.
     */
    public final NfcLayoutBinding nfcReader;
    public final ViewSwitcher switcher;

    /**
     * Private, so instances come only from inflate; there rootView and switcher receive the same
     * ViewSwitcher.
     */
    private ReadIdFragmentBinding(final ViewSwitcher rootView, final AnimationLayoutBinding nfcCard, final NfcLayoutBinding nfcReader, final ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.nfcCard = nfcCard;
        this.nfcReader = nfcReader;
        this.switcher = viewSwitcher;
    }

    public static ReadIdFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // With attachToRoot false, viewGroup only supplies layout parameters, and the caller must
        // add the returned root itself.
        final View inflate = layoutInflater.inflate(com.smart_id.R.layout.readid_fragment_nfc, viewGroup, false);
        // Top-level ID reported if the final throw is reached; it starts at animation and becomes
        // nfc once the animation subtree has been bound.
        int rootId = com.smart_id.R.id.animation;
        final View animationView = ViewLookup.findChild(inflate, com.smart_id.R.id.animation);
        // Leaving this block, whether animationView is null or by the break, leads to the final
        // throw, which reports rootId.
        rootCheck: {
            if (animationView != null) {
                // n starts at header, so a missing header in either subtree is reported under that
                // ID without being reassigned.
                int n = com.smart_id.R.id.header;
                final View headerView = ViewLookup.findChild(animationView, com.smart_id.R.id.header);
                if (headerView != null) {
                    if (headerView == null) {
                        throw new NullPointerException("rootView");
                    }
                    // The header must be a FrameLayout; a view of another type throws
                    // ClassCastException rather than the missing-view exception, and the same
                    // holds for every cast below.
                    new HeaderBinding((FrameLayout)headerView);
                    final InstructionView instructionView = (InstructionView)ViewLookup.findChild(animationView, com.smart_id.R.id.instructionView);
                    if (instructionView != null) {
                        // The animation child itself becomes the ContentLayout root of its
                        // binding; only after this does the lookup move on to the nfc child of the
                        // inflated root.
                        final AnimationLayoutBinding animationLayoutBinding = new AnimationLayoutBinding((ContentLayout)animationView, instructionView);
                        final View nfcView = ViewLookup.findChild(inflate, com.smart_id.R.id.nfc);
                        if (nfcView != null) {
                            // Children of nfc are searched within nfcView, not the whole tree, so
                            // IDs such as header that also occur under animation resolve to this
                            // subtree's view.
                            final ContentLayout buttons = (ContentLayout)ViewLookup.findChild(nfcView, com.smart_id.R.id.buttons);
                            if (buttons != null) {
                                final View nfcHeaderView = ViewLookup.findChild(nfcView, com.smart_id.R.id.header);
                                if (nfcHeaderView != null) {
                                    if (nfcHeaderView == null) {
                                        throw new NullPointerException("rootView");
                                    }
                                    new HeaderBinding((FrameLayout)nfcHeaderView);
                                    // From here n is set to each ID just before its lookup; a null
                                    // result skips all the remaining nested ifs down to the
                                    // nfc-level throw, with n still holding that ID. Example: if
                                    // help is found but ivSuccess is missing, n equals ivSuccess
                                    // and the message names that resource.
                                    n = com.smart_id.R.id.help;
                                    final TextView view = (TextView)ViewLookup.findChild(nfcView, com.smart_id.R.id.help);
                                    if (view != null) {
                                        n = com.smart_id.R.id.ivSuccess;
                                        final ImageView imageView = (ImageView)ViewLookup.findChild(nfcView, com.smart_id.R.id.ivSuccess);
                                        if (imageView != null) {
                                            n = com.smart_id.R.id.nfcSkipReading;
                                            final Button button = (Button)ViewLookup.findChild(nfcView, com.smart_id.R.id.nfcSkipReading);
                                            if (button != null) {
                                                n = com.smart_id.R.id.nfcStartReading;
                                                final View startReadingView = ViewLookup.findChild(nfcView, com.smart_id.R.id.nfcStartReading);
                                                if (startReadingView != null) {
                                                    // nfcStartReading is bound through
                                                    // StartReadingBinding.bind rather than built from
                                                    // views found here.
                                                    final StartReadingBinding startReading = StartReadingBinding.bind(startReadingView);
                                                    n = com.smart_id.R.id.pbReadProgress;
                                                    final ProgressBar progressBar = (ProgressBar)ViewLookup.findChild(nfcView, com.smart_id.R.id.pbReadProgress);
                                                    if (progressBar != null) {
                                                        n = com.smart_id.R.id.progressBar;
                                                        final View progressView = ViewLookup.findChild(nfcView, com.smart_id.R.id.progressBar);
                                                        if (progressView != null) {
                                                            if (progressView == null) {
                                                                throw new NullPointerException("rootView");
                                                            }
                                                            // The progressBar view must itself be a ProgressBar;
                                                            // the same view is passed as both constructor
                                                            // arguments.
                                                            final ProgressBarBinding progressBarBinding = new ProgressBarBinding((ProgressBar)progressView, (ProgressBar)progressView);
                                                            n = com.smart_id.R.id.scrollView;
                                                            final ScrollView scrollView = (ScrollView)ViewLookup.findChild(nfcView, com.smart_id.R.id.scrollView);
                                                            if (scrollView != null) {
                                                                n = com.smart_id.R.id.tvError;
                                                                final TextView textView = (TextView)ViewLookup.findChild(nfcView, com.smart_id.R.id.tvError);
                                                                if (textView != null) {
                                                                    n = com.smart_id.R.id.tvInstruction;
                                                                    final TextView textView2 = (TextView)ViewLookup.findChild(nfcView, com.smart_id.R.id.tvInstruction);
                                                                    if (textView2 != null) {
                                                                        n = com.smart_id.R.id.tvReadProgress;
                                                                        final TextView textView3 = (TextView)ViewLookup.findChild(nfcView, com.smart_id.R.id.tvReadProgress);
                                                                        if (textView3 != null) {
                                                                            n = com.smart_id.R.id.tvReadProgressAccessibility;
                                                                            final TextView textView4 = (TextView)ViewLookup.findChild(nfcView, com.smart_id.R.id.tvReadProgressAccessibility);
                                                                            if (textView4 != null) {
                                                                                n = com.smart_id.R.id.tvTitle;
                                                                                final TitleTextView titleView = (TitleTextView)ViewLookup.findChild(nfcView, com.smart_id.R.id.tvTitle);
                                                                                if (titleView != null) {
                                                                                    // The nfc child becomes the ContentLayout root,
                                                                                    // followed by the eleven pieces found under it, in
                                                                                    // lookup order.
                                                                                    final NfcLayoutBinding nfcLayoutBinding = new NfcLayoutBinding((ContentLayout)nfcView, view, imageView, button, startReading, progressBar, progressBarBinding, textView, textView2, textView3, textView4, titleView);
                                                                                    // The inflated root must be a ViewSwitcher; it is
                                                                                    // stored as both rootView and switcher.
                                                                                    final ViewSwitcher viewSwitcher = (ViewSwitcher)inflate;
                                                                                    return new ReadIdFragmentBinding(viewSwitcher, animationLayoutBinding, nfcLayoutBinding, viewSwitcher);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                // Only a missing buttons view needs n set here, because n still
                                // held header at that point.
                                n = com.smart_id.R.id.buttons;
                            }
                            // Reached when any required nfc child is missing; getResourceName
                            // turns n into the resource name appended to the fixed prefix.
                            throw new NullPointerException("Missing required view with ID: ".concat(nfcView.getResources().getResourceName(n)));
                        }
                        // The nfc child itself is missing: switch the reported ID and break out to
                        // the final throw.
                        rootId = com.smart_id.R.id.nfc;
                        break rootCheck;
                    }
                    n = com.smart_id.R.id.instructionView;
                }
                // Reached when header or instructionView is missing under animation; the name is
                // resolved through animationView's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(animationView.getResources().getResourceName(n)));
            }
        }
        // Reached when animation is missing, with rootId unchanged, or when nfc is missing, with
        // rootId reassigned.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(rootId)));
    }
}
