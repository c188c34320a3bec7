/*
 * Adds close to MvpView, and the fragment implements it by dismissing itself.
 */
package app.fenrotec;

import app.base3.MvpView;

public interface FenroTecView extends MvpView {

  void close();
}
