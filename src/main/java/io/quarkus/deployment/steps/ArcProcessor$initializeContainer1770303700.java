/*
 * Second startup step. It reads the shared shutdown context and proxykey27, then publishes the
 * started container under proxykey89 for the steps that follow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Starts the ArC container with the context factory stored under proxykey27 and stores it under proxykey89.
 */
public class ArcProcessor$initializeContainer1770303700 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      // Records the step name on the shared context before any of its work runs.
      context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      ArcRecorder recorder = new ArcRecorder();
      Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
      // In ApplicationImpl's list only VertxProcessor.currentContextFactory runs before this step,
      // so proxykey27 must already hold the factory by then.
      Object contextFactory = context.getValue("proxykey27");
      try
      {
         context.putValue("proxykey89", recorder.initContainer((ShutdownContext) shutdownContext,
                 (RuntimeValue) contextFactory, false));
      }
      catch (Exception e)
      {
         // Wrapping checked exceptions lets ApplicationImpl.doStart, which catches
         // RuntimeException, close the context and rethrow.
         throw new RuntimeException(e);
      }
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
