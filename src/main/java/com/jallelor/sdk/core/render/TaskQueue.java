/*
 * Appends tasks to a public ArrayList and steps static counters on each add.
 */
package com.jallelor.sdk.core.render;

import java.util.ArrayList;

public final class TaskQueue {
    // Counters updated on every call and checked for parity.
    private static int guardState = 1;
    private static int checkState;
    public final ArrayList<Task> tasks = new ArrayList<>();

    /**
     * sum is check + 43, so checkState 0 gives 43, which is odd, and the task is appended
     * normally; an even sum appends it, then throws ArithmeticException.
     */
    public final void add(Task task) {
        int check = checkState;
        int common = check & 0x2b;
        int combined = check ^ 0x2b | common;
        int sum = (common ^ combined) + ((combined & common) << 1);
        guardState = sum % 128;
        if (sum % 2 == 0) {
            this.tasks.add(task);
            throw new ArithmeticException();
        }
        this.tasks.add(task);
        int next = checkState;
        int nextCommon = next & 0x27;
        int nextCombined = next ^ 0x27 | nextCommon;
        guardState = ((nextCommon ^ nextCombined) + ((nextCombined & nextCommon) << 1)) % 128;
    }
}
