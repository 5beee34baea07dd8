/*
 * Builds a Robolectric Android sandbox by hand and runs LaunchBody.run inside it from a plain
 * main, printing the returned text. Configuration is resolved from LaunchBody's run method as if
 * it were a test, and that one configuration drives the SDK choice, the instrumentation builder,
 * the sandbox modes and the class handler. The sandbox must get its modes, configuration registry,
 * shadow map and class handler before anything runs on its main thread. On that thread the
 * application state is set up, the body runs, and teardown and reset follow in a finally block
 * before shutdown.
 */
package com.prirara.numerossorte;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AndroidSdkShadowMatcher;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.interceptors.AndroidInterceptors;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.DefaultManifestFactory;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.ClassHandler;
import org.robolectric.internal.bytecode.ClassHandlerBuilder;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowMap;
import org.robolectric.internal.bytecode.ShadowProviders;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.plugins.SdkCollection;
import org.robolectric.util.inject.Injector;

/**
 * Plain main(): launches the activity in a Robolectric sandbox without JUnit (mirrors what
 * RobolectricTestRunner does per test, using org.robolectric.internal APIs of 4.18.1).
 */
public final class Launcher {
  public static void main(String[] args) throws Throwable {
    Injector injector =
        new Injector.Builder().bind(Properties.class, System.getProperties()).build();

    // Same config resolution as a test: robolectric.properties (sdk=35), defaults for modes.
    Method entry = LaunchBody.class.getMethod("run");
    // run stands in for a test method, so class annotations such as the NATIVE graphics mode on
    // LaunchBody are picked up here.
    Configuration cfg =
        injector.getInstance(ConfigurationStrategy.class).getConfig(LaunchBody.class, entry);
    Config config = cfg.get(Config.class);
    // Takes the first SDK listed; an empty sdk array would throw ArrayIndexOutOfBoundsException.
    Sdk sdk = injector.getInstance(SdkCollection.class).getSdk(config.sdk()[0]);

    Interceptors interceptors = new Interceptors(AndroidInterceptors.all());
    ShadowProviders shadowProviders = injector.getInstance(ShadowProviders.class);
    AndroidConfigurer configurer = new AndroidConfigurer(shadowProviders);
    InstrumentationConfiguration.Builder ib = new InstrumentationConfiguration.Builder();
    // configure registers the Android instrumentation rules with the interceptors, then withConfig
    // applies the resolved Config to the same builder before it is built below.
    configurer.configure(ib, interceptors);
    configurer.withConfig(ib, config);

    AndroidSandbox sandbox =
        injector.getInstance(SandboxManager.class).getAndroidSandbox(
            ib.build(), sdk,
            cfg.get(ResourcesMode.Mode.class), cfg.get(LooperMode.Mode.class),
            cfg.get(SQLiteMode.Mode.class), cfg.get(GraphicsMode.Mode.class));
    // Pushes this run's SQLite mode and resolved configuration into the sandbox, which the sandbox
    // manager returned for these modes.
    sandbox.updateModes(cfg.get(SQLiteMode.Mode.class));
    sandbox.updateConfigurationRegistry(cfg);
    ShadowMap shadowMap = shadowProviders.getBaseShadowMap();
    sandbox.replaceShadowMap(shadowMap);
    // The handler uses the same shadow map and interceptors given to the sandbox, plus a matcher
    // bound to the chosen SDK's API level, so shadows are picked for that level.
    ClassHandler classHandler =
        injector.getInstance(ClassHandlerBuilder.class).build(
            shadowMap, new AndroidSdkShadowMatcher(sdk.getApiLevel()), interceptors, List.of());
    sandbox.configure(classHandler, interceptors);

    // Manifest + resource apk from the same test_config.properties the tests use.
    Properties buildProps = new Properties();
    try (InputStream in =
        Launcher.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
      // getResourceAsStream returns null when the file is not on the classpath; load then throws
      // and the launch stops here.
      buildProps.load(in);
    }
    AndroidManifest manifest =
        RobolectricTestRunner.createAndroidManifest(
            new DefaultManifestFactory(buildProps).identify(config));

    String result =
        sandbox.runOnMainThread(
            () -> {
              // Code running on the sandbox thread needs the sandbox's instrumenting loader as its
              // context class loader.
              Thread.currentThread().setContextClassLoader(sandbox.getRobolectricClassLoader());
              sandbox.getTestEnvironment().setUpApplicationState("launcher", cfg, manifest);
              try {
                // bootstrappedClass yields LaunchBody as loaded by the sandbox loader, so its
                // Android calls reach the shadows; that class differs from the LaunchBody
                // referenced here, hence the reflective call.
                Class<?> body = sandbox.bootstrappedClass(LaunchBody.class);
                Object out = body.getMethod("run").invoke(body.getConstructor().newInstance());
                return String.valueOf(out);
              } finally {
                // Teardown and reset happen whether or not the body throws.
                sandbox.getTestEnvironment().tearDownApplication();
                sandbox.getTestEnvironment().resetState();
              }
            });
    System.out.println("LAUNCHER RESULT: " + result);
    // Reached only after the result is printed; if anything above throws, shutdown is skipped.
    sandbox.shutdown();
  }
}
