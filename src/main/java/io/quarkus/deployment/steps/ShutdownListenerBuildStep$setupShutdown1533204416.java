/*
 * Startup step near the end of ApplicationImpl's list. It must follow finalizeRouter, whose filter
 * it reads, and gives that one listener to a recorder set up from Config.ShutdownConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.List;

/**
 * Hands the graceful shutdown filter that finalizeRouter stores under proxykey95 to the shutdown recorder.
 */
public class ShutdownListenerBuildStep$setupShutdown1533204416 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      // Config.ShutdownConfig is filled by readConfig at the start of doStart.
      ShutdownRecorder recorder = new ShutdownRecorder(Config.ShutdownConfig);
      Object filter = context.getValue("proxykey95");
      // List.of throws NullPointerException if proxykey95 holds null, and the cast fails if the
      // value is not a ShutdownListener; the list has exactly one entry.
      recorder.setListeners(List.of((ShutdownListener) filter), false);
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
