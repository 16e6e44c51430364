/*
 * Third startup step: takes the container the previous step stored and publishes a bean container
 * built from it, with no listeners attached.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

/**
 * Wraps the container stored under proxykey89 in the bean container that finalizeRouter reads as proxykey90.
 */
public class ArcProcessor$notifyBeanContainerListeners1304312071 implements StartupTask
{
   @Override
   public void deploy(StartupContext context)
   {
      context.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
      this.deploy_0(context, $quarkus$createArray());
   }

   public void deploy_0(StartupContext context, Object[] results)
   {
      ArcRecorder recorder = new ArcRecorder();
      // initializeContainer stores proxykey89 and runs just before this step; this step must stay
      // after it in ApplicationImpl's list.
      Object container = context.getValue("proxykey89");
      try
      {
         // The fresh, empty ArrayList means no bean container listeners are passed in.
         context.putValue("proxykey90", recorder.initBeanContainer((ArcContainer) container, new ArrayList()));
      }
      catch (Exception e)
      {
         // Same wrapping as the other steps, so doStart's RuntimeException handler closes the
         // context.
         throw new RuntimeException(e);
      }
   }

   public Object[] $quarkus$createArray()
   {
      Object[] array = new Object[0];
      return array;
   }
}
