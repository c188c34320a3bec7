/*
 * Declares a single callback that receives a FenroTecByPercentFragment.
 */
package app.fenrotec;

public interface Attachable {

  void attach(FenroTecByPercentFragment fragment);
}
