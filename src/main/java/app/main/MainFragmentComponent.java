/*
 * Declares the single injection entry point that fills a MainFragment's fields.
 */
package app.main;

public interface MainFragmentComponent {
  void inject(MainFragment fragment);
}
