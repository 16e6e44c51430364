/*
 * Registers two synthetic beans from values the context already holds. It wraps the RuntimeValue
 * at proxykey55 and the Supplier at proxykey62 with ArcRecorder.createFunction and stores them as
 * proxykey71 and proxykey75. It then maps bean identifiers to them and passes the map to
 * initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

	public SyntheticBeansProcessor$initStatic1190120725() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
		final Object[] array = this.$quarkus$createArray();
		this.deploy_0(context, array);
	}

	public void deploy_0(final StartupContext context, final Object[] array) {
		ArcRecorder arcRecorder = new ArcRecorder();
		context.putValue("proxykey71",
				arcRecorder.createFunction((RuntimeValue<?>) context.getValue("proxykey55")));
		context.putValue("proxykey75",
				arcRecorder.createFunction((Supplier<?>) context.getValue("proxykey62")));
		// Synthetic bean identifiers mapped to their creation functions
		Map beans = new HashMap();
		// proxykey71 goes to the java_lang_Object identifier and proxykey75 to the JacksonSupport
		// identifier. Both are read back from the context right after being put.
		Object value = context.getValue("proxykey71");
		beans.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", value);
		value = context.getValue("proxykey75");
		beans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da",
				value);
		arcRecorder.initStaticSupplierBeans(beans);
	}

	public Object[] $quarkus$createArray() {
		final Object[] array = new Object[0];

		return array;
	}
}
