/*
 * Merges a list of transition listeners into one listener. An empty list gives a no-op listener, a
 * single listener is returned unchanged, and several are wrapped in a composite that forwards each
 * of its four events to every child in list order. The composite drops no-op listeners when it is
 * built, so nesting combined results adds no empty forwarding.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransitionListeners {

    // No listeners give a no-op one, a single listener is returned as is, several are wrapped.
    public static TransitionListener combine(List<TransitionListener> list) {
        // A null list throws NullPointerException here.
        if (list.isEmpty()) {
            return new NoOpListener();
        } else if (list.size() == 1) {
            // A lone listener is returned itself, without filtering, even when it is a
            // NoOpListener.
            return list.get(0);
        } else {
            return new CompositeListener(list);
        }
    }

    static final class NoOpListener extends TransitionListener {
        @Override
        public final void onTransitionStarted(int startId) { }

        @Override
        public final void onTransitionChange(int startId, TransitionProgress progress) { }

        @Override
        public final void onTransitionCompleted(int currentId, TransitionState nextState) { }

    }

    public static final class CompositeListener extends TransitionListener {

        public final List<TransitionListener> children;
        CompositeListener(List<TransitionListener> delegates) {
            // A fresh list is built, so later changes to the argument list do not affect
            // forwarding; filtering out two no-ops leaves it empty.
            children = new ArrayList<>();
            // No-op listeners are left out.
            for (TransitionListener delegate : delegates) {
                if (!(delegate instanceof NoOpListener)) {
                    children.add(delegate);
                }
            }
        }

        @Override
        public final void onTransitionStarted(int startId) {
            // Children run in order, and an exception from one skips the rest.
            for (TransitionListener child : children) {
                child.onTransitionStarted(startId);
            }
        }

        @Override
        public final void onTransitionCompleted(int currentId, TransitionState nextState) {
            for (TransitionListener child : children) {
                child.onTransitionCompleted(currentId, nextState);
            }
        }

        @Override
        public final void onTransitionChange(int startId, TransitionProgress progress) {
            for (TransitionListener child : children) {
                child.onTransitionChange(startId, progress);
            }
        }

        @Override
        public final void onTransitionTrigger(int triggerId) {
            for (TransitionListener child : children) {
                child.onTransitionTrigger(triggerId);
            }
        }
    }
}
