/*
 * Startup step with no inputs from the context. It asks the Vert.x core recorder for a thread
 * factory in normal launch mode and runs ahead of ThreadPoolSetup.createExecutor in
 * ApplicationImpl's list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Stores the worker thread factory that ThreadPoolSetup.createExecutor reads as proxykey11.
 */
public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      VertxCoreRecorder recorder = new VertxCoreRecorder();
      // valueOf("NORMAL") yields the same constant as LaunchMode.NORMAL; an unknown name would
      // throw IllegalArgumentException.
      LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
      // Config.readConfig also builds its configuration with LaunchMode.NORMAL, so the two agree.
      context.putValue("proxykey11", recorder.createThreadFactory(launchMode));
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
