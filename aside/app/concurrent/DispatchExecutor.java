/*
 * Executor whose dispatch is fixed by mode. Mode 1 starts a new thread per command and mode 2
 * posts the command to the main handler. Mode 0 and any other value run it inline on the caller's
 * thread.
 */
package app.concurrent;

import handlers.MainHandler;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
   public static volatile DispatchExecutor instance;
   public final int mode;

   public DispatchExecutor(int mode) {
      super();
      this.mode = mode;
   }

   @Override
   public final void execute(Runnable command) {
      switch (this.mode) {
         case 0:
            command.run();
            return;
         case 1:
            (new Thread(command)).start();
            return;
         case 2:
            MainHandler.get().post(command);
            return;
         default:
            command.run();
      }
   }
}
