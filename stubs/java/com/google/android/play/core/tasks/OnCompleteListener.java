// Stands in for Play In-App Review (com.google.android.play:review), which is served only from Google's own Maven
// repository, not Maven Central: called members only.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
