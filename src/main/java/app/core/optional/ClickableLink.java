/*
 * A link span that first offers its URL to an optional interceptor and falls back to the parent
 * span's normal link handling when no interceptor is set or the interceptor declines.
 */
package app.core.optional;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableLink extends app.core.optional.NoUnderlineUrlSpan {

  public final Function1<String, Boolean> urlInterceptor;

  public ClickableLink(String url, Function1<? super String, Boolean> urlInterceptor) {
    super(url);
    Intrinsics.checkNotNullParameter(url, "url");
    // Null is allowed here, which turns interception off and sends every click to the parent span.
    this.urlInterceptor = (Function1<String, Boolean>) urlInterceptor;
  }

  // The interceptor may consume the click by returning true
  @Override
  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "widget");
    Function1<String, Boolean> interceptor = this.urlInterceptor;
    if (interceptor != null) {
      String url = getURL();
      Intrinsics.checkNotNullExpressionValue(url, "url");
      if (((Boolean) interceptor.invoke(url)).booleanValue()) {
        return;
      }
    }
    super.onClick(view);
  }
}
