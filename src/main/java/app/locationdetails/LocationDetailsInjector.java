/*
 * Declares the hook a component uses to fill a LocationDetailsFragment's injected fields.
 */
package app.locationdetails;

public interface LocationDetailsInjector {
  void inject(LocationDetailsFragment fragment);

}
