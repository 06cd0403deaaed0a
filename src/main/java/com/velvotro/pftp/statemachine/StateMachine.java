/*
 * Hierarchical machine that keeps the active states in a list, with the innermost state at index 0
 * and its ancestors after it. start must run first to build and enter the chain. changeState then
 * replaces only the part below the nearest shared ancestor, and dispatchEvent offers events to the
 * states from the inside outward.
 */
package com.velvotro.pftp.statemachine;

import fi.velvotro.polarflow.core.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hierarchical state machine implementation.
 */
public abstract class StateMachine {

    private final ArrayList<State> states = new ArrayList<>();
    private final Class<? extends State> initialStateClass;

    public StateMachine(final Class<? extends State> initialStateClass) {
        this.initialStateClass = initialStateClass;
    }

    private State createState(final Class<? extends State> stateClass) {
        if (stateClass == null) {
            return null;
        }

        State state = null;

        try {
            // getConstructor matches parameter types exactly, so each state needs a public
            // constructor taking this machine's runtime class; any failure is logged and gives
            // null.
            final Constructor<? extends State> constructor = stateClass.getConstructor(StateMachine.this.getClass());
            state = constructor.newInstance(StateMachine.this);
        } catch (final Exception e) {
            Logger.e("StateMachine", "Failed to get state instance", e);
        }

        return state;
    }

    private int indexOfState(final Class<? extends State> stateClass) {
        if (stateClass == null) {
            return -1;
        }

        for (int i = 0; i < states.size(); i++) {
            if (states.get(i).getClass() == stateClass) {
                return i;
            }
        }

        return -1;
    }

    protected void changeState(final Class<? extends State> stateClass) {
        final State currentState = currentState();

        if (currentState == null) {
            throw new IllegalStateException("Current state should not be null when changing state");
        }

        Logger.debug("StateMachine", currentState.getClass().getSimpleName() + " -> " + stateClass.getSimpleName());
        final ArrayList<State> newStates = new ArrayList<>();
        final State newState = createState(stateClass);
        newStates.add(newState);
        // Creates states upward until a parent is already on the stack or the root is reached. For
        // example, going from ForegroundIdling to ForegroundScanning finds Foreground at index 1
        // and creates only ForegroundScanning.
        Class<? extends State> parentStateClass = newState.getParentStateClass();
        int stateIndex = indexOfState(parentStateClass);
        while (parentStateClass != null && stateIndex < 0) {
            final State state = createState(parentStateClass);
            newStates.add(state);
            parentStateClass = state.getParentStateClass();
            stateIndex = indexOfState(parentStateClass);
        }

        State parentState = null;

        if (stateIndex >= 0) {
            parentState = states.get(stateIndex);
        }

        final Iterator<State> stateIterator = states.iterator();

        while (stateIterator.hasNext()) {
            final State state = stateIterator.next();

            // Exits states from the innermost outward until it reaches the shared ancestor; with
            // no shared ancestor the whole stack is exited.
            if (parentState == state) {
                break;
            }

            stateIterator.remove();
            state.exit();
        }

        // Enters the new chain outermost first, pushing each state to the front so the target ends
        // up at index 0.
        for (int i = newStates.size() - 1; i >= 0; i--) {
            final State state = newStates.get(i);
            state.entry();
            states.add(0, state);
        }
    }

    public void dispatchEvent(final int eventFlag) {
        for (final State state : states) {
            // Stops at the first state that returns true; if no state does, the event is dropped.
            if (state.handleEvent(eventFlag)) {
                break;
            }
        }
    }

    State currentState() {
        return states.size() > 0 ? states.get(0) : null;
    }

    protected void start() {
        State state = createState(initialStateClass);

        while (state != null) {
            states.add(state);
            state = createState(state.getParentStateClass());
        }

        for (int i = states.size() - 1; i >= 0; i--) {
            states.get(i).entry();
        }
    }
}
