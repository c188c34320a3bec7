package app.fragments;

import app.api.service.LocationHolder;
import app.api.service.PepperApiRepository;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

/**
 * Each static method sets one DebugFragment field; names differ from fields, e.g.
 * injectSessionState sets sdkHelper.
 */
public final class FragmentMembersInjector implements MembersInjector<DebugFragment> {

  public static void injectConfigData(DebugFragment instance,
      TenantSettingsRepository configDataManager) {
    instance.configDataManager = configDataManager;
  }

  public static void injectLocationHolder(DebugFragment instance, LocationHolder session) {
    instance.session = session;
  }

  public static void injectSessionState(DebugFragment instance, PepperApiRepository sdkHelper) {
    instance.sdkHelper = sdkHelper;
  }
}
