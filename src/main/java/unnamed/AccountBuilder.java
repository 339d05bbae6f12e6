/*
 * ExecutorService that forwards every service method to the executor returned by delegate(), which
 * subclasses supply. Apart from execute, close and forwardingTarget, every method is final, so a
 * subclass can change only how tasks are run through execute and how the service is closed. close
 * hands this wrapper, not the delegate, to BaseResultPageFragment.closeExecutor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AccountBuilder extends registerBackgroundMessageHandler implements ExecutorService, AutoCloseable {
   @Override
   public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate().awaitTermination(timeout, unit);
   }

   /**
    * Called once per forwarded call, so shutdown and termination state are consistent only if it
    * returns the same executor each time.
    */
   protected abstract ExecutorService delegate();

   /**
    * Left overridable, unlike the submit and invokeAll methods, which go straight to the delegate
    * and bypass any override here.
    */
   @Override
   public void execute(Runnable command) {
      this.delegate().execute(command);
   }

   @Override
   public final List invokeAll(Collection tasks) throws InterruptedException {
      return this.delegate().invokeAll(tasks);
   }

   @Override
   public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate().invokeAll(tasks, timeout, unit);
   }

   @Override
   public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
      return this.delegate().invokeAny(tasks);
   }

   @Override
   public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.delegate().invokeAny(tasks, timeout, unit);
   }

   @Override
   public final boolean isShutdown() {
      return this.delegate().isShutdown();
   }

   @Override
   public final boolean isTerminated() {
      return this.delegate().isTerminated();
   }

   @Override
   public final void shutdown() {
      this.delegate().shutdown();
   }

   @Override
   public final List shutdownNow() {
      return this.delegate().shutdownNow();
   }

   @Override
   public final Future submit(Runnable task) {
      return this.delegate().submit(task);
   }

   @Override
   public final Future submit(Runnable task, Object result) {
      return this.delegate().submit(task, result);
   }

   @Override
   public final Future submit(Callable task) {
      return this.delegate().submit(task);
   }

   @Override
   protected Object forwardingTarget() {
      throw null;
   }

   @Override
   public void close() {
      // Any call that closeExecutor makes on this service passes through the forwarding methods
      // above.
      BaseResultPageFragment.closeExecutor(this);
   }
}
