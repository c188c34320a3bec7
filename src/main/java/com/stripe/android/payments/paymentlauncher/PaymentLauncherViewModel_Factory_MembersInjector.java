/*
 * Sets the injectable fields of a PaymentLauncherViewModel.Factory from ten a_2 objects that the
 * constructor stores. injectMembers calls one static inject method per field, and each of those
 * methods is a single field assignment on the instance. Seven values come from get() at injection
 * time, the API request options are stored as the a_2 object itself, and the two flow result
 * processors go through d_2.a into dagger.Lazy fields. create only forwards to the constructor and
 * returns the result typed as b_2. The static inject methods can also be called on their own to
 * set one field.
 */
package com.stripe.android.payments.paymentlauncher;

import bk.g_2;

import com.stripe.android.networking.AnalyticsRequestFactory;
import com.stripe.android.networking.ApiRequest;
import com.stripe.android.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.networking.StripeRepository;
import com.stripe.android.payments.DefaultReturnUrl;
import com.stripe.android.payments.PaymentIntentFlowResultProcessor;
import com.stripe.android.payments.SetupIntentFlowResultProcessor;
import com.stripe.android.payments.core.authentication.PaymentAuthenticatorRegistry;
import com.stripe.android.payments.core.injection.UIContext;

import java.util.Map;

import kj.d_2;

import xj.a_2;

import zi.b_2;

public final class PaymentLauncherViewModel_Factory_MembersInjector implements b_2<PaymentLauncherViewModel.Factory> {
  /**
   * Set once in the constructor and never replaced, so one injector can fill any number of Factory
   * instances, and each injectMembers call reads these a_2 objects afresh.
   */
  private final a_2<StripeRepository> stripeApiRepositoryProvider;

  private final a_2<PaymentAuthenticatorRegistry> authenticatorRegistryProvider;

  private final a_2<DefaultReturnUrl> defaultReturnUrlProvider;

  private final a_2<ApiRequest.Options> apiRequestOptionsProvider;

  private final a_2<Map<String, String>> threeDs1IntentReturnUrlMapProvider;

  private final a_2<PaymentIntentFlowResultProcessor> paymentIntentFlowResultProcessorProvider;

  private final a_2<SetupIntentFlowResultProcessor> setupIntentFlowResultProcessorProvider;

  private final a_2<DefaultAnalyticsRequestExecutor> analyticsRequestExecutorProvider;

  private final a_2<AnalyticsRequestFactory> analyticsRequestFactoryProvider;

  private final a_2<g_2> uiContextProvider;

  public PaymentLauncherViewModel_Factory_MembersInjector(
      a_2<StripeRepository> stripeApiRepositoryProvider,
      a_2<PaymentAuthenticatorRegistry> authenticatorRegistryProvider,
      a_2<DefaultReturnUrl> defaultReturnUrlProvider,
      a_2<ApiRequest.Options> apiRequestOptionsProvider,
      a_2<Map<String, String>> threeDs1IntentReturnUrlMapProvider,
      a_2<PaymentIntentFlowResultProcessor> paymentIntentFlowResultProcessorProvider,
      a_2<SetupIntentFlowResultProcessor> setupIntentFlowResultProcessorProvider,
      a_2<DefaultAnalyticsRequestExecutor> analyticsRequestExecutorProvider,
      a_2<AnalyticsRequestFactory> analyticsRequestFactoryProvider,
      a_2<g_2> uiContextProvider) {
    this.stripeApiRepositoryProvider = stripeApiRepositoryProvider;
    this.authenticatorRegistryProvider = authenticatorRegistryProvider;
    this.defaultReturnUrlProvider = defaultReturnUrlProvider;
    this.apiRequestOptionsProvider = apiRequestOptionsProvider;
    this.threeDs1IntentReturnUrlMapProvider = threeDs1IntentReturnUrlMapProvider;
    this.paymentIntentFlowResultProcessorProvider = paymentIntentFlowResultProcessorProvider;
    this.setupIntentFlowResultProcessorProvider = setupIntentFlowResultProcessorProvider;
    this.analyticsRequestExecutorProvider = analyticsRequestExecutorProvider;
    this.analyticsRequestFactoryProvider = analyticsRequestFactoryProvider;
    this.uiContextProvider = uiContextProvider;
  }

  public static b_2<PaymentLauncherViewModel.Factory> create(
      a_2<StripeRepository> stripeApiRepositoryProvider,
      a_2<PaymentAuthenticatorRegistry> authenticatorRegistryProvider,
      a_2<DefaultReturnUrl> defaultReturnUrlProvider,
      a_2<ApiRequest.Options> apiRequestOptionsProvider,
      a_2<Map<String, String>> threeDs1IntentReturnUrlMapProvider,
      a_2<PaymentIntentFlowResultProcessor> paymentIntentFlowResultProcessorProvider,
      a_2<SetupIntentFlowResultProcessor> setupIntentFlowResultProcessorProvider,
      a_2<DefaultAnalyticsRequestExecutor> analyticsRequestExecutorProvider,
      a_2<AnalyticsRequestFactory> analyticsRequestFactoryProvider,
      a_2<g_2> uiContextProvider) {
    return new PaymentLauncherViewModel_Factory_MembersInjector(stripeApiRepositoryProvider, authenticatorRegistryProvider, defaultReturnUrlProvider, apiRequestOptionsProvider, threeDs1IntentReturnUrlMapProvider, paymentIntentFlowResultProcessorProvider, setupIntentFlowResultProcessorProvider, analyticsRequestExecutorProvider, analyticsRequestFactoryProvider, uiContextProvider);
  }

