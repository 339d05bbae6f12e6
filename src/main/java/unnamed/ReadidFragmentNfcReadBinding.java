package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import views.NfcInstructionView;

/**
 * Binding for the readid_fragment_nfc_read layout of the NFC read screen: the switcher with the
 * animation child and the read layout child.
 */
public final class ReadidFragmentNfcReadBinding {
    private final ViewSwitcher rootView;
    public final ViewSwitcher viewSwitcher;
    public final AnimationLayout animationLayout;
    public final ReadLayout readLayout;

    private ReadidFragmentNfcReadBinding(ViewSwitcher rootView, AnimationLayout animationLayout, ReadLayout readLayout) {
        this.rootView = rootView;
        this.viewSwitcher = rootView;
        this.animationLayout = animationLayout;
        this.readLayout = readLayout;
    }

    public ViewSwitcher getRoot() {
        return rootView;
    }

    /** Inflates without attaching: the caller adds the root. A missing view fails with its name. */
    public static ReadidFragmentNfcReadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(com.smart_id.R.layout.readid_fragment_nfc_read, parent, false);
        View animation = find(root, com.smart_id.R.id.animationLayout);
        View read = find(root, com.smart_id.R.id.readLayout);
        return new ReadidFragmentNfcReadBinding((ViewSwitcher) root,
            new AnimationLayout((FrameLayout) animation, (NfcInstructionView) find(animation, com.smart_id.R.id.animationView)),
            new ReadLayout((RelativeLayout) read,
                (LinearLayout) find(read, com.smart_id.R.id.instructionContainer),
                (TextView) find(read, com.smart_id.R.id.instructionText),
                (ImageView) find(read, com.smart_id.R.id.successImage),
                (TextView) find(read, com.smart_id.R.id.errorText),
                (ProgressBar) find(read, com.smart_id.R.id.readProgressBar),
                (TextView) find(read, com.smart_id.R.id.statusText),
                (TextView) find(read, com.smart_id.R.id.percentageText),
                (TextView) find(read, com.smart_id.R.id.helpButton),
                (Button) find(read, com.smart_id.R.id.skipReadingButton),
                new StartReadingContainer((FrameLayout) find(read, com.smart_id.R.id.startReadingContainer),
                    (FrameLayout) find(read, com.smart_id.R.id.startReadingButton)),
                new ProgressContainer((FrameLayout) find(read, com.smart_id.R.id.progressContainer),
                    (ProgressBar) find(read, com.smart_id.R.id.progressBar))));
    }

    private static View find(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }

    public static final class AnimationLayout {
        public final FrameLayout root;
        public final NfcInstructionView animationView;

        AnimationLayout(FrameLayout root, NfcInstructionView animationView) {
            this.root = root;
            this.animationView = animationView;
        }
    }

    public static final class ReadLayout {
        public final RelativeLayout root;
        public final LinearLayout instructionContainer;
        public final TextView instructionText;
        public final ImageView successImage;
        public final TextView errorText;
        public final ProgressBar readProgressBar;
        public final TextView statusText;
        public final TextView percentageText;
        public final TextView helpButton;
        public final Button skipReadingButton;
        public final StartReadingContainer startReadingContainer;
        public final ProgressContainer progressContainer;

        ReadLayout(RelativeLayout root, LinearLayout instructionContainer, TextView instructionText, ImageView successImage,
                   TextView errorText, ProgressBar readProgressBar, TextView statusText, TextView percentageText,
                   TextView helpButton, Button skipReadingButton, StartReadingContainer startReadingContainer,
                   ProgressContainer progressContainer) {
            this.root = root;
            this.instructionContainer = instructionContainer;
            this.instructionText = instructionText;
            this.successImage = successImage;
            this.errorText = errorText;
            this.readProgressBar = readProgressBar;
            this.statusText = statusText;
            this.percentageText = percentageText;
            this.helpButton = helpButton;
            this.skipReadingButton = skipReadingButton;
            this.startReadingContainer = startReadingContainer;
            this.progressContainer = progressContainer;
        }
    }

    public static final class StartReadingContainer {
        public final FrameLayout root;
        public final FrameLayout startReadingButton;

        StartReadingContainer(FrameLayout root, FrameLayout startReadingButton) {
            this.root = root;
            this.startReadingButton = startReadingButton;
        }
    }

    public static final class ProgressContainer {
        public final FrameLayout root;
        public final ProgressBar progressBar;

        ProgressContainer(FrameLayout root, ProgressBar progressBar) {
            this.root = root;
            this.progressBar = progressBar;
        }
    }
}
