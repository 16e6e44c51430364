/*
 * Startup step that reads the Vert.x configuration mapping from the global configuration and
 * publishes the recorder's event loop thread calculation.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Stores the I/O thread count supplier that openSocket reads as proxykey32.
 */
public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      VertxCoreRecorder recorder = new VertxCoreRecorder();
      // The cast relies on the global config being a SmallRyeConfig; Config.readConfig builds one
      // and passes it to QuarkusConfigFactory.setConfig.
      SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
      // The prefix must match the one readConfig passes to withMapping for VertxConfiguration,
      // which is also quarkus.vertx.
      VertxConfiguration configMapping = config.getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
      // The calculation is stored under proxykey32 rather than used here.
      context.putValue("proxykey32", recorder.calculateEventLoopThreads(configMapping));
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
