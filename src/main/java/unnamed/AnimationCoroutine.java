/*
 * Advances a four-step animation cycle by one step and counts how many times it has run, as a
 * two-argument suspend lambda from kotlin. invoke builds a fresh copy through create and runs
 * invokeSuspend on it. invokeSuspend reads the current step from animationState and writes the
 * next step to stepState. Each run adds one to the shared counter in repeatCountState, whether or
 * not the step moved.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimationCoroutine extends logNFCDeviceOrientationOnTagFoundlambda0 implements Function2 {
    private setRecyclerListener animationState;
    /**
     * Number of full passes through the steps to allow; -1 removes the limit.
     */
    private int repeatLimit;
    private toCircleFast repeatCountState;
    private toCircleFast stepState;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The coroutine state p1 is not used; only the completion p2 reaches the new instance.
        AnimationCoroutine create = (AnimationCoroutine) (Object) create((ReadIDViewModel) p1, (markNfcInstructionsUnderstood) p2);
        return create.invokeSuspend(Unit.INSTANCE);
    }
    public AnimationCoroutine(setRecyclerListener animationState,
                                               int repeatLimit, toCircleFast repeatCountState,
                                               toCircleFast stepState,
                                               markNfcInstructionsUnderstood completion) {
        // The 2 is the lambda's arity, matching the two arguments of invoke.
        super(2, completion);
        this.animationState = animationState;
        this.repeatLimit = repeatLimit;
        this.repeatCountState = repeatCountState;
        this.stepState = stepState;
    }

        @Override
        public final markNfcInstructionsUnderstood create(Object p1, markNfcInstructionsUnderstood p2){
            // Copies the captured states and limit so every run works on the same shared state
            // objects.
            return new AnimationCoroutine(
                    this.animationState,
                    this.repeatLimit,
                    this.repeatCountState,
                    this.stepState,
                    p2
            );
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM coroutineSingletons = r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED;
            // Rethrows if the incoming result is a failure before any state is read.
            ResultKt.throwOnFailure($result);

            // Reference comparison of the two values read from animationState; the step only
            // advances when they are the same object.
            if (animationState.a() == animationState.j()) {
                isUserRecoverableError countState = this.repeatCountState;
                float instructionValue = com.pelmelin.mrz.composables.VIZAnimationInstructionKt.c;

                int animationRepeatCount = ((Number) countState.c()).intValue();
                // If the entries are the four steps in the switch and repeatLimit is 2, stepping
                // continues while the count is below 8 and stops from the ninth run on.
                int entriesSize = AnimationStep.getEntries().size();
                // A repeat limit of -1 keeps the steps cycling without end.
                if (animationRepeatCount < entriesSize * repeatLimit || repeatLimit == -1) {
                    AnimationStep currentStep = (AnimationStep) animationState.a();
                    AnimationStep nextState;
                    switch (currentStep) {
                        case ANIMATE_TO_DOCUMENT:
                            nextState = AnimationStep.ANIMATE_HALF_WAY;
                            break;
                        case ANIMATE_HALF_WAY:
                            nextState = AnimationStep.ANIMATE_CHECKMARK;
                            break;
                        case ANIMATE_CHECKMARK:
                            nextState = AnimationStep.ANIMATION_RESET;
                            break;
                        case ANIMATION_RESET:
                            nextState = AnimationStep.ANIMATE_TO_DOCUMENT;
                            break;
                        default:
                            throw new setPages();
                    }
                    // The next step goes to stepState, not animationState, so the change shows up
                    // through that holder.
                    stepState.e(nextState);
                }
            }

            isUserRecoverableError countState = this.repeatCountState;
            float instructionValue = com.pelmelin.mrz.composables.VIZAnimationInstructionKt.c;
            int animationRepeatCount = ((Number) countState.c()).intValue();
            // Runs on every call, so the count also grows on runs that did not advance the step.
            repeatCountState.e(animationRepeatCount + 1);

            return Unit.INSTANCE;
        }

    }
