/*
 * Wraps values that earlier startup tasks stored in the shared StartupContext as ArcRecorder
 * functions and puts each one under a new proxykey. It then hands initRuntimeSupplierBeans a map
 * from synthetic bean identifier to function. Every input is read by key, so this task has to run
 * after the tasks that put those keys, such as proxykey35 from ThreadPoolSetup and proxykey40 to
 * proxykey42 from VertxCoreProcessor.build.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

	public SyntheticBeansProcessor$initRuntime975230615() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
		final Object[] array = this.$quarkus$createArray();
		this.deploy_0(context, array);
	}

	public void deploy_0(final StartupContext context, final Object[] array) {
		ArcRecorder arcRecorder = new ArcRecorder();
		// If the raw command-line arguments value is not a Supplier, this cast throws
		// ClassCastException before any bean is registered.
		context.putValue("proxykey73", arcRecorder.createFunction(
				(Supplier<?>) context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args")));
		// There is no cast here, so the call binds to the createFunction overload whose parameter
		// accepts a plain Object.
		context.putValue("proxykey74", arcRecorder.createFunction(context.getValue("proxykey35")));
		context.putValue("proxykey76",
				arcRecorder.createFunction((Supplier<?>) context.getValue("proxykey40")));
		context.putValue("proxykey77",
				arcRecorder.createFunction((Supplier<?>) context.getValue("proxykey42")));
		context.putValue("proxykey78",
				arcRecorder.createFunction((Supplier<?>) context.getValue("proxykey41")));
		context.putValue("proxykey79",
				arcRecorder.createFunction((Supplier<?>) context.getValue("proxykey45")));
		context.putValue("proxykey80",
				arcRecorder.createFunction((Supplier<?>) context.getValue("proxykey47")));
		// proxykey51 and proxykey52 are cast to RuntimeValue rather than Supplier, which selects
		// the other createFunction overload.
		context.putValue("proxykey81",
				arcRecorder.createFunction((RuntimeValue<?>) context.getValue("proxykey51")));
		context.putValue("proxykey82",
				arcRecorder.createFunction((RuntimeValue<?>) context.getValue("proxykey52")));
		context.putValue("proxykey83",
				arcRecorder.createFunction((Supplier<?>) context.getValue("proxykey69")));
		// Synthetic bean identifiers mapped to their creation functions
		Map beans = new HashMap();
		// Each lookup rereads a proxykey put above. For example, proxykey42, the boss supplier
		// from VertxCoreProcessor.build, was wrapped as proxykey77 and now creates this
		// EventLoopGroup bean. All ten keys differ, so no put overwrites another.
		Object value = context.getValue("proxykey77");
		beans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", value);
		value = context.getValue("proxykey80");
		beans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", value);
		value = context.getValue("proxykey78");
		beans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", value);
		value = context.getValue("proxykey73");
		beans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", value);
		value = context.getValue("proxykey74");
		beans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
				value);
		value = context.getValue("proxykey81");
		beans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", value);
		value = context.getValue("proxykey79");
		beans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", value);
		value = context.getValue("proxykey83");
		beans.put(
				"io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4",
				value);
		value = context.getValue("proxykey82");
		beans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790",
				value);
		value = context.getValue("proxykey76");
		beans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", value);
		// This runs only after all ten entries are in the map, so the recorder receives the whole
		// set of runtime bean creators in one call.
		arcRecorder.initRuntimeSupplierBeans(beans);
	}

	public Object[] $quarkus$createArray() {
		final Object[] array = new Object[0];

		return array;
	}
}
