/*
 * Selects which layout showScreenMode draws; allModes returns a new array on each call.
 */
package app.reward;

public enum ScreenMode {
  MAIN,
  TERMS,
  DONATE_CONFIRMATION,
  ;

  public static final ScreenMode[] allModes() {
    return new ScreenMode[] {MAIN, TERMS, DONATE_CONFIRMATION};
  }

}
