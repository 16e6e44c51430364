/*
 * Startup step that reads nothing from the context and publishes one value, so it only has to run
 * before any step that reads proxykey62.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Optional;

/**
 * Stores the JacksonSupport supplier, with no naming strategy, under proxykey62.
 */
public class JacksonProcessor$jacksonSupport1959914842 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      JacksonSupportRecorder recorder = new JacksonSupportRecorder();
      // The empty Optional is the only input, so the stored value depends on the recorder alone.
      context.putValue("proxykey62", recorder.supplier(Optional.empty()));
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
