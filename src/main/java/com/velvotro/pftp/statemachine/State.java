package com.velvotro.pftp.statemachine;

/**
 * Base class for state machine states
 */
public abstract class State {

    /**
     * The machine that owns this state; changeState forwards to it so a state can only switch
     * through its own machine.
     */
    private final StateMachine mStateMachine;

    public State(final StateMachine stateMachine) {
        mStateMachine = stateMachine;
    }

    /**
     * Called when state is added to stack
     */
    public abstract void entry();

    /**
     * Called when state is removed from stack
     */
    public abstract void exit();

    /**
     * Get parent state class or null if root state
     *
     * @return null if root state, otherwise parent state class
     */
    protected abstract Class<? extends State> getParentStateClass();

    /**
     * Handle event
     *
     * @param eventFlag event
     * @return true if event handling was done, false if should be passed to parent
     */
    public abstract boolean handleEvent(final int eventFlag);

    /**
     * Update state machine's state
     *
     * @param stateClass new state class
     */
    protected void changeState(final Class<? extends State> stateClass) {
        mStateMachine.changeState(stateClass);
    }
}
