/*
 * Startup step that sets up virtual threads from Config.VirtualThreadsConfig in normal launch
 * mode, then publishes the recorder's current supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.virtual.threads.VirtualThreadsRecorder;

/**
 * Sets up the virtual thread executor and stores its supplier under proxykey45.
 */
public class VirtualThreadsProcessor$setup282338138 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      VirtualThreadsRecorder recorder = new VirtualThreadsRecorder();
      // This is the same shutdown context initializeContainer reads; it is stored under the
      // ShutdownContext class name, not a proxykey.
      Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
      LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
      // Needs Config.readConfig to have filled VirtualThreadsConfig first.
      recorder.setupVirtualThreads(Config.VirtualThreadsConfig, (ShutdownContext) shutdownContext, launchMode);
      // Read only after setupVirtualThreads has run with the config and shutdown context above.
      context.putValue("proxykey45", recorder.getCurrentSupplier());
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
