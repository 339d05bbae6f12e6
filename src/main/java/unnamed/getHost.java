/*
 * Runnable that, when run, runs ifTrue or ifFalse depending on the enabled flag of the held
 * getExitTransition.
 */
package unnamed;

public final class getHost implements Runnable {
  public final getExitTransition condition;
  public final Runnable ifTrue;

  public final Runnable ifFalse;

  @Override
  public final void run() {

    getExitTransition lastResult = condition;
    Runnable ifTrue = this.ifTrue;
    Runnable ifFalse =  this.ifFalse;

    // The flag is read at each run, not at construction, so later changes to the same object
    // affect which branch runs.
    if (lastResult.enabled) ifTrue.run(); else ifFalse.run();

  }

  public getHost(getExitTransition condition, Runnable ifTrue, Runnable ifFalse) {
    this.condition = condition;
    this.ifTrue = ifTrue;
    this.ifFalse = ifFalse;
  }
}
