package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.smart_id.R;

/**
 * Binding for the instruction_view layout, which is merged into the instruction view itself.
 */
public final class InstructionViewBinding {
    public final TextView title;
    public final TextView topTip;
    /**
     * The secondary instruction line under the top tip.
     */
    public final TextView secondaryTip;
    public final TextView bottomTip;
    public final View animationBackground;
    public final FrameLayout animationContainer;
    public final ImageView instructionImage;
    public final VideoView instructionVideo;
    public final TextView replayButton;
    public final TextView helpButton;
    public final Button skipButton;
    public final StartReadingBar startReadingBar;

    private InstructionViewBinding(ViewGroup root) {
        this.title = root.findViewById(R.id.title);
        this.topTip = root.findViewById(R.id.topTip);
        this.secondaryTip = root.findViewById(R.id.secondaryTip);
        this.bottomTip = root.findViewById(R.id.bottomTip);
        this.animationBackground = root.findViewById(R.id.animationBackground);
        this.animationContainer = root.findViewById(R.id.animationContainer);
        this.instructionImage = root.findViewById(R.id.instructionImage);
        this.instructionVideo = root.findViewById(R.id.instructionVideo);
        this.replayButton = root.findViewById(R.id.replayButton);
        this.helpButton = root.findViewById(R.id.helpButton);
        this.skipButton = root.findViewById(R.id.skipButton);
        this.startReadingBar = new StartReadingBar(root.findViewById(R.id.startReadingBar));
    }

    public static InstructionViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.instruction_view, parent);
        return new InstructionViewBinding(parent);
    }

    /**
     * The bar with the start-reading button (its label and progress indicator are the children
     * that ReadIDViewDecorator styles).
     */
    public static final class StartReadingBar {
        public final View root;
        public final View startReadingButton;

        StartReadingBar(View root) {
            this.root = root;
            this.startReadingButton = root.findViewById(R.id.animationStartReading);
        }
    }
}
