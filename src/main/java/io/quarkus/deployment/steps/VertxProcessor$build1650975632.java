/*
 * Configures the Vert.x instance supplied under "proxykey40" through
 * VertxEventBusConsumerRecorder, passing empty consumer, codec and selector collections, NORMAL
 * launch mode and the shutdown context. It then force-starts the instance and stores the result
 * under "proxykey66". configureVertx is called before forceStart, and both use the supplier read
 * from the same key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build1650975632 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("VertxProcessor.build");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      VertxEventBusConsumerRecorder recorder = new VertxEventBusConsumerRecorder();
      // Both maps and the list below stay empty, so configureVertx registers no message consumers,
      // codecs or selector types.
      HashMap messageConsumerConfigurations = new HashMap();
      HashMap codecByClass = new HashMap();
      ArrayList selectorTypes = new ArrayList();
      Object vertx = context.getValue("proxykey40");
      LaunchMode launchMode = LaunchMode.valueOf("NORMAL");

      Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");

      recorder.configureVertx((Supplier) vertx, messageConsumerConfigurations,
              launchMode, (ShutdownContext) shutdownContext, codecByClass, selectorTypes);

      Object vertxSupplier = context.getValue("proxykey40");
      // The supplier is read from "proxykey40" a second time; it is the same entry passed to
      // configureVertx above.
      Object startedVertx = recorder.forceStart((Supplier) vertxSupplier);
      context.putValue("proxykey66", startedVertx);
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
