/*
 * Startup step that reads one key and writes one, so it must run after whichever step stores
 * proxykey35.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

/**
 * Stores the managed executor supplier, built on the executor under proxykey35, under proxykey47.
 */
public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
      Object executor = context.getValue("proxykey35");
      // The cast throws ClassCastException if proxykey35 holds anything other than an
      // ExecutorService.
      context.putValue("proxykey47", recorder.initializeManagedExecutor((ExecutorService) executor));
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
