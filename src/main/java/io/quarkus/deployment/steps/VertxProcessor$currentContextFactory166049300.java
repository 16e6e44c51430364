/*
 * Asks VertxEventBusConsumerRecorder for its current-context factory and stores the result in the
 * startup context under "proxykey27" for later tasks to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

public class VertxProcessor$currentContextFactory166049300 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      // This recorder takes no constructor arguments, unlike VertxHttpRecorder, which needs
      // build-time and runtime configuration.
      VertxEventBusConsumerRecorder recorder = new VertxEventBusConsumerRecorder();
      Object contextFactory = recorder.currentContextFactory();
      context.putValue("proxykey27", contextFactory);
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