  @Override
  public void injectMembers(PaymentLauncherViewModel.Factory instance) {
    // get() runs here, not when the injector is built, so each injection takes whatever the a_2
    // objects return at that moment. The ten writes are independent, and none reads a field set by
    // another.
    injectStripeApiRepository(instance, stripeApiRepositoryProvider.get());
    injectAuthenticatorRegistry(instance, authenticatorRegistryProvider.get());
    injectDefaultReturnUrl(instance, defaultReturnUrlProvider.get());
    // The a_2 itself is stored, not a value taken from it, so no request options are fetched
    // during injection; the Factory's field has the a_2 type.
    injectApiRequestOptionsProvider(instance, apiRequestOptionsProvider);
    injectThreeDs1IntentReturnUrlMap(instance, threeDs1IntentReturnUrlMapProvider.get());
    // Both processors go through d_2.a to fit the dagger.Lazy parameters, and get() is not called
    // on their a_2 objects here.
    injectLazyPaymentIntentFlowResultProcessor(instance, d_2.a(paymentIntentFlowResultProcessorProvider));
    injectLazySetupIntentFlowResultProcessor(instance, d_2.a(setupIntentFlowResultProcessorProvider));
    injectAnalyticsRequestExecutor(instance, analyticsRequestExecutorProvider.get());
    injectAnalyticsRequestFactory(instance, analyticsRequestFactoryProvider.get());
    injectUiContext(instance, uiContextProvider.get());
  }

  /**
   * Each static inject method writes one Factory field directly with no null check, so a null
   * argument is stored as given. Java allows this write only if the field is visible from this
   * package.
   */
  public static void injectAnalyticsRequestExecutor(PaymentLauncherViewModel.Factory instance,
      DefaultAnalyticsRequestExecutor analyticsRequestExecutor) {
    instance.analyticsRequestExecutor = analyticsRequestExecutor;
  }

  public static void injectAnalyticsRequestFactory(PaymentLauncherViewModel.Factory instance,
      AnalyticsRequestFactory analyticsRequestFactory) {
    instance.analyticsRequestFactory = analyticsRequestFactory;
  }

  public static void injectApiRequestOptionsProvider(PaymentLauncherViewModel.Factory instance,
      a_2<ApiRequest.Options> apiRequestOptionsProvider) {
    instance.apiRequestOptionsProvider = apiRequestOptionsProvider;
  }

  public static void injectAuthenticatorRegistry(PaymentLauncherViewModel.Factory instance,
      PaymentAuthenticatorRegistry authenticatorRegistry) {
    instance.authenticatorRegistry = authenticatorRegistry;
  }

  public static void injectDefaultReturnUrl(PaymentLauncherViewModel.Factory instance,
      DefaultReturnUrl defaultReturnUrl) {
    instance.defaultReturnUrl = defaultReturnUrl;
  }

  /**
   * Stores the dagger.Lazy as it is; the processor is obtained only when the Factory later calls
   * get() on it.
   */
  public static void injectLazyPaymentIntentFlowResultProcessor(
      PaymentLauncherViewModel.Factory instance,
      dagger.Lazy<PaymentIntentFlowResultProcessor> lazyPaymentIntentFlowResultProcessor) {
    instance.lazyPaymentIntentFlowResultProcessor = lazyPaymentIntentFlowResultProcessor;
  }

  public static void injectLazySetupIntentFlowResultProcessor(
      PaymentLauncherViewModel.Factory instance,
      dagger.Lazy<SetupIntentFlowResultProcessor> lazySetupIntentFlowResultProcessor) {
    instance.lazySetupIntentFlowResultProcessor = lazySetupIntentFlowResultProcessor;
  }

  public static void injectStripeApiRepository(PaymentLauncherViewModel.Factory instance,
      StripeRepository stripeApiRepository) {
    instance.stripeApiRepository = stripeApiRepository;
  }

  public static void injectThreeDs1IntentReturnUrlMap(PaymentLauncherViewModel.Factory instance,
      Map<String, String> threeDs1IntentReturnUrlMap) {
    instance.threeDs1IntentReturnUrlMap = threeDs1IntentReturnUrlMap;
  }

  @UIContext
  public static void injectUiContext(PaymentLauncherViewModel.Factory instance,
      g_2 uiContext) {
    instance.uiContext = uiContext;
  }
}
